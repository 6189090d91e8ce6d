/*
 * Shows activity_filter through data binding with the action bar hidden; getSupportActionBar is
 * dereferenced directly, so the theme must supply an action bar.
 */
package com.lorbera.cbphotoeditornew.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.listeners.EffectsAdapter;

import com.lorbera.cbphotoeditornew.R;

public class FilterActivity extends AppCompatActivity {
    public FilterActivity() {
        new EffectsAdapter();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getSupportActionBar().hide();
        DataBindingUtil.setContentView(this, R.layout.activity_filter);
    }
}
