// Stand-in for photoeditorsdk's R.id (not served); the views live in the app's layouts
// photo_editor_sdk_text_item_list / photo_editor_sdk_image_item_list.
package c.b.a;

import com.lorbera.cbphotoeditornew.R;

public final class d_2 {
    public static final int photo_editor_sdk_text_tv = R.id.photo_editor_sdk_text_tv;
    public static final int photo_editor_sdk_image_iv = R.id.photo_editor_sdk_image_iv;
}
