/*
 * Shows each asset path of one category as a thumbnail and passes the decoded bitmap to the
 * listener on tap. Every bind opens and decodes its asset on the calling thread. The click handler
 * captures that bind's bitmap, so a tap delivers exactly the picture shown. A path that fails to
 * open or decode yields null, which leaves the thumbnail empty and makes the tap do nothing.
 */
package app.photo.editor.ui.edit.features.sticker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbera.cbphotoeditornew.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * The stickers of one category (image files in the assets); a tap hands the picture to the listener.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {

    public interface OnClickStickerListener {
        void onStickerClicked(Bitmap bitmap);
    }

    private final Context context;
    private final List<String> assetPaths;
    private final OnClickStickerListener listener;

    public StickerAdapter(Context context, List<String> assetPaths, OnClickStickerListener listener) {
        this.context = context;
        this.assetPaths = assetPaths;
        this.listener = listener;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.thumb_image);
            // The shared thumbnail layout has a label, and stickers are shown without one.
            view.findViewById(R.id.thumb_label).setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editor_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Bitmap bitmap = load(assetPaths.get(position));
        holder.image.setImageBitmap(bitmap);
        holder.itemView.setOnClickListener(v -> {
            // Taps on items whose picture did not load are ignored.
            if (bitmap != null) {
                listener.onStickerClicked(bitmap);
            }
        });
    }

    @Override
    public int getItemCount() {
        return assetPaths.size();
    }

    private Bitmap load(String path) {
        // Try-with-resources closes the stream whether decoding returns or throws.
        try (InputStream in = context.getAssets().open(path)) {
            // decodeStream returns null for data it cannot decode.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // A missing asset leaves the thumbnail empty instead of failing the bind.
            return null;
        }
    }
}
