/*
 * Shows a fixed row of tool buttons and reports the chosen tool. TOOLS, LABELS and ICONS are
 * parallel arrays: entry i of each describes the same button, so all three must keep the same
 * order and length, and getItemCount takes the length from TOOLS. The row follows ToolType's
 * declaration order, leaving out NONE and the RESERVED entries.
 */
package app.photo.editor.ui.edit.features.tools;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbera.cbphotoeditornew.R;

/**
 * The row of tools; a tap switches the editor to that tool. It is built before the activity has a
 * context, so it reads resources only when binding.
 */
public class EditingToolsAdapter extends RecyclerView.Adapter<EditingToolsAdapter.Holder> {

    public interface OnItemSelected {
        void onModeChanged(ToolType toolType);
    }

    /**
     * Row i reports TOOLS[i]; adding a tool means adding its label and its icon at the same index
     * in the other two arrays.
     */
    private static final ToolType[] TOOLS = {ToolType.BRUSH, ToolType.TEXT, ToolType.FILTER, ToolType.CROP,
            ToolType.STICKER, ToolType.ADJUST, ToolType.OVERLAY, ToolType.INSTA, ToolType.GREY_SPLASH,
            ToolType.BLUR, ToolType.SPLASH, ToolType.BEAUTY, ToolType.COLOR_SPLASH};
    private static final int[] LABELS = {R.string.tool_brush, R.string.tool_text, R.string.tool_filter,
            R.string.tool_crop, R.string.tool_sticker, R.string.tool_adjust, R.string.tool_overlay,
            R.string.tool_insta, R.string.tool_grey_splash, R.string.tool_blur, R.string.tool_splash,
            R.string.tool_beauty, R.string.tool_color_splash};
    private static final int[] ICONS = {R.drawable.ic_tool_brush, R.drawable.ic_tool_text, R.drawable.ic_tool_filter,
            R.drawable.ic_tool_crop, R.drawable.ic_tool_sticker, R.drawable.ic_tool_adjust, R.drawable.ic_tool_overlay,
            R.drawable.ic_tool_insta, R.drawable.ic_tool_grey_splash, R.drawable.ic_tool_blur, R.drawable.ic_tool_splash,
            R.drawable.ic_tool_beauty, R.drawable.ic_tool_color_splash};

    private final OnItemSelected listener;

    public EditingToolsAdapter(OnItemSelected listener) {
        this.listener = listener;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView label;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.thumb_image);
            label = view.findViewById(R.id.thumb_label);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editor_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The view resolves the resource ids here, so the adapter itself never needs a context.
        holder.icon.setImageResource(ICONS[position]);
        holder.label.setText(LABELS[position]);
        // Looks up the tool by the holder's position at tap time.
        holder.itemView.setOnClickListener(v -> listener.onModeChanged(TOOLS[holder.getAdapterPosition()]));
    }

    @Override
    public int getItemCount() {
        return TOOLS.length;
    }
}
