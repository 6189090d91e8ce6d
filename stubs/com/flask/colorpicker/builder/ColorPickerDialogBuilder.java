// Stand-in for the QuadFlask colour picker's builder.ColorPickerDialogBuilder (com.flask.colorpicker, not served).
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

/** Builds a dialog with a colour wheel (and, if asked, a hex field); OK reports the colour. */
public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private final ColorPickerView wheel;
    private boolean showColorEdit;
    private int colorEditTextColor = Color.BLACK;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        wheel = new ColorPickerView(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        wheel.color = color;
        return this;
    }

    /** The circle is the only wheel. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        wheel.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        wheel.listener = listener;
        return this;
    }

    /** A valid colour typed in the hex field wins over the wheel's. */
    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) -> {
            int color = wheel.color;
            if (wheel.edit != null) {
                try {
                    color = Color.parseColor(wheel.edit.getText().toString().trim());
                } catch (IllegalArgumentException ignored) {
                    // not a colour: keep the wheel's
                }
            }
            // Here allColors holds only the chosen colour, but the library passes its whole row of
            // colour slots.
            listener.onClick(dialog, color, new Integer[]{color});
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean show) {
        showColorEdit = show;
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int color) {
        colorEditTextColor = color;
        return this;
    }

    public AlertDialog build() {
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
