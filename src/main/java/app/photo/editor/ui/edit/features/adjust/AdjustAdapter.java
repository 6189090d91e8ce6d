/*
 * The models are the shared state: the adjust bar listener writes intensity into the selected one,
 * then formats filterConfig with all four. The list order, Brightness, Contrast, Saturation,
 * Exposure, must match placeholders {0} to {3}.
 */
package app.photo.editor.ui.edit.features.adjust;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbera.cbphotoeditornew.R;

import java.util.Arrays;
import java.util.List;

/**
 * The four adjustments, each a value in its own range; filterConfig takes their values in order.
 * A tap selects one and hands it to the listener.
 */
public class AdjustAdapter extends RecyclerView.Adapter<AdjustAdapter.Holder> {

    /**
     * Keeps intensity and seekbarIntensity in step: the bar writes both, and the constructor
     * derives the fraction from the value.
     */
    public static class AdjustModel {
        public final String name;
        public final float min;
        public final float max;
        public float intensity;
        // intensity as a fraction (0..1) of the range, the position of the adjust bar
        public float seekbarIntensity;

        public AdjustModel(String name, float min, float max, float intensity) {
            this.name = name;
            this.min = min;
            this.max = max;
            this.intensity = intensity;
            // Requires max > min. Example: Contrast from 0.5 to 1.5, starting at 1, gives (1 -
            // 0.5) / 1.0 = 0.5; every default here starts at the middle, 0.5.
            seekbarIntensity = (intensity - min) / (max - min);
        }
    }

    /**
     * A fixed-size list: entries can't be added or removed.
     */
    public final List<AdjustModel> adjustModels = Arrays.asList(
            new AdjustModel("Brightness", -0.5f, 0.5f, 0f),
            new AdjustModel("Contrast", 0.5f, 1.5f, 1f),
            new AdjustModel("Saturation", 0f, 2f, 1f),
            new AdjustModel("Exposure", -1f, 1f, 0f));
    /**
     * MessageFormat fills {n} with the n-th argument; a single quote in this pattern would need
     * escaping.
     */
    public final String filterConfig = "@adjust brightness {0} @adjust contrast {1} @adjust saturation {2} @adjust exposure {3}";
    /**
     * Starts at 0, so Brightness is selected until a tap.
     */
    public int selectedIndex;
    private final Context context;
    private final AdjustListener listener;

    public AdjustAdapter(Context context, AdjustListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.thumb_label);
            // The shared thumbnail layout is reused with its image hidden, leaving only the name.
            view.findViewById(R.id.thumb_image).setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_editor_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.name.setText(adjustModels.get(position).name);
        holder.name.setTextColor(position == selectedIndex ? Color.WHITE : Color.GRAY);
        holder.itemView.setOnClickListener(v -> {
            selectedIndex = holder.getAdapterPosition();
            // Rebinding every row moves the white highlight from the old selection to the new one.
            notifyDataSetChanged();
            // The listener is told only after the index and the highlight are updated.
            listener.onAdjustSelected(adjustModels.get(selectedIndex));
        });
    }

    @Override
    public int getItemCount() {
        return adjustModels.size();
    }
}
