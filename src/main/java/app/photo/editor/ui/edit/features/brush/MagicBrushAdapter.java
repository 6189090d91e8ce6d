/*
 * Lists the three magic-brush stamps in a thumbnail row and reports the tapped one. The brush
 * objects come from a static list that is built on first use and shared by every instance and
 * every caller of getMagicBrushes, so each stamp bitmap is decoded only once per process.
 * selectedIndex sets the alpha of each row. A tap updates selectedIndex, rebinds all rows and then
 * passes the brush at that index to the listener.
 */
package app.photo.editor.ui.edit.features.brush;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbera.cbphotoeditornew.R;

import java.util.ArrayList;
import java.util.List;

import app.photo.editor.ui.edit.layer.MagicBrush;

/**
 * The magic brushes, shown by their stamp; the selected one is highlighted. A tap selects it and
 * hands it to the listener.
 */
public class MagicBrushAdapter extends RecyclerView.Adapter<MagicBrushAdapter.Holder> {
    private static final int[] STAMPS = {R.drawable.magic_1, R.drawable.magic_2, R.drawable.magic_3};
    /**
     * Shared across instances; it stays null until the first getMagicBrushes call and is never
     * cleared, so its order always matches STAMPS.
     */
    private static List<MagicBrush> magicBrushes;
    /**
     * Starts at 0, so the first stamp shows as selected until a tap changes it.
     */
    public int selectedIndex;
    private final Context context;
    private final BrushMagicListener listener;

    public MagicBrushAdapter(Context context, BrushMagicListener listener) {
        this.context = context;
        this.listener = listener;
    }

    // Decoded once from the stamp drawables.
    public static synchronized List<MagicBrush> getMagicBrushes(Context context) {
        // The method is synchronized, so two threads cannot both find the list null and build it
        // twice.
        if (magicBrushes == null) {
            magicBrushes = new ArrayList<>();
            for (int stamp : STAMPS) {
                magicBrushes.add(new MagicBrush(BitmapFactory.decodeResource(context.getResources(), stamp)));
            }
        }
        return magicBrushes;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView stamp;

        Holder(View view) {
            super(view);
            stamp = view.findViewById(R.id.thumb_image);
            // The shared thumbnail layout has a label, and stamps are shown without one.
            view.findViewById(R.id.thumb_label).setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_editor_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.stamp.setImageBitmap(getMagicBrushes(context).get(position).stamp);
        // The selected row is fully opaque and the others are at half alpha.
        holder.itemView.setAlpha(position == selectedIndex ? 1f : 0.5f);
        holder.itemView.setOnClickListener(v -> {
            // Takes the holder's position at tap time, not the position captured at bind time,
            // which can be stale after the list changes.
            selectedIndex = holder.getAdapterPosition();
            // Rebinds every row, so the old selection drops to half alpha and the new one turns
            // opaque.
            notifyDataSetChanged();
            listener.onMagicBrushSelected(getMagicBrushes(context).get(selectedIndex));
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from STAMPS rather than from the list, so sizing the row decodes
        // nothing.
        return STAMPS.length;
    }
}
