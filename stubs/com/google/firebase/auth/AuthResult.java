// Stand-in for Firebase Auth's AuthResult: the user a sign-in gave.
package com.google.firebase.auth;

/**
 * This is a class here, while Firebase's AuthResult is an interface read through getUser().
 */
public class AuthResult {
    public final FirebaseUser user;

    public AuthResult(FirebaseUser user) {
        this.user = user;
    }
}
