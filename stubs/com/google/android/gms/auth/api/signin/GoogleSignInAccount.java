// Stand-in for Google Sign-In's GoogleSignInAccount (play-services-auth): the signed-in Google
// account, under the minified member names the app reads.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    public final String b_4;
    public final String c_4;
    public final String d;
    public final String e;

    // id, id token (null unless the options asked for one), email, display name
    public GoogleSignInAccount(String id, String idToken, String email, String displayName) {
        b_4 = id;
        c_4 = idToken;
        d = email;
        e = displayName;
    }
}
