/*
 * Lists the fixed crop ratios as plain centred text labels built in code. selectedIndex starts at
 * 0, so the first entry is highlighted until a tap; a tap moves the highlight, redraws all rows
 * and reports the ratio to listener, if one is set.
 */
package app.editor.crop.ratio;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ratio.AspectRatio;

/**
 * The crop ratios, free first; the selected one is highlighted and a tap hands it to the listener.
 */
public class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.Holder> {

    public interface RatioListener {
        void onRatioSelected(AspectRatio ratio);
    }

    private static final AspectRatio[] RATIOS = {new AspectRatio(10, 10), new AspectRatio(1, 1),
            new AspectRatio(4, 5), new AspectRatio(4, 3), new AspectRatio(3, 4), new AspectRatio(16, 9),
            new AspectRatio(9, 16)};
    public RatioListener listener;
    private int selectedIndex;

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView label;

        Holder(TextView label) {
            super(label);
            this.label = label;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView label = new TextView(parent.getContext());
        // 14 dp in pixels: at density 3 this is 42.
        int padding = Math.round(14 * parent.getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding, padding, padding);
        label.setGravity(Gravity.CENTER);
        return new Holder(label);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AspectRatio ratio = RATIOS[position];
        // The first entry reads Free; the others read as x:y, e.g. 4:5.
        holder.label.setText(position == 0 ? "Free" : ratio.ratioX + ":" + ratio.ratioY);
        holder.label.setTextColor(position == selectedIndex ? Color.WHITE : Color.GRAY);
        holder.label.setOnClickListener(v -> {
            // Read from the holder at tap time, since the position bound here can be stale once
            // the holder is reused.
            selectedIndex = holder.getAdapterPosition();
            // Rebinds every row so the old choice turns grey and the new one white.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onRatioSelected(RATIOS[selectedIndex]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return RATIOS.length;
    }
}
