/*
 * RecyclerView adapter for effect thumbnails. It inflates item_filter rows and binds each row's
 * root view to a click that forwards that row's EffectsThumbnail to the listener field. Items live
 * in the public items list, which starts empty; callers fill it and set listener before any row is
 * tapped. EffectViewHolder reaches listener through the enclosing adapter, so a replaced listener
 * applies to rows already shown.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.EffectBindingBase;

import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.model.EffectsThumbnail;

import java.util.ArrayList;

public class EffectsAdapter extends RecyclerView.Adapter {

    //region *********************************************************** FIELDS + PROPERTIES ***********************************************************
    public ArrayList<EffectsThumbnail> items;
    /**
     * Read when a row is clicked, not when it is bound, so it must be non-null by the first tap.
     */
    public OnEffectClickListener listener;
    //endregion


    //region *********************************************************** CONSTRUCTORS ***********************************************************
    public EffectsAdapter() {
        items = new ArrayList<>();
    }
    //endregion


    //region *********************************************************** EXPOSED METHODS ***********************************************************
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //region implementation
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
        return new EffectViewHolder(view);
        //endregion
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //region implementation
        EffectViewHolder effectViewHolder = (EffectViewHolder) holder;
        EffectsThumbnail effectsThumbnail = items.get(position);

        // The lambda captures the thumbnail at this position, so rebinding a recycled holder
        // replaces its click listener with one for the new item.
        effectViewHolder.binding.rootLayout.setOnClickListener(v -> effectViewHolder.onThumbnailClick(effectsThumbnail, v));
        //endregion
    }

    @Override
    public int getItemCount() {
        //region implementation
        return items.size();
        //endregion
    }
    //endregion


    // INTERFACES
    public interface OnEffectClickListener {
        void onEffectSelected(EffectsThumbnail thumbnail);
    }

    // VIEWHOLDERS
    public class EffectViewHolder extends RecyclerView.ViewHolder {
        public EffectBindingBase binding;

        public EffectViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the inflated item_filter view to its generated binding, which gives access to
            // rootLayout.
            binding = DataBindingUtil.bind(itemView);
        }

        public void onThumbnailClick(EffectsThumbnail thumbnail, View v) {
            listener.onEffectSelected(thumbnail);
        }
    }
}
