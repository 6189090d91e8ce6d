// Stand-in for photoeditorsdk's OnPhotoEditorSDKListener (not served): only X0 (=
// onStopViewChangeListener), the one method the app implements.
package c.b.a;

public interface b_2 {
    void X0(g_2 viewType);
}
