// Stand-in for photoeditorsdk's OnPhotoEditorSDKListener (not served): only
// onStopViewChangeListener, the one method the app implements.
package com.ahmedadeltito.photoeditorsdk;

/**
 * Only the stop callback; the library interface declares more.
 */
public interface OnPhotoEditorSDKListener {
    void onStopViewChangeListener(ViewType viewType);
}
