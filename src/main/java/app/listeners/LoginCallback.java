/*
 * Handles the result of a login request that returns a User. On a non-null body it dismisses the
 * dialog, stores the user data in the activity's prefs, opens WalletActivity and shows a success
 * toast. Any other outcome goes through onFailure, which dismisses the same dialog and shows an
 * error toast.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import com.lorbera.cbphotoeditornew.activity.Edit_activity;
import com.lorbera.cbphotoeditornew.activity.WalletActivity;
import com.lorbera.cbphotoeditornew.model.user.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginCallback implements Callback<User> {

    //region *********************************************************** FIELDS + PROPERTIES ***********************************************************
    public final Edit_activity activity;
    public final Dialog dialog;
    //endregion


    //region *********************************************************** CONSTRUCTORS ***********************************************************
    public LoginCallback(Edit_activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    //endregion


    //region *********************************************************** EXPOSED METHODS ***********************************************************
    @Override
    public void onResponse(Call<User> call, Response<User> response) {
        // Only a non-null body counts as success. A null body, as with an error status, fails as
        // onFailure does.
        if (response.body() != null) {
            User user = response.body();
            dialog.dismiss();
            // Stores getData() from the User wrapper, not the wrapper itself, before the wallet
            // screen is started.
            activity.appPrefs.saveUser(user.getData());
            Intent intent = new Intent(activity, WalletActivity.class);
            activity.startActivity(intent);
            Toast.makeText(activity, "Login Successful", Toast.LENGTH_SHORT).show();
        } else {
            // Passes a null Throwable because there is none. onFailure does not read it, so both
            // failure paths end with the dialog dismissed and one error toast.
            onFailure(call, null);
        }
    }

    @Override
    public void onFailure(Call<User> call, Throwable t) {
        dialog.dismiss();
        Toast.makeText(activity, "Something Went Wrong", Toast.LENGTH_SHORT).show();
    }
    //endregion
}
