/*
 * Shows a scrolling list of frame thumbnails with ads from three sources mixed in among them, all
 * held in one shared List<Object>. getItemViewType reads each element's runtime class and returns
 * a number. onCreateViewHolder inflates the layout and holder for that number. onBindViewHolder
 * fills the holder: a frame loads its thumbnail through Glide and opens Edit_activity on tap,
 * Google and Facebook native ads are filled in and registered with their SDK views, and a
 * Campaign.Data loads its images and opens its app URL. Ads enter through the three add methods,
 * which insert into the same list and notify the RecyclerView, so a position counts the ads placed
 * before it.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.airbnb.lottie.LottieAnimationView;
import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.activity.Edit_activity;
import com.lorbera.cbphotoeditornew.model.campaign.Campaign;
import com.lorbera.cbphotoeditornew.model.mask.Mask;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * One list mixes frame entries (Mask.Data) with three other item types. getItemViewType picks a
 * holder from each item's runtime type: Google's NativeAd gives 1, Facebook's NativeAd gives 2, Campaign.Data gives 3, and
 * anything else gives 0.
 */
public class AdsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * The empty list from the initializer is replaced in the constructor by the caller's own list
     * object, so the add methods change the caller's list, and any change the caller makes outside
     * them needs its own notify call.
     */
    public List<Object> items = new ArrayList<>();
    /**
     * Used to start Edit_activity from frame taps, to build the Facebook ad views and as the guard
     * for the Google ad icon load; it is checked for null only in that icon branch.
     */
    public Context context;


    /**
     * Both arguments are stored as given; a null list would fail at the first getItemCount.
     */
    public AdsRecyclerAdapter(List<Object> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Inserts a Google native ad at position index and shifts the element that was there, and
     * every later one, down by one. Only 0 <= index < size() inserts: an empty list, or an index
     * at or past the end, returns with no change, so an ad is never appended as the last element.
     * Example: with 5 frames, index 2 puts the ad at 2 and moves frames 2..4 to 3..5, while index
     * 5 is ignored. A negative index passes the guard and reaches List.add, which by the List
     * contract throws IndexOutOfBoundsException.
     */
    public void addUnifiedNativeAd(int index, com.google.android.gms.ads.nativead.NativeAd unifiedNativeAd) {
        if (items.isEmpty() || index >= items.size()) return;

        items.add(index, unifiedNativeAd);
        // Passing the same index makes the RecyclerView shift its later positions to match items.
        notifyItemInserted(index);
    }

    /**
     * Same guard and insertion as addUnifiedNativeAd, for a Facebook NativeAd, which
     * getItemViewType maps to 2.
     */
    public void addNativeAd(int index, NativeAd nativeAd) {
        if (items.isEmpty() || index >= items.size()) return;

        items.add(index, nativeAd);
        notifyItemInserted(index);
    }

    /**
     * Same guard and insertion again, for a Campaign.Data, which maps to 3 and is shown with the
     * custom_frame layout.
     */
    public void addCampaign(int index, Campaign.Data data) {
        if (items.isEmpty() || index >= items.size()) return;

        items.add(index, data);
        notifyItemInserted(index);
    }

    /**
     * Turns the number from getItemViewType into a layout and a holder: 1 gives admob_frame with
     * AdHolder, 2 gives native_ad_unit_insta with NativeAdViewHolder, and 3 gives custom_frame
     * with CustomAdViewHolder. Every other value, 0 included, gives frames_raw with
     * FrameViewHolder. These numbers must stay in step with getItemViewType, because
     * onBindViewHolder casts the holder to the class chosen here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType==1){
            View itemView = CodeShortcuts.inflate(parent, R.layout.admob_frame, parent, false);
            return new AdHolder(itemView);
        }
        else if(viewType==2){
            View itemView = CodeShortcuts.inflate(parent, R.layout.native_ad_unit_insta, parent, false);
            return new NativeAdViewHolder(itemView);
        }
        else if(viewType==3){
            View itemView = CodeShortcuts.inflate(parent, R.layout.custom_frame, parent, false);
            return new CustomAdViewHolder(itemView);
        }

        else {
            View itemView = CodeShortcuts.inflate(parent, R.layout.frames_raw, parent, false);
            return new FrameViewHolder(itemView);
        }
    }

    /**
     * Picks the branch first by the element's class: a Mask.Data goes to the frame branch, and
     * everything else is dispatched on viewType. An element that is neither Mask.Data nor one of
     * the three ad classes gets view type 0 and a FrameViewHolder, and no branch here binds it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final int viewType = getItemViewType(position);
        if(this.items.get(position) instanceof Mask.Data){
            // The cast holds because a Mask.Data matches none of the ad classes, so
            // getItemViewType gave it 0 and onCreateViewHolder built a FrameViewHolder.
            FrameViewHolder frameViewHolder = (FrameViewHolder) holder;
            Mask.Data data = (Mask.Data) items.get(position);
            // Shown again on every bind, because a recycled holder may still have it GONE from an
            // earlier load; the listener below hides it once this thumbnail arrives.
            frameViewHolder.lottieView.setVisibility(View.VISIBLE);
            // The thumbnail URL is the uploads base prefix followed by getFrameThumbImage(); the
            // theme_white colour fills the view until the image arrives.
            RequestBuilder request = Glide.with(frameViewHolder.itemView.getContext())
                    .load(CodeShortcuts.builderOf("http://media-host.example/uploads/").append(data.getFrameThumbImage()).toString())
                    .placeholder(R.color.theme_white)
                    ;



            // Returning false from both callbacks lets Glide go on as usual and set the loaded
            // image into the target. On failure nothing here runs, so the loading animation stays
            // visible.
            RequestListener hideLoader=  new RequestListener()
            {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {

                    // Hide the loading animation once the thumbnail is ready
                    frameViewHolder.lottieView.setVisibility(View.GONE);


                    return false;
                }
            };
            // into() starts the load; Glide clears any earlier request on this ImageView, so a
            // recycled holder does not keep showing the previous frame's image.
            request.listener(hideLoader);
            request.into(frameViewHolder.imageView);

            // The premium flag is a string: exactly "1" shows the badge and any other value hides
            // it. Both branches are needed so a recycled holder does not keep another frame's
            // badge. The flag must be non-null, since equals is called on it.
            if(data.getIsPremium().equals("1")){
                frameViewHolder.premiumBadge.setVisibility(View.VISIBLE);
            }
            else {
                frameViewHolder.premiumBadge.setVisibility(View.GONE);
            }

            // A tap on the whole row opens Edit_activity with the full image URL (base prefix plus
            // getFrameImage()), the thumbnail URL, the premium flag as a boolean and "type" set to
            // the string "0". The intent is built with the row view's context but started through
            // the adapter's context.
            frameViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(frameViewHolder.itemView.getContext(), Edit_activity.class);
                    intent.putExtra("imageUrl",  CodeShortcuts.builderOf("http://media-host.example/uploads/").append(data.getFrameImage()).toString());
                    intent.putExtra("imageThumb", "http://media-host.example/uploads/" + data.getFrameThumbImage());


                    // The same "1" rule as the badge, sent as a boolean extra.
                    intent.putExtra("isPremium",data.getIsPremium().equals("1"));
                    intent.putExtra("type","0");

                    context.startActivity(intent);

                }
            });

            // Same target and extras as the row tap; the extras are put in a different order,
            // which does not change the intent.
            frameViewHolder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent=new Intent(frameViewHolder.itemView.getContext(), Edit_activity.class);
                    intent.putExtra("imageUrl",  CodeShortcuts.builderOf("http://media-host.example/uploads/").append(data.getFrameImage()).toString());
                    intent.putExtra("isPremium",data.getIsPremium().equals("1"));
                    intent.putExtra("imageThumb", "http://media-host.example/uploads/" + data.getFrameThumbImage());
                    intent.putExtra("type","0");

                    context.startActivity(intent);

                }
            });
        }

else {
            // Only elements that are not Mask.Data reach this point.
            if (viewType == 1) {


                // This cast relies on getItemViewType returning 1 only for Google's NativeAd items.
                com.google.android.gms.ads.nativead.NativeAd ad = (com.google.android.gms.ads.nativead.NativeAd) items.get(position);
                // Headline, body and call-to-action text are set without a null check; each getter
                // returns a view registered on this NativeAdView, and each cast must match that
                // view's class.
                NativeAdView adView = ((AdHolder) holder).adView;


                ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());

                ((TextView) adView.getBodyView()).setText(ad.getBody());

                ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
                // The optional assets below follow one pattern. A null value hides its view with
                // INVISIBLE, which keeps its space in the layout; otherwise the value is shown and
                // the view is made visible. This way a recycled holder does not keep the previous
                // ad's price, store, rating or advertiser. Example: an ad with a price but no
                // store shows the price and leaves the store's slot blank.
                com.google.android.gms.ads.nativead.NativeAd.Image icon = ad.getIcon();
                if (icon == null) {
                    adView.getIconView().setVisibility(View.INVISIBLE);
                } else {
                    if (context != null) {
                        // The icon is loaded from its URI and circle-cropped. When context is null
                        // this branch is skipped, and the icon view keeps whatever visibility it
                        // already had.
                        RequestBuilder hh = Glide.with(adView.getIconView()).load(icon.getUri());
                        ((RequestBuilder) hh.circleCrop()).into((ImageView) adView.getIconView());
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }
                }
                if (ad.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(ad.getPrice());
                }
                if (ad.getStore() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(ad.getStore());
                }
                // getStarRating() is a Double, and its float value goes into the RatingBar.
                if (ad.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }
                if (ad.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }
                // Called last, after every asset view is filled, so the ad is attached to a fully
                // populated view and the SDK handles clicks and impressions through the registered
                // views.
                adView.setNativeAd(ad);
            } else if (viewType == 2) {

                final NativeAdViewHolder nativeHolder = (NativeAdViewHolder) holder;
                // A new NativeAdLayout is made on each bind only to pass to AdOptionsView as its
                // layout argument; it is never added to the holder's views.
                NativeAdLayout nativeAdLayout = new NativeAdLayout(context);


                NativeAd nativeAd = (NativeAd) items.get(position);
                if (nativeAd != null) {
                    // Add the AdChoices icon
                    NativeAdLayout adChoicesContainer = nativeHolder.itemView.findViewById(R.id.ad_choices_container);
                    // The container is emptied first because each bind adds a fresh AdOptionsView
                    // at index 0; without this step, a recycled holder would stack one options
                    // view per bind.
                    adChoicesContainer.removeAllViews();
                    // Set the Text.
                    nativeHolder.titleView.setText(nativeAd.getAdvertiserName());
                    nativeHolder.bodyText.setText(nativeAd.getAdBodyText());
                    nativeHolder.socialContextView.setText(nativeAd.getAdSocialContext());
                    nativeHolder.sponsoredView.setText(nativeAd.getSponsoredTranslation());
                    // Two leading spaces pad the call-to-action text. When the ad has no call to
                    // action the button goes INVISIBLE and keeps its space.
                    nativeHolder.callToAction.setText("  " + nativeAd.getAdCallToAction());
                    nativeHolder.callToAction.setVisibility(
                            nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);


                    AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
                    adChoicesContainer.addView(adOptionsView, 0);

                    // Only the icon, the main media view and the call-to-action button are passed
                    // as clickable, so taps on the title, body or labels do not trigger the ad,
                    // although the whole itemView is registered as the ad's view.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeHolder.iconMediaView);
                    clickableViews.add(nativeHolder.mediaView);
                    clickableViews.add(nativeHolder.callToAction);
                    nativeAd.registerViewForInteraction(nativeHolder.itemView, nativeHolder.mediaView, nativeHolder.iconMediaView, clickableViews);

                }
            }
            else if (viewType == 3) {
                // The cast holds because getItemViewType returns 3 only for Campaign.Data.
                final CustomAdViewHolder custHolder = (CustomAdViewHolder) holder;

                final Campaign.Data campaign = (Campaign.Data) items.get(position);

                custHolder.callToActionButton.setText(campaign.getButtonText());
                custHolder.advertiserView.setText(campaign.getBrandName());
                custHolder.bodyView.setText(campaign.getDescription());

                RequestManager requestManager = Glide.with(custHolder.itemView);
                // The main image request is built by CodeShortcuts.loadCampaignImage from the
                // campaign, a base URL builder and a Glide RequestManager; the same call is made
                // again below for the blurred copy.
                CodeShortcuts.loadCampaignImage(campaign, CodeShortcuts.builderOf("http://media-host.example/uploads/"), requestManager)
                        .into(custHolder.mainImageView);

                // The app icon URL is the base prefix followed by getIcon(), and the image is
                // circle-cropped.
                Glide.with(custHolder.itemView)
                        .load(CodeShortcuts.builderOf("http://media-host.example/uploads/").append(campaign.getIcon()).toString()).circleCrop()
                        .into(custHolder.appIconView);

                // A second request for the same campaign image, with BlurTransformation applied,
                // fills the blurred background view; each image view gets its own request.
                requestManager = Glide.with(custHolder.itemView);
                CodeShortcuts.loadCampaignImage(campaign, CodeShortcuts.builderOf("http://media-host.example/uploads/"), requestManager)
                        .transform(new BlurTransformation()).into(custHolder.blurImageView);


                custHolder.headlineView.setText(campaign.getTagline());

                // A tap on the row opens getAppUrl() with ACTION_VIEW. Any exception is caught and
                // printed, so the tap does nothing instead of crashing the app. Examples are
                // ActivityNotFoundException when no app handles the URI, or a NullPointerException
                // from Uri.parse when the URL is null.
                custHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(campaign.getAppUrl()));
                            custHolder.itemView.getContext().startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });




                // Repeats the row action, because the button consumes its own clicks and would
                // otherwise never reach the row listener.
                custHolder.callToActionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(campaign.getAppUrl()));
                            custHolder.itemView.getContext().startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });






            }
        }

    }

    /**
     * instanceof is false for null, so a null element gets 0. These four numbers are the contract
     * with onCreateViewHolder and onBindViewHolder, and a change to one must be made in all three
     * methods.
     */
    @Override
    public int getItemViewType(int position) {
        if(items.get(position) instanceof com.google.android.gms.ads.nativead.NativeAd){
            return 1;
        }
        if(items.get(position) instanceof NativeAd){
            return 2;
        }
        if(items.get(position) instanceof Campaign.Data){
            return 3;
        }

        else {
            return 0;
        }
    }

    /**
     * Counts ads as well as frames, because they share one list; every position the RecyclerView
     * passes in is an index into items.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the views of one frames_raw row, looked up once by id when the holder is created: the
     * thumbnail, the edit button, the premium badge and the Lottie loading animation.
     */
    public class FrameViewHolder extends RecyclerView.ViewHolder {


        public ImageView imageView;
        public Button editButton;
        public ImageView premiumBadge;
        public LottieAnimationView lottieView;

        public FrameViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.my_imageview);
            editButton = itemView.findViewById(R.id.btn_edit);
            premiumBadge = itemView.findViewById(R.id.iv_premium);
            lottieView = itemView.findViewById(R.id.lottie);


        }
    }


    /**
     * Holds the native_ad_unit_insta views for a Facebook ad. mediaView and iconMediaView are both
     * Facebook MediaViews, one for the main media and one for the icon, and both are handed to
     * registerViewForInteraction. The AdChoices container is not kept here; it is looked up on
     * each bind.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {

        public com.facebook.ads.MediaView mediaView;


        public MediaView iconMediaView;
        public TextView titleView;
        public TextView socialContextView;
        public TextView bodyText;
        public TextView sponsoredView;


        public Button callToAction;
        public NativeAdViewHolder(View itemView) {
            super(itemView);

            mediaView = itemView.findViewById(R.id.native_ad_media);
            titleView = itemView.findViewById(R.id.native_ad_title);
            bodyText = itemView.findViewById(R.id.native_ad_body);
            socialContextView = itemView.findViewById(R.id.native_ad_social_context);
            sponsoredView = itemView.findViewById(R.id.native_ad_sponsored_label);
            callToAction = itemView.findViewById(R.id.native_ad_call_to_action);
            iconMediaView = itemView.findViewById(R.id.native_ad_icon);

        }
    }



    /**
     * Holds the custom_frame views for a Campaign.Data; mainImageView and blurImageView receive
     * the same campaign image, one plain and one blurred.
     */
    public class CustomAdViewHolder extends RecyclerView.ViewHolder {

        public ImageView appIconView;
        public ImageView mainImageView;
        public TextView headlineView;
        public TextView bodyView;
        public TextView advertiserView;
        public Button callToActionButton;
        public ImageView blurImageView;


        public CustomAdViewHolder(View itemView) {
            super(itemView);

            appIconView = itemView.findViewById(R.id.ad_app_icon);
            mainImageView = itemView.findViewById(R.id.iv_main);
            headlineView = itemView.findViewById(R.id.ad_headline);
            bodyView = itemView.findViewById(R.id.ad_body);
            advertiserView = itemView.findViewById(R.id.ad_advertiser);
            callToActionButton = itemView.findViewById(R.id.ad_call_to_action);
            blurImageView = itemView.findViewById(R.id.iv_blur);

        }
    }


}
