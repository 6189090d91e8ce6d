/*
 * Opens a full-screen web view on a privacy page whose URL is read from saved app preferences,
 * with a back button that returns to the previous screen. Before loading, it enables JavaScript
 * and file access and, through reflection, a set of storage and cache settings on the web view; a
 * failure in that step is logged and the page still loads.
 */
package com.lorbera.cbphotoeditornew.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.model.admobe.AdmobIDS;

import java.lang.reflect.Method;

public class Privacy_activity extends AppCompatActivity {
    public WebView webView;
    public ImageView backButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_privacy_activity);
        getSupportActionBar().hide();
        this.webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        try {
            Log.d("tag", "Enabling HTML5-Features");
            // Each setting is looked up by name at run time and applied in order, so if one method
            // is missing or its invoke throws, the catch below logs it and every later setting in
            // the block is skipped.
            Method method = WebSettings.class.getMethod("setDomStorageEnabled", new Class[]{Boolean.TYPE});
            Object[] args = new Object[1];
            boolean enabled = true;
            args[0] = true;
            method.invoke(settings, args);
            Method method2 = WebSettings.class.getMethod("setDatabaseEnabled", new Class[]{Boolean.TYPE});
            Object[] args2 = new Object[1];
            args2[0] = true;
            method2.invoke(settings, args2);
            // Both the database and cache paths are built from the package name, so a package a.b
            // gives /data/data/a.b/databases/ here.
            WebSettings.class.getMethod("setDatabasePath", new Class[]{String.class}).invoke(settings, new Object[]{"/data/data/" + getPackageName() + "/databases/"});
            // 8388608 is 8 × 1024 × 1024 bytes; invoke widens the boxed Integer to the long
            // parameter.
            WebSettings.class.getMethod("setAppCacheMaxSize", new Class[]{Long.TYPE}).invoke(settings, new Object[]{8388608});
            WebSettings.class.getMethod("setAppCachePath", new Class[]{String.class}).invoke(settings, new Object[]{"/data/data/" + getPackageName() + "/cache/"});
            Method method3 = WebSettings.class.getMethod("setAppCacheEnabled", new Class[]{Boolean.TYPE});
            Object[] args3 = new Object[1];
            args3[0] = enabled;
            method3.invoke(settings, args3);
            Log.d("TAG", "Enabled HTML5-Features");
        } catch (NoSuchMethodException e) {
            Log.e("TAG", "Reflection fail", e);
        } catch (Exception e2) {
            Log.e("TAG", "Reflection fail", e2);
        }
        SharedPreferences sharedPreferences = getSharedPreferences("com.lorbera.cbphotoeditornew", 0);
        sharedPreferences.edit();
        WebView webView2 = this.webView;
        // The URL comes from the "admob" string in the app's private preferences, converted to
        // AdmobIDS.Data; until the splash has saved it, nothing is loaded.
        String string = sharedPreferences.getString("admob", "");
        AdmobIDS.Data admob = string == null || string.isEmpty() ? null : (AdmobIDS.Data) new Gson().fromJson(string, AdmobIDS.Data.class);
        if (admob != null) {
            // With no saved preference the web view stays blank.
            webView2.loadUrl(admob.getPrivacyUrl());
        }
        ImageView imageView = (ImageView) findViewById(R.id.img_back);
        this.backButton = imageView;
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Privacy_activity.this.onBackPressed();
            }
        });
    }
}
