// Stand-in for Play Core's AppUpdateManagerFactory (in-app updates, not served): the manager works on
// the application context when there is one.
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) {
        Context applicationContext = context.getApplicationContext();
        return new AppUpdateManager(applicationContext == null ? context : applicationContext);
    }
}
