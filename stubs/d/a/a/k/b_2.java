// Stand-in for the QuadFlask colour picker (com.flask.colorpicker), minified: builder.ColorPickerDialogBuilder.
package d.a.a.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.LinearLayout;

import d.a.a.c_2;
import d.a.a.e;

/** Builds a dialog with a colour wheel (and, if asked, a hex field); OK reports the colour. */
public class b_2 {
    private final AlertDialog.Builder builder;
    private final c_2 wheel;
    private boolean showColorEdit;
    private int colorEditTextColor = Color.BLACK;

    private b_2(Context context) {
        builder = new AlertDialog.Builder(context);
        wheel = new c_2(context);
    }

    /** with */
    public static b_2 o(Context context) {
        return new b_2(context);
    }

    /** initialColor */
    public b_2 g(int color) {
        wheel.color = color;
        return this;
    }

    /** wheelType: the circle is the only wheel. */
    public b_2 n(c_2.c_3 type) {
        return this;
    }

    /** density */
    public b_2 c(int density) {
        wheel.density = density;
        return this;
    }

    /** setOnColorSelectedListener */
    public b_2 k(e listener) {
        wheel.listener = listener;
        return this;
    }

    /** setPositiveButton: a valid colour typed in the hex field wins over the wheel's. */
    public b_2 l(String text, a listener) {
        builder.setPositiveButton(text, (dialog, which) -> {
            int color = wheel.color;
            if (wheel.edit != null) {
                try {
                    color = Color.parseColor(wheel.edit.getText().toString().trim());
                } catch (IllegalArgumentException ignored) {
                    // not a colour: keep the wheel's
                }
            }
            listener.onClick(dialog, color, new Integer[]{color});
        });
        return this;
    }

    /** setNegativeButton */
    public b_2 j(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /** showColorEdit */
    public b_2 m(boolean show) {
        showColorEdit = show;
        return this;
    }

    /** setColorEditTextColor */
    public b_2 i(int color) {
        colorEditTextColor = color;
        return this;
    }

    /** build */
    public AlertDialog b() {
        Context context = builder.getContext();
        int size = (int) (240 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(wheel, new LinearLayout.LayoutParams(size, size));
        if (showColorEdit) {
            wheel.edit = new EditText(context);
            wheel.edit.setTextColor(colorEditTextColor);
            wheel.edit.setText(String.format("#%08X", wheel.color));
            layout.addView(wheel.edit);
        }
        builder.setView(layout);
        return builder.create();
    }
}
