/*
 * Builds the tab views for the sticker pager's tab strip. The item count and titles come from the
 * pager's adapter, and the highlight follows indicatorPosition, a field inherited from the base
 * adapter. Tabs are plain text views created in code with density-scaled padding.
 */
package app.photo.editor.ui.edit.features.sticker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorbera.cbphotoeditornew.activity.edit.features.sticker.adapter.RecyclerTabLayout;

/**
 * One tab per sticker page, titled by the page title; the tab of the shown page is highlighted and a
 * tap shows its page.
 */
public class StickerTabAdapter extends RecyclerTabLayout.Adapter<StickerTabAdapter.Holder> {
    private final Context context;

    public StickerTabAdapter(ViewPager viewPager, Context context) {
        super(viewPager);
        this.context = context;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(TextView title) {
            super(title);
            this.title = title;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView title = new TextView(context);
        // 12 dp converted to pixels; at density 2.0 this gives 24 px at the sides and 12 px at the
        // top and bottom.
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding / 2, padding, padding / 2);
        title.setGravity(Gravity.CENTER);
        return new Holder(title);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Relies on the pager having an adapter; without one getItemCount returns 0, so no bind
        // happens.
        holder.title.setText(viewPager.getAdapter().getPageTitle(position));
        holder.title.setTextColor(position == indicatorPosition ? Color.WHITE : Color.GRAY);
        // Takes the holder's position at tap time, so a recycled tab opens its own page.
        holder.title.setOnClickListener(v -> viewPager.setCurrentItem(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // A pager without an adapter shows no tabs.
        return viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }
}
