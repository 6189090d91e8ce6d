// Stand-in for Firebase Auth's user record, under the minified names the app reads:
// b_4.c is the display name and b_4.e the email.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseUser;

public class zzx extends FirebaseUser {
    public static class Info {
        public final String c;
        public final String e;

        public Info(String displayName, String email) {
            c = displayName;
            e = email;
        }
    }

    public final Info b_4;

    public zzx(String displayName, String email) {
        b_4 = new Info(displayName, email);
    }

    @Override
    public String getEmail() {
        return b_4.e;
    }

    @Override
    public String getDisplayName() {
        return b_4.c;
    }
}
