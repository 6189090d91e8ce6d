package com.lorbera.cbphotoeditornew.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import b.b.k.e_2;

import app.adapter.PurchaseHistoryAdapter;
import app.databinding.PurchaseHistoryBinding;
import app.listeners.PurchaseHistoryCallback;
import c.i.f.j_2;

import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.Retrofit.RetrofitClient;
import com.lorbera.cbphotoeditornew.model.user.User;

/**
 * Lists the user's purchase history fetched from the server.
 */
public class PurchaseHistoryActivity extends e_2 {
    public PurchaseHistoryBinding binding;
    public PurchaseHistoryAdapter adapter=new PurchaseHistoryAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(I()!=null){
            I().g();
        }

        // Data binding inflates and sets the content view, in place of setContentView.
        binding = (PurchaseHistoryBinding) b.m.e_2.e(this, R.layout.activity_purchase_history);

        // The adapter is attached before the request so the callback can fill it.
        binding.purchaseList.setAdapter(adapter);
        SharedPreferences sharedPreferences = getSharedPreferences("com.lorbera.cbphotoeditornew", MODE_PRIVATE);
        sharedPreferences.edit();
        // The stored "user" value supplies the token for the request, and PurchaseHistoryCallback
        // handles the response.
        String u = sharedPreferences.getString("user", "");
        User.Data user;
        if (u != null && !u.isEmpty()) {
            user = (User.Data) new j_2().c(u, User.Data.class);
        } else {
            user = null;
        }

        RetrofitClient.getService().getPurchaseHistory("YOUR_API_SECRET",user.getToken()).s(new PurchaseHistoryCallback(this));
    }
}
