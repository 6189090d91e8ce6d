// Stand-in for Firebase Auth (not served). Signed out at start; a Google credential signs in the
// user that its id token names: Google id tokens are JWTs whose payload carries the account's
// "email" and "name" claims, which Firebase reads after checking the token with Google (this
// stand-in has no Google to ask, so it only reads them). The field f is the current user, as the
// app reads it.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.internal.zzx;

import org.json.JSONObject;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    public FirebaseUser f;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return f;
    }

    public void signOut() {
        f = null;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            // Only Google credentials work here: any other, or a token without a payload or email
            // claim, fails with 17004, where Firebase accepts other providers.
            String[] parts = ((GoogleAuthCredential) credential).idToken.split("\\.");
            JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP)));
            f = new zzx(claims.optString("name", null), claims.getString("email"));
            return new Task<>(new AuthResult(f), null);
        } catch (Exception e) {
            // 17004: the credential is malformed
            return new Task<>(null, new ApiException(17004));
        }
    }
}
