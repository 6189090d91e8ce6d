/*
 * Category names are read once in the constructor. Each page's file list is read again whenever
 * the pager builds that page, into a fresh four-column grid that is removed when the pager
 * destroys it.
 */
package app.photo.editor.ui.edit;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.lorbera.cbphotoeditornew.activity.edit.EditImageActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import app.photo.editor.ui.edit.features.sticker.adapter.StickerAdapter;

/**
 * One page per sticker category: the folders under assets/stickers, each page a grid of its images.
 * A tap on a sticker goes to the activity.
 */
public class StickerPagerAdapter extends PagerAdapter {
    private final EditImageActivity activity;
    /**
     * Sorted folder names with no duplicates; their positions are the page positions.
     */
    private final List<String> categories = new ArrayList<>();

    public StickerPagerAdapter(EditImageActivity activity) {
        this.activity = activity;
        categories.addAll(list("stickers"));
    }

    /**
     * Returns the sorted first path segments under folder. It returns an empty list when the
     * listing is null or throws, which leaves the pager with no pages.
     */
    private List<String> list(String folder) {
        try {
            String[] names = activity.getAssets().list(folder);
            if (names != null) {
                // an asset manager may list the folder's whole tree ("dots/1.png"): keep its own entries
                TreeSet<String> own = new TreeSet<>();
                for (String name : names) {
                    // Example: "dots/1.png", "dots/2.png" and "hearts" give "dots" and "hearts";
                    // the set drops repeats and sorts.
                    own.add(name.split("/")[0]);
                }
                return new ArrayList<>(own);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        List<String> paths = new ArrayList<>();
        // Each path is rebuilt relative to the assets root, as in "stickers/dots/1.png".
        for (String name : list("stickers/" + categories.get(position))) {
            paths.add("stickers/" + categories.get(position) + "/" + name);
        }
        RecyclerView page = new RecyclerView(activity);
        page.setLayoutManager(new GridLayoutManager(activity, 4));
        // The activity serves as both the context and the tap listener for the grid.
        page.setAdapter(new StickerAdapter(activity, paths, activity));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the grid that instantiateItem added; the grid itself is the key object.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view itself was returned as the key, so identity is the match.
        return view == object;
    }
}
