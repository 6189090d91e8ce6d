/*
 * Turns a list of drawable resource ids into square image cells. The count and items come straight
 * from the list, and item ids are the positions. getView reuses a recycled ImageView or makes a
 * new one, then sizes it and sets the drawable for that position.
 */
package com.lorbera.cbphotoeditornew;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/** One square image per sticker drawable, for ImageEdit's sticker row. */
public class StickerAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<Integer> drawableIds;

    public StickerAdapter(Activity activity, ArrayList<Integer> drawableIds) {
        this.activity = activity;
        this.drawableIds = drawableIds;
    }

    @Override
    public int getCount() { return drawableIds.size(); }

    @Override
    public Object getItem(int position) { return drawableIds.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view that is not an ImageView is dropped and a fresh one is built.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
        // The side is 64 dp in pixels, e.g. 128 px at density 2; the padding below is raw pixels
        // and is not scaled.
        int size = (int) (64 * activity.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        image.setPadding(8, 8, 8, 8);
        image.setImageResource(drawableIds.get(position));
        return image;
    }
}
