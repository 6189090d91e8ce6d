/*
 * Sizes and draws multi-line text with one anti-aliased paint at text size 64. The width is the
 * widest line and the height is the line count times the font spacing, each plus 16 px of padding
 * on both sides. setText changes the text and colour on the same paint, so the next measure
 * follows the new text.
 */
package app.photo.editor.ui.edit.features.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.editor.sticker.Sticker;

/**
 * A text sticker: one or more lines in one colour. Editing it replaces text and colour in place.
 */
public class TextSticker extends Sticker {
    private static final int PADDING = 16;
    public String text;
    public int color;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextSticker(String text, int color) {
        paint.setTextSize(64);
        setText(text, color);
    }

    public void setText(String text, int color) {
        this.text = text;
        this.color = color;
        paint.setColor(color);
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public int getWidth() {
        // Starting at 1 gives an empty text a width of at least 1 px plus padding.
        float width = 1;
        for (String line : text.split("\n")) {
            width = Math.max(width, paint.measureText(line));
        }
        return Math.round(width) + 2 * PADDING;
    }

    @Override
    public int getHeight() {
        // Java's split drops trailing empty strings, so a text ending in a newline counts one line
        // fewer, while "" counts as one line.
        return Math.round(text.split("\n").length * paint.getFontSpacing()) + 2 * PADDING;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        // The first baseline sits at padding plus the ascent's magnitude, because ascent is
        // negative.
        float y = PADDING - paint.ascent();
        for (String line : text.split("\n")) {
            canvas.drawText(line, PADDING, y, paint);
            y += paint.getFontSpacing();
        }
    }
}
