/*
 * Renders the text into a new bitmap sized to fit it and hands that bitmap to StickerView, so the
 * text moves, rotates and flips like any image sticker; each new text is re-centred.
 */
package app.prefs.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** A sticker showing a line of text, drawn into the sticker's bitmap. */
public class TextStickerView extends StickerView {

    public TextStickerView(Context context) {
        super(context);
    }

    public void setText(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(48 * getResources().getDisplayMetrics().scaledDensity);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // At least 1, because Bitmap.createBitmap rejects a zero width, which empty text would
        // give.
        int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
        int height = (int) Math.ceil(metrics.descent - metrics.ascent);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A baseline at -ascent puts the tallest glyphs at the top edge and leaves the descent
        // below.
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        setBitmap(bitmap);
    }
}
