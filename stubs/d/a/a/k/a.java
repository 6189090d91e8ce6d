// Stand-in for the QuadFlask colour picker (com.flask.colorpicker), minified: builder.ColorPickerClickListener.
package d.a.a.k;

import android.content.DialogInterface;

public interface a {
    void onClick(DialogInterface dialog, int lastSelectedColor, Integer[] allColors);
}
