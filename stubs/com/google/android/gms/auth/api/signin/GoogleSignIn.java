// Stand-in for Google Sign-In's GoogleSignIn (play-services-auth): the client for the options, and
// the account in the sign-in result that the host (Play services) delivers as a "googleSignInAccount"
// bundle with id, idToken, email and displayName.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    // No account in the result means the user backed out (12501, SIGN_IN_CANCELLED).
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        Bundle account = data == null ? null : data.getBundleExtra("googleSignInAccount");
        // Any missing bundle, a null intent included, gives 12501 here, while the library takes
        // the code from the result's own status.
        if (account == null) {
            return new Task<>(null, new ApiException(12501));
        }
        return new Task<>(new GoogleSignInAccount(account.getString("id"), account.getString("idToken"),
                account.getString("email"), account.getString("displayName")), null);
    }
}
