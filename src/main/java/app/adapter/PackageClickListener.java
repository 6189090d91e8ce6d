/*
 * Handles a tap on a package row's buy button by sending its stored package data to the listener
 * of the adapter that owns the holder. That listener must be set before the tap.
 */
package app.adapter;

import android.view.View;

import com.lorbera.cbphotoeditornew.model.packages.Packages;

public class PackageClickListener implements View.OnClickListener{
    public final PackageAdapter.PackageViewHolder holder;
    public final Packages.Data data;

    public PackageClickListener(PackageAdapter.PackageViewHolder holder, Packages.Data data) {
        this.holder = holder;

        this.data = data;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.listener.onPackageClick(data);

    }
}
