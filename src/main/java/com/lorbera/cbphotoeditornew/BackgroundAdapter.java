/*
 * Backs a list of background thumbnails: every getView opens the asset at that position and
 * decodes it in full, with no caching between calls.
 */
package com.lorbera.cbphotoeditornew;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/** One thumbnail per background image, decoded from its asset path ("bgs/name"). */
public class BackgroundAdapter extends BaseAdapter {
    private final ArrayList<String> assetPaths;
    private final Activity activity;

    public BackgroundAdapter(ArrayList<String> assetPaths, Activity activity) {
        this.assetPaths = assetPaths;
        this.activity = activity;
    }

    @Override
    public int getCount() { return assetPaths.size(); }

    @Override
    public Object getItem(int position) { return assetPaths.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is an ImageView; every property below is set again
        // for the new position.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
        // Thumbnail side is 64 dp, e.g. 128 px at density 2; the padding around it is in raw
        // pixels.
        int size = (int) (64 * activity.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        image.setPadding(8, 8, 8, 8);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        try (InputStream in = activity.getAssets().open(assetPaths.get(position))) {
            image.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // Clearing the image keeps a reused view from showing the previous row's picture when
            // an asset cannot be opened.
            image.setImageBitmap(null);
        }
        return image;
    }
}
