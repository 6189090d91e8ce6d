// Stand-in for photoeditorsdk's R.layout (not served); the layouts are in the app's res/layout.
package c.b.a;

import com.lorbera.cbphotoeditornew.R;

public final class e_2 {
    public static final int photo_editor_sdk_text_item_list = R.layout.photo_editor_sdk_text_item_list;
    public static final int photo_editor_sdk_image_item_list = R.layout.photo_editor_sdk_image_item_list;
}
