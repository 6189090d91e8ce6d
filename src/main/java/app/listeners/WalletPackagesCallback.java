/*
 * Fills WalletActivity's package list from a Packages response. With a non-null body whose status
 * is true, it puts the returned data into the activity's PackageAdapter and refreshes it. A null
 * body, a false status or a network failure leaves the adapter unchanged.
 */
package app.listeners;

import app.adapter.PackageAdapter;

import com.lorbera.cbphotoeditornew.activity.WalletActivity;
import com.lorbera.cbphotoeditornew.model.packages.Packages;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletPackagesCallback implements Callback<Packages> {

    //region *********************************************************** FIELDS + PROPERTIES ***********************************************************
    public final WalletActivity activity;
    //endregion


    //region *********************************************************** CONSTRUCTORS ***********************************************************
    public WalletPackagesCallback(WalletActivity activity) {
        this.activity = activity;
    }
    //endregion


    //region *********************************************************** EXPOSED METHODS ***********************************************************
    @Override
    public void onResponse(Call<Packages> call, Response<Packages> response) {
        if (response.body() != null) {
            Packages packages = response.body();
            if (packages.isStatus()) {
                PackageAdapter packagesAdapter = activity.packagesAdapter;
                // Replaces the adapter's list rather than adding to it, and casts getData() to
                // ArrayList, so the model must return an ArrayList or a ClassCastException is
                // thrown.
                packagesAdapter.packages = (ArrayList<Packages.Data>) packages.getData();
                packagesAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(Call<Packages> call, Throwable t) {

    }
    //endregion
}
