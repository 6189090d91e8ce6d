// Stand-in for TedPermission (not served): with() gives the request builder, whose fields (those of
// PermissionBuilder) the app reads and sets directly.
package com.gun0912.tedpermission;

import android.content.Context;

public class TedPermission {
    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        public PermissionListener listener;
        public String[] permissions;
        public String denyMessage;
        public boolean hasSettingBtn = true;
        public String deniedCloseButtonText;
        public String rationaleConfirmText;
        public int requestedOrientation = -1;
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
