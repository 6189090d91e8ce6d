/*
 * Feeds a list of drawable ids to a grid, one full-width cell per id in list order. The position
 * is the item id, and getView binds the drawable at that position to a reused or new ImageView.
 */
package com.lorbera.cbphotoeditornew;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/** Grid cells of SelectsuitActivity: one suit drawable per position, in list order. */
public class SuitAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<Integer> suitIds;

    public SuitAdapter(Activity activity, ArrayList<Integer> suitIds) {
        this.activity = activity;
        this.suitIds = suitIds;
    }

    @Override
    public int getCount() { return suitIds.size(); }

    @Override
    public Object getItem(int position) { return suitIds.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
        // Every cell is 150 dp tall whatever its image, e.g. 450 px at density 3; the width
        // follows the column.
        int height = (int) (150 * activity.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // FIT_CENTER scales the whole drawable to fit that box and keeps its shape.
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageResource(suitIds.get(position));
        return image;
    }
}
