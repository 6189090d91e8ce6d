/*
 * Shows the signed-in user's purchase history in a data-bound list. onCreate attaches an empty
 * adapter to the list, reads the saved user from private preferences, and enqueues an asynchronous
 * history request whose response goes to PurchaseHistoryCallback, which receives this activity.
 */
package com.lorbera.cbphotoeditornew.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.adapter.PurchaseHistoryAdapter;
import app.databinding.PurchaseHistoryBinding;
import app.listeners.PurchaseHistoryCallback;
import com.google.gson.Gson;

import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.Retrofit.RetrofitClient;
import com.lorbera.cbphotoeditornew.model.user.User;

public class PurchaseHistoryActivity extends AppCompatActivity {
    public PurchaseHistoryBinding binding;
    public PurchaseHistoryAdapter adapter=new PurchaseHistoryAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getSupportActionBar()!=null){
            getSupportActionBar().hide();
        }

        binding = (PurchaseHistoryBinding) DataBindingUtil.setContentView(this, R.layout.activity_purchase_history);

        binding.purchaseList.setAdapter(adapter);
        SharedPreferences sharedPreferences = getSharedPreferences("com.lorbera.cbphotoeditornew", MODE_PRIVATE);
        sharedPreferences.edit();
        String u = sharedPreferences.getString("user", "");
        User.Data user;
        // The user is stored as JSON under "user"; an empty or missing value leaves user null.
        if (u != null && !u.isEmpty()) {
            user = (User.Data) new Gson().fromJson(u, User.Data.class);
        } else {
            user = null;
        }

        // enqueue returns at once; the request carries the stored user's token as its second
        // argument.
        RetrofitClient.getService().getPurchaseHistory("YOUR_API_SECRET",user.getToken()).enqueue(new PurchaseHistoryCallback(this));
    }
}
