// Stand-in for the QuadFlask colour picker's OnColorSelectedListener (com.flask.colorpicker, not served).
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
