/*
 * Builds the outer list of story categories. getItemViewType picks the ad row by the entry's
 * class, and onCreateViewHolder inflates the matching layout. onBindViewHolder then fills an
 * AdHolder from the ad's assets, or gives a category row its name, a fresh inner StoryListAdapter
 * of that category's stories, and taps that open Story_activity for the category. The caller keeps
 * owning the list passed to the constructor and must notify the adapter after changing it.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.activity.Story_activity;
import com.lorbera.cbphotoeditornew.model.story.StoryCategory;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer list of story categories, each holding its own list of stories, mixed with Google's NativeAd entries
 * shown as ad rows.
 */
public class StoryCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * The constructor replaces this initial list with the caller's own list, so later changes to
     * that list show up here after a notify.
     */
    public ArrayList<Object> items = new ArrayList<>();
    public List<NativeAd> nativeAds;

    public StoryCategoryAdapter(ArrayList<Object> data, Context context) {
        this.items = data;
        this.context = context;
        nativeAds = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Adds nativeAds to the item count. While nativeAds is empty, as the constructor leaves
        // it, the count is just items.size(): 6 entries give 6.
        return items.size() + nativeAds.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 for Google's NativeAd entries and 0 for everything else. onCreateViewHolder uses the same
        // numbers, so both must change together.
        if (items.get(position) instanceof com.google.android.gms.ads.nativead.NativeAd) {
            return 1;
        }  else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Binding checks the entry's class, not the view type. An entry that is neither
        // StoryCategory.Data nor Google's NativeAd gets a category holder but nothing is bound to it.
        if (items.get(position) instanceof StoryCategory.Data){



            // The cast holds because a StoryCategory.Data entry gets view type 0, and
            // onCreateViewHolder maps type 0 to a CategoryViewHolder.
            final CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
            final StoryCategory.Data category = (StoryCategory.Data) items.get(position);
            viewHolder.categoryName.setText("  " + category.getName());
            // A new inner adapter is made on every bind, so a recycled row never keeps the
            // previous category's stories or listener.
            StoryListAdapter storyAdapter = new StoryListAdapter();
            storyAdapter.clickListener = new StoryListAdapter.StoryClickListener(){
                // Tapping a story opens its whole category
                @Override
                public void openStory(StoryCategory.Story story) {
                    Intent intent = new Intent(context, Story_activity.class);
                    intent.putExtra("name",category.getName());
                    intent.putExtra("id",category.getId());
                    context.startActivity(intent);
                }
            };
            // The adapter is attached before its stories are set. The notifyDataSetChanged below
            // then makes the inner list redraw with the real data.
            viewHolder.storyList.setAdapter(storyAdapter);
            // Requires getStoryCategoryImage to return an ArrayList at runtime; otherwise this
            // cast throws ClassCastException.
            storyAdapter.stories = (ArrayList<StoryCategory.Story>) category.getStoryCategoryImage();
            storyAdapter.notifyDataSetChanged();
            // Tapping anywhere else on the row starts the same Story_activity, with the same name
            // and id extras as a story tap.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, Story_activity.class);
                    intent.putExtra("name",category.getName());
                    intent.putExtra("id",category.getId());
                    context.startActivity(intent);
                }
            });

        }else if (type == 1){
            com.google.android.gms.ads.nativead.NativeAd nativeAd = (com.google.android.gms.ads.nativead.NativeAd) items.get(position);
            // Type 1 is returned only for Google NativeAd entries, and onCreateViewHolder makes an
            // AdHolder for it, so this cast matches.
            AdHolder adHolder = (AdHolder) holder;
            final NativeAdView adView = adHolder.adView;

            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

            com.google.android.gms.ads.nativead.NativeAd.Image icon = nativeAd.getIcon();

            // Missing optional assets are hidden with INVISIBLE rather than GONE, so the row keeps
            // its layout space. Each branch sets visibility explicitly because holders are
            // recycled between ads.
            if (icon == null) {
                adView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                if (context != null) {
                    ((RequestBuilder) Glide.with(adView.getIconView())
                            .load(icon.getUri())
                            .circleCrop())
                            .into((ImageView) adView.getIconView());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }
            }

            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }

            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }

            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
            // This is called after every asset is filled. It hands the ad to the NativeAdView so
            // the SDK can track impressions and clicks on the registered views.
            adView.setNativeAd(nativeAd);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // The layout choice mirrors getItemViewType: 1 gets the admob_story_cat ad layout, and any
        // other value gets a story_cat_raw category row.
        if (viewType == 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.admob_story_cat, viewGroup, false);
            viewHolder = new AdHolder(view);

        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.story_cat_raw, viewGroup, false);
            viewHolder = new CategoryViewHolder(v);
        }
        return viewHolder;
    }



    /**
     * Holds the category title and the nested RecyclerView that shows its stories, both taken from
     * story_cat_raw.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryName;
        public RecyclerView storyList;
        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.tv_catname);
            storyList = itemView.findViewById(R.id.rv_story);
        }
    }
}
