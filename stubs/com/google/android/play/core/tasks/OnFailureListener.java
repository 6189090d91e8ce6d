// Stand-in for Play Core's OnFailureListener (not served).
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
