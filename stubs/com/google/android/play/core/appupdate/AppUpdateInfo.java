// Stand-in for Play Core's AppUpdateInfo (in-app updates, not served): the store's answer.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    private final int updateAvailability;

    public AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        // The type is ignored, while the library also checks that it is allowed.
        return updateAvailability == UpdateAvailability.UPDATE_AVAILABLE;
    }
}
