// Stand-in for Google Sign-In's option extension holder (play-services-auth).
package com.google.android.gms.auth.api.signin.internal;

public class GoogleSignInOptionsExtensionParcelable {
    /**
     * This is a public field here, while the library exposes it through getType().
     */
    public int type;
}
