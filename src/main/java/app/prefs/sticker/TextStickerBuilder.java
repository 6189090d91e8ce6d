/*
 * Carries only a public TextChangeListener field, which callers assign directly; the constructor
 * keeps nothing from its context.
 */
package app.prefs.sticker;

import android.content.Context;

/** Holds what text stickers are built with: the listener told when a sticker's text is edited. */
public class TextStickerBuilder {

    public interface TextChangeListener {
        void onTextChanged(StickerView stickerView, String text);
    }

    public TextChangeListener textChangeListener;

    public TextStickerBuilder(Context context) {
    }
}
