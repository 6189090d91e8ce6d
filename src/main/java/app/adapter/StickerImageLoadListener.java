/*
 * Acts as the Glide request listener that StickerViewHolder.loadStickerImage attaches. When the
 * bitmap is ready, it passes it to the owning adapter's listener. Both callbacks return false, so
 * Glide still delivers the result or the error to the target view as usual.
 */
package app.adapter;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class StickerImageLoadListener implements RequestListener {
    public final StickerAdapter.StickerViewHolder holder;

    public StickerImageLoadListener(StickerAdapter.StickerViewHolder holder) {

        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        // Returning false lets Glide handle the failure normally, and the adapter's listener is
        // not called.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cast holds because loadStickerImage builds its request with asBitmap.
        Bitmap bitmap = (Bitmap) resource;
        holder.adapter.listener.onImageLoaded(bitmap);
        return false;
    }
}
