// Stand-in for TedPermission's screen (not served): asks the system for the permissions in its
// "permissions" extra that are not granted yet, then tells the listener on top of
// permissionListenerStack the outcome.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Reports straight to the listener: no rationale or deny-message dialog and no settings button,
 * unlike TedPermission, which can show these before reporting.
 */
public class TedPermissionActivity extends Activity {
    public static Deque<PermissionListener> permissionListenerStack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> denied = denied(getIntent().getStringArrayExtra("permissions"));
        if (denied.isEmpty()) {
            finish(denied);
        } else {
            requestPermissions(denied.toArray(new String[0]), 10);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        finish(denied(permissions));
    }

    private List<String> denied(String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private void finish(List<String> denied) {
        PermissionListener listener = permissionListenerStack == null ? null : permissionListenerStack.poll();
        if (listener != null) {
            if (denied.isEmpty()) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied(denied);
            }
        }
        finish();
    }
}
