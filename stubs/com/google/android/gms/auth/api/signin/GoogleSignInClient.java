// Stand-in for Google Sign-In's GoogleSignInClient (play-services-auth). Its intent asks the host
// (Play services) for an account; the host answers the activity's request with an intent whose
// "googleSignInAccount" bundle holds id, idToken, email and displayName. Nobody is signed in at start.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

public class GoogleSignInClient {
    public final Activity activity;
    public final GoogleSignInOptions options;

    public GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Intent getSignInIntent() {
        // The options are not put into this intent, unlike the library, which sends them along.
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
