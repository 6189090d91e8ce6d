package app.listeners;

import android.view.View;

import app.adapter.PurchaseHistoryAdapter;

import com.lorbera.cbphotoeditornew.activity.PurchaseHistoryActivity;
import com.lorbera.cbphotoeditornew.model.history.PurchaseHistory;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that fills PurchaseHistoryActivity's history list and shows it.
 */
public class PurchaseHistoryCallback implements Callback<PurchaseHistory> {

    //region *********************************************************** FIELDS + PROPERTIES ***********************************************************
    public final PurchaseHistoryActivity activity;
    //endregion


    //region *********************************************************** CONSTRUCTORS ***********************************************************
    public PurchaseHistoryCallback(PurchaseHistoryActivity activity) {
        this.activity = activity;
    }
    //endregion


    //region *********************************************************** EXPOSED METHODS ***********************************************************
    @Override
    public void onResponse(Call<PurchaseHistory> call, Response<PurchaseHistory> response) {
        // Only a non-null body with a true status changes anything. Otherwise the recycler and
        // loading indicator keep their current visibility.
        if (response.body() != null) {
            PurchaseHistory purchaseHistory = response.body();
            if (purchaseHistory.isStatus()) {
                PurchaseHistoryAdapter adapter = activity.adapter;
                // The cast needs getData to return an ArrayList. The adapter's list is replaced,
                // not appended to.
                adapter.purchases = (ArrayList<PurchaseHistory.Data>) purchaseHistory.getData();
                adapter.notifyDataSetChanged();
                // Once data arrives, the list is shown in place of the loading indicator.
                activity.binding.purchaseList.setVisibility(View.VISIBLE);
                activity.binding.loadingIndicator.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(Call<PurchaseHistory> call, Throwable t) {

    }
    //endregion
}
