/*
 * Swatches are plain views built in code rather than inflated. The selection index decides the
 * ring on each bind, and a tap rebinds every swatch before the listener receives the colour
 * string.
 */
package app.photo.editor.ui.edit.features.brush;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Round colour swatches; the selected one is ringed. A tap selects it and hands its colour to the
 * listener.
 */
public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.Holder> {
    /**
     * Each entry must be a string that Color.parseColor accepts; the listener receives it
     * unchanged.
     */
    private static final String[] COLORS = {"#000000", "#FFFFFF", "#F44336", "#E91E63", "#9C27B0", "#3F51B5",
            "#2196F3", "#00BCD4", "#4CAF50", "#CDDC39", "#FFEB3B", "#FF9800", "#795548", "#9E9E9E"};
    /**
     * Starts at 0, so the first swatch is ringed until a tap.
     */
    public int selectedIndex;
    private final Context context;
    private final BrushColorListener listener;

    public ColorPickerAdapter(Context context, BrushColorListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Example: 36 dp at density 3 gives 108 px squares, with margins of 108 / 6 = 18 px on
        // every side.
        int size = Math.round(36 * context.getResources().getDisplayMetrics().density);
        View swatch = new View(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 6, size / 6, size / 6, size / 6);
        swatch.setLayoutParams(params);
        return new Holder(swatch);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // A new drawable is made on every bind, so changing one swatch never affects another.
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(Color.parseColor(COLORS[position]));
        // Ring widths are raw pixels, not dp: 6 px cyan when selected, 2 px grey otherwise.
        swatch.setStroke(position == selectedIndex ? 6 : 2, position == selectedIndex ? Color.CYAN : Color.GRAY);
        holder.itemView.setBackground(swatch);
        holder.itemView.setOnClickListener(v -> {
            selectedIndex = holder.getAdapterPosition();
            // Rebinds every swatch, so the old ring is cleared.
            notifyDataSetChanged();
            listener.onColorSelected(COLORS[selectedIndex]);
        });
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }
}
