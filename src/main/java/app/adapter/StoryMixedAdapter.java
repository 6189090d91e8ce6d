/*
 * Shows story frames in one list mixed with three kinds of ad rows: Google native ads, Facebook
 * native ads and Campaign.Data entries. getItemViewType maps each entry's class to a view type,
 * onCreateViewHolder inflates a layout and holder for each type, and onBindViewHolder fills the
 * holder from the entry. A frame row shows a thumbnail with a premium badge and a loading
 * animation, and opens Edit_activity when tapped. A campaign row opens the campaign's app URL.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import app.common.code.helpers.CodeShortcuts;
import app.prefs.transform.BlurTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.airbnb.lottie.LottieAnimationView;
import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.activity.Edit_activity;
import com.lorbera.cbphotoeditornew.model.campaign.Campaign;
import com.lorbera.cbphotoeditornew.model.story.StoryFrame;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

public class StoryMixedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference from the constructor. getItemCount counts every entry, ads included, so
     * the caller places the ads at the positions where they should appear.
     */
    public List<Object> items;
    public Context context;
    public StoryMixedAdapter(List<Object> items, Context context) {
        this.items = items;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type map: Google's NativeAd is 1, Facebook's NativeAd is 2, Campaign.Data is 3, anything else is 0.
        // onCreateViewHolder inflates by the same numbers, so both must change together.
        if (items.get(position) instanceof com.google.android.gms.ads.nativead.NativeAd){
            return 1;
        }else if (items.get(position) instanceof NativeAd){
            return 2;
        }else if (items.get(position) instanceof Campaign.Data){
            return 3;
        }else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Frames are detected by class, not by view type. A StoryFrame.Data entry gets type 0 and
        // so a StoryFrameViewHolder. Entries of type 0 that are not frames get no binding.
        if (items.get(position) instanceof StoryFrame.Data){

            final StoryFrame.Data frame = (StoryFrame.Data) items.get(position);
            final StoryFrameViewHolder viewHolder = (StoryFrameViewHolder) holder;

            // Only "1" counts as premium. Both branches set visibility, since a recycled holder
            // carries the previous frame's badge state.
            if (frame.getIsPremium().equals("1")){
                viewHolder.premiumBadge.setVisibility(View.VISIBLE);
            }else {
                viewHolder.premiumBadge.setVisibility(View.GONE);
            }
            // The Lottie view acts as a loading indicator. It is shown on every bind and hidden
            // only when Glide reports the thumbnail ready.
            viewHolder.lottieView.setVisibility(View.VISIBLE);
            RequestBuilder request = Glide.with(holder.itemView.getContext())
                    .load("http://cdn.example/uploads/" + frame.getStoryThumbImage())
                    .placeholder(R.color.theme_white)
                    .centerCrop();
            request.listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            viewHolder.lottieView.setVisibility(View.GONE);
                            return false;
                        }
                    });
            request.into(viewHolder.imageView);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Edit_activity receives the full image URL and the thumbnail URL, both built
                    // on the same uploads base URL, plus a boolean premium flag (true only for
                    // "1") and type "1". The intent is built with the item's context but started
                    // from the adapter's context.
                    Intent intent = new Intent(viewHolder.itemView.getContext(), Edit_activity.class);
                    intent.putExtra("imageUrl","http://cdn.example/uploads/" + frame.getStoryImage());
                    intent.putExtra("imageThumb","http://cdn.example/uploads/"+frame.getStoryThumbImage());
                    intent.putExtra("isPremium",frame.getIsPremium().equals("1"));
                    intent.putExtra("type","1");
                    context.startActivity(intent);
                }
            });


        }else if (type == 1){
            final com.google.android.gms.ads.nativead.NativeAd nativeAd = (com.google.android.gms.ads.nativead.NativeAd) items.get(position);
            // Matches onCreateViewHolder, which gives type 1 an AdHolder over the admob_story
            // layout.
            AdHolder adHolder = (AdHolder) holder;
            final NativeAdView adView = adHolder.adView;

            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());

            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

            com.google.android.gms.ads.nativead.NativeAd.Image icon = nativeAd.getIcon();

            // Missing optional assets are hidden with INVISIBLE, so the row keeps its size. Every
            // branch sets visibility because the holder may have shown a different ad before.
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
            // Registered last, after every asset view is filled, so the SDK tracks the ad against
            // this filled-in view.
            adView.setNativeAd(nativeAd);
        } else if (type == 2){
            // Type 2 means a Facebook NativeAd, shown in a NativeAdViewHolder over
            // native_ad_story.
            NativeAdViewHolder adViewHolder = (NativeAdViewHolder) holder;
            // A new NativeAdLayout is made on every bind and passed to the AdOptionsView below.
            NativeAdLayout adLayout = new NativeAdLayout(context);
            final NativeAd ad = (NativeAd) items.get(position);

            if (ad != null) {
                NativeAdLayout adChoicesContainer = adViewHolder.itemView.findViewById(R.id.ad_choices_container);
                // Cleared first because a recycled holder already holds the previous ad's options
                // view; without this, the options views would stack up.
                adChoicesContainer.removeAllViews();
                adViewHolder.title.setText(ad.getAdvertiserName());
                adViewHolder.body.setText(ad.getAdBodyText());
                adViewHolder.socialContext.setText(ad.getAdSocialContext());
                adViewHolder.sponsoredLabel.setText(ad.getSponsoredTranslation());
                // Two leading spaces pad the call-to-action label. The button is made INVISIBLE
                // when the ad has no call to action.
                adViewHolder.callToAction.setText("  "+ad.getAdCallToAction());
                adViewHolder.callToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                final AdOptionsView adOptionsView = new AdOptionsView(context, ad, adLayout);
                // The ad's click handling is registered only on the icon, the media and the
                // call-to-action views collected here.
                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(adViewHolder.iconView);
                clickableViews.add(adViewHolder.mediaView);
                clickableViews.add(adViewHolder.callToAction);
                adChoicesContainer.addView(adOptionsView,0);
                // Registers the whole row with the ad and names its media and icon views, so the
                // SDK can fill them and track impressions.
                ad.registerViewForInteraction(adViewHolder.itemView, adViewHolder.mediaView,adViewHolder.iconView,clickableViews);
            }




        }else if (type == 3){
            // Type 3 means a Campaign.Data entry, shown in a CustomAdViewHolder over custom_story.
            final CustomAdViewHolder adViewHolder = (CustomAdViewHolder) holder;
            final Campaign.Data campaign = (Campaign.Data) items.get(position);

            adViewHolder.callToAction.setText(campaign.getButtonText());
            adViewHolder.advertiser.setText(campaign.getBrandName());
            adViewHolder.body.setText(campaign.getDescription());

            // The campaign image request from CodeShortcuts.loadCampaignImage is built twice: once
            // plain into the main image, and once with BlurTransformation into the blurred
            // background image.
            CodeShortcuts.loadCampaignImage(campaign,new StringBuilder("http://cdn.example/uploads/"),Glide.with(adViewHolder.itemView)).into(adViewHolder.mainImage);
            // The campaign's icon path is appended to the same uploads base URL, and the image is
            // cropped to a circle.
            Glide.with(adViewHolder.itemView).load("http://cdn.example/uploads/" + campaign.getIcon()).circleCrop().into(adViewHolder.appIcon);
            CodeShortcuts.loadCampaignImage(campaign,new StringBuilder("http://cdn.example/uploads/"),Glide.with(adViewHolder.itemView))
                    .transform(new BlurTransformation())
                    .into(adViewHolder.blurImage);
            adViewHolder.headline.setText(campaign.getTagline());
            // Both the row and the call-to-action button open the campaign's app URL with
            // ACTION_VIEW. The button needs its own listener because a Button consumes its taps,
            // so the row's listener would not run for it.
            adViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any exception, such as a bad URL or no app able to handle it, is caught and
                    // only printed, so the tap does not crash the list.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(campaign.getAppUrl()));
                        adViewHolder.itemView.getContext().startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            adViewHolder.callToAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(campaign.getAppUrl()));
                        adViewHolder.itemView.getContext().startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Layouts follow getItemViewType: 1 gets admob_story with an AdHolder, 2 gets
        // native_ad_story, 3 gets custom_story, and any other value gets stories_raw with a frame
        // holder.
        if (viewType == 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.admob_story, viewGroup, false);
            viewHolder = new AdHolder(view);
        } else if(viewType == 2){
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.native_ad_story, viewGroup, false);
            viewHolder = new NativeAdViewHolder(view);
        } else if (viewType == 3){
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_story,viewGroup,false);
            viewHolder = new CustomAdViewHolder(view);
        }else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.stories_raw,viewGroup,false);
            viewHolder = new StoryFrameViewHolder(view);
        }
        return viewHolder;
    }
    /**
     * Holds the Facebook native ad views from native_ad_story. The icon is a MediaView, so
     * registerViewForInteraction can fill it.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {

        public TextView body;
        public TextView title;
        public MediaView iconView;
        public TextView socialContext;
        public Button callToAction;
        public TextView sponsoredLabel;
        public MediaView mediaView;

        public NativeAdViewHolder(View view) {
            super(view);
            mediaView = view.findViewById(R.id.native_ad_media);
            title = view.findViewById(R.id.native_ad_title);
            body = view.findViewById(R.id.native_ad_body);
            socialContext = view.findViewById(R.id.native_ad_social_context);
            sponsoredLabel = view.findViewById(R.id.native_ad_sponsored_label);
            callToAction = view.findViewById(R.id.native_ad_call_to_action);
            iconView = view.findViewById(R.id.native_ad_icon);
        }
    }

    /**
     * Frame row from stories_raw: the thumbnail, the premium badge and the Lottie loading
     * animation.
     */
    public class StoryFrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView premiumBadge;
        public LottieAnimationView lottieView;
        public StoryFrameViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.my_imageview);
            premiumBadge = itemView.findViewById(R.id.iv_premium);
            lottieView = itemView.findViewById(R.id.lottie);
        }
    }

    /**
     * Campaign row from custom_story: the icon, the main and blurred images, three text views and
     * the call-to-action button.
     */
    public class CustomAdViewHolder extends RecyclerView.ViewHolder{
        public ImageView appIcon, mainImage,blurImage;
        public TextView advertiser,headline,body;
        public Button callToAction;
        public CustomAdViewHolder(View itemView) {
            super(itemView);
            appIcon = itemView.findViewById(R.id.ad_app_icon);
            mainImage = itemView.findViewById(R.id.iv_main);
            headline = itemView.findViewById(R.id.ad_headline);
            body = itemView.findViewById(R.id.ad_body);
            advertiser = itemView.findViewById(R.id.ad_advertiser);
            callToAction = itemView.findViewById(R.id.ad_call_to_action);
            blurImage = itemView.findViewById(R.id.iv_blur);
        }
    }
}
