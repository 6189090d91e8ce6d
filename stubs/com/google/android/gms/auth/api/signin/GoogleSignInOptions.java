// Stand-in for Google Sign-In's GoogleSignInOptions (play-services-auth), which the app gets no
// stand-in-free copy of: the options the app builds, under the minified member names it reads.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GoogleSignInOptions {
    // Scopes: l email, m openid, n games_lite, o games.
    public static final String l = "email";
    public static final String m = "openid";
    public static final String n = "https://www.googleapis.com/auth/games_lite";
    public static final String o = "https://www.googleapis.com/auth/games";

    // DEFAULT_SIGN_IN: the profile scope only.
    public static final GoogleSignInOptions p = new GoogleSignInOptions(3, new ArrayList<>(java.util.List.of("profile")),
            null, false, false, false, null, null, new HashMap<>(), null);

    public final ArrayList<String> b_4;
    public final Account c;
    public final boolean d;
    public final boolean e;
    public final boolean f;
    public final String g;
    public final String h;
    public final ArrayList<GoogleSignInOptionsExtensionParcelable> i;
    public final String j;

    public GoogleSignInOptions(int version, ArrayList<String> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
                               String hostedDomain, Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions,
                               String logSessionId) {
        b_4 = scopes;
        c = account;
        d = idTokenRequested;
        e = serverAuthCodeRequested;
        f = forceCodeForRefreshToken;
        g = serverClientId;
        h = hostedDomain;
        i = new ArrayList<>(extensions.values());
        j = logSessionId;
    }

    // Extensions by type.
    public static Map<Integer, GoogleSignInOptionsExtensionParcelable> l(ArrayList<GoogleSignInOptionsExtensionParcelable> list) {
        Map<Integer, GoogleSignInOptionsExtensionParcelable> map = new HashMap<>();
        if (list != null) {
            for (GoogleSignInOptionsExtensionParcelable extension : list) {
                map.put(extension.type, extension);
            }
        }
        return map;
    }
}
