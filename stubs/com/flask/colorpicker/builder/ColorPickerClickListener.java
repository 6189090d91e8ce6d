// Stand-in for the QuadFlask colour picker's builder.ColorPickerClickListener (com.flask.colorpicker, not served).
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int lastSelectedColor, Integer[] allColors);
}
