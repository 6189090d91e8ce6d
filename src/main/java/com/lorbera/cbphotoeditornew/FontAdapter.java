/*
 * Adapter over a list of Typefaces: every row shows the same sample string, so rows differ only in
 * the font at that position.
 */
package com.lorbera.cbphotoeditornew;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** Spinner rows showing the sample text in each font. */
public class FontAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<Typeface> fonts;
    private final String sample;

    public FontAdapter(Activity activity, ArrayList<Typeface> fonts, String sample) {
        this.activity = activity;
        this.fonts = fonts;
        this.sample = sample;
    }

    @Override
    public int getCount() { return fonts.size(); }

    @Override
    public Object getItem(int position) { return fonts.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a TextView, and every property is set again, so
        // nothing from its previous position remains.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        // Padding is in pixels, while setTextSize with one argument takes scaled pixels, so the
        // text follows the user's font size setting.
        text.setPadding(16, 16, 16, 16);
        text.setTextSize(18);
        text.setText(sample);
        text.setTypeface(fonts.get(position));
        return text;
    }
}
