/*
 * Keeps the previews, filters and listener given at construction and inflates one thumbnail item
 * per entry. Nothing is copied, so the caller's two lists must stay in matching order.
 */
package app.photo.editor.ui.edit.features;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbera.cbphotoeditornew.R;

import java.util.List;

/**
 * Filter previews with their names; previews and filters are paired by position. A tap hands the
 * filter to the listener.
 */
public class FilterViewAdapter extends RecyclerView.Adapter<FilterViewAdapter.Holder> {
    private final List<Bitmap> previews;
    private final FilterListener listener;
    private final Context context;
    private final List<FilterUtils.FilterBean> filters;

    public FilterViewAdapter(List<Bitmap> previews, FilterListener listener, Context context, List<FilterUtils.FilterBean> filters) {
        this.previews = previews;
        this.listener = listener;
        this.context = context;
        this.filters = filters;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView preview;
        final TextView name;

        Holder(View view) {
            super(view);
            // Both ids come from the shared thumbnail layout that adjust items also use.
            preview = view.findViewById(R.id.thumb_image);
            name = view.findViewById(R.id.thumb_label);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the view itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_editor_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.preview.setImageBitmap(previews.get(position));
        holder.name.setText(filters.get(position).name);
        // The position is read at click time, not bind time, so a holder moved since binding still
        // reports the right filter.
        holder.itemView.setOnClickListener(v -> listener.onFilterSelected(filters.get(holder.getAdapterPosition())));
    }

    @Override
    public int getItemCount() {
        // Shown entries stop at the shorter list: 10 previews for 12 filters show only the first
        // 10.
        return Math.min(previews.size(), filters.size());
    }
}
