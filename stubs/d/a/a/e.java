// Stand-in for the QuadFlask colour picker (com.flask.colorpicker), minified: OnColorSelectedListener.
package d.a.a;

public interface e {
    void onColorSelected(int selectedColor);
}
