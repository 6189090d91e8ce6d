/*
 * Resets WalletActivity's coin and price amounts to the string "0" when the reset request gets any
 * HTTP response; a network failure leaves them unchanged.
 */
package app.listeners;

import com.lorbera.cbphotoeditornew.activity.WalletActivity;
import com.lorbera.cbphotoeditornew.model.RestResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletResetCallback implements Callback<RestResponse> {

    //region *********************************************************** FIELDS + PROPERTIES ***********************************************************
    public final WalletActivity activity;
    //endregion


    //region *********************************************************** CONSTRUCTORS ***********************************************************
    public WalletResetCallback(WalletActivity activity1) {
        activity = activity1;
    }
    //endregion


    //region *********************************************************** EXPOSED METHODS ***********************************************************
    @Override
    public void onResponse(Call<RestResponse> call, Response<RestResponse> response) {
        // Retrofit calls onResponse for error statuses too, and the body is not read, so any reply
        // from the server sets both fields to zero.
        activity.coinAmount = "0";
        activity.priceAmount = "0";
    }

    @Override
    public void onFailure(Call<RestResponse> call, Throwable t) {

    }
    //endregion
}
