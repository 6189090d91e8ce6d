/*
 * Shows one RecyclerView list that mixes quote rows with three kinds of ad rows: Google native
 * ads, Facebook native ads and campaign cards. Callers fill the public items list with any of
 * these objects. getItemViewType picks a code from each item's runtime class, onCreateViewHolder
 * inflates the layout and holder for that code, and onBindViewHolder casts the item back and
 * copies its fields into the holder's views. Quote taps go to the public listener with the quote's
 * text, and campaign taps open the campaign's app URL with an ACTION_VIEW intent. Nothing here
 * calls a notify method after items changes, so whoever edits items must do that.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.QuoteBinding;
import app.prefs.transform.BlurTransformation;
import app.common.code.helpers.CodeShortcuts;
import com.bumptech.glide.Glide;
import androidx.databinding.DataBindingUtil;

import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.model.campaign.Campaign;
import com.lorbera.cbphotoeditornew.model.quote.Quote;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

public class MixedContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Receives only the text of a tapped quote. It must be set on the adapter before any quote row
     * is tapped, since onQuoteClicked calls it without a null check.
     */
    public interface OnQuoteClickListener {
        void onQuoteClick(String text);
    }


    /**
     * Holder for view type 2, inflated from native_ad_unit_small. It looks up each view by id
     * once, so binding does not search the view tree again.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {

        // Views of a small Facebook native ad unit.

        public MediaView media;
        public TextView title;
        public TextView body;
        public TextView socialContext;
        public TextView sponsoredLabel;
        public Button callToAction;
        /**
         * icon is a MediaView, not an ImageView, so that onBindViewHolder can pass it as the icon
         * argument of registerViewForInteraction.
         */
        public MediaView icon;

        public NativeAdViewHolder(View view) {

            super(view);
            media = view.findViewById(R.id.native_ad_media);
            title = view.findViewById(R.id.native_ad_title);
            body = view.findViewById(R.id.native_ad_body);
            socialContext = view.findViewById(R.id.native_ad_social_context);
            sponsoredLabel = view.findViewById(R.id.native_ad_sponsored_label);
            callToAction = view.findViewById(R.id.native_ad_call_to_action);
            icon = view.findViewById(R.id.native_ad_icon);

        }
    }

    /**
     * Holder for view type 0, which is also the fallback for every unknown item. Its row comes
     * from item_quote and is reached through the generated QuoteBinding.
     */
    public class QuoteViewHolder extends RecyclerView.ViewHolder {
        public QuoteBinding binding;

        public QuoteViewHolder(@NonNull View itemView) {
            super(itemView);
            // bind attaches the generated binding to the view that onCreateViewHolder already
            // inflated, and onBindViewHolder reaches quoteText through it.
            binding = DataBindingUtil.bind(itemView);
        }

        /**
         * Runs from the row click listener that onBindViewHolder sets. It forwards only the quote
         * text and ignores the view argument.
         */
        public void onQuoteClicked(Quote.QuoteCategoryText quote, View view) {
            listener.onQuoteClick(quote.getQuoteText());
        }

    }

    /**
     * Holder for view type 3, inflated from custom_sticker. mainImage and blurImage both get the
     * campaign image, and only the second is blurred.
     */
    public class CampaignViewHolder extends RecyclerView.ViewHolder {


        public TextView headline;
        public TextView body;
        public TextView advertiser;
        public ImageView mainImage;
        public ImageView blurImage;
        public Button callToAction;
        public ImageView appIcon;

        public CampaignViewHolder(View view) {
            super(view);
            appIcon = view.findViewById(R.id.ad_app_icon);
            mainImage = view.findViewById(R.id.iv_main);
            headline = view.findViewById(R.id.ad_headline);
            body = view.findViewById(R.id.ad_body);
            advertiser = view.findViewById(R.id.ad_advertiser);
            callToAction = view.findViewById(R.id.ad_call_to_action);
            blurImage = view.findViewById(R.id.iv_blur);

        }
    }

    /**
     * Holds the rows in display order, and each index is the RecyclerView adapter position. An
     * entry may be a Quote.QuoteCategoryText, either NativeAd class or a Campaign.Data.
     */
    public ArrayList<Object> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The codes are 1 for Google's NativeAd, 2 for the Facebook NativeAd, 3 for Campaign.Data
     * and 0 for the rest. onCreateViewHolder must map the same codes to the same holders.
     */
    @Override
    public int getItemViewType(int position) {

        // The Google class is spelled out in full because the plain NativeAd import names the
        // Facebook class, so these two checks test different types.
        if (items.get(position) instanceof com.google.android.gms.ads.nativead.NativeAd) {
            return 1;
        } else if (items.get(position) instanceof NativeAd) {
            return 2;
        } else if (items.get(position) instanceof Campaign.Data) {
            return 3;
        }
        // Any other object, null included, gets 0, and onBindViewHolder then casts it to
        // Quote.QuoteCategoryText.
        return 0;
    }

    /**
     * Called by QuoteViewHolder.onQuoteClicked with the text of the tapped quote.
     */
    public OnQuoteClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The code is computed once here and picks every branch below except the quote branch.
        int type = getItemViewType(position);

        // The quote case is chosen by holder class, not by code. This agrees with the code because
        // onCreateViewHolder returns a QuoteViewHolder only for unmatched codes.
        if (holder instanceof QuoteViewHolder) {
            final QuoteViewHolder quoteHolder = ((QuoteViewHolder) holder);
            Quote.QuoteCategoryText quote = (Quote.QuoteCategoryText) items.get(position);
            quoteHolder.binding.quoteText.setText(quote.getQuoteText());
            // A new click listener is set on every bind, so a recycled row never keeps the quote
            // from its earlier position.
            quoteHolder.binding.getRoot().setOnClickListener(view -> quoteHolder.onQuoteClicked(quote, view));
        } else if (type == 1) {
            final com.google.android.gms.ads.nativead.NativeAd nativeAd = (com.google.android.gms.ads.nativead.NativeAd) items.get(position);
            // onCreateViewHolder builds an AdHolder for code 1, so this cast holds. The casts
            // below need the NativeAdView's asset views to be TextView, Button, ImageView and
            // RatingBar as used.
            NativeAdView adView = ((AdHolder) holder).adView;
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

            // Each optional asset is checked for null, and its view is set visible or INVISIBLE on
            // every bind. INVISIBLE keeps the view's space, and a recycled row never shows a
            // hidden value from an earlier ad.
            com.google.android.gms.ads.nativead.NativeAd.Image icon = nativeAd.getIcon();
            if (icon == null) {
                adView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                // Glide loads the icon from its URI and crops it to a circle, tying the request to
                // the icon view.
                Glide.with(adView.getIconView()).load(icon.getUri()).circleCrop().into((ImageView) adView.getIconView());
                adView.getIconView().setVisibility(View.VISIBLE);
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

            // getStarRating returns a boxed number, so null means the ad has no rating. Otherwise
            // it is narrowed with floatValue for the RatingBar.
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

            // setNativeAd is called last, once every asset view holds this ad's values.
            adView.setNativeAd(nativeAd);


        } else if (type == 2) {
            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;

            // A new NativeAdLayout is made on every bind and is only passed to the AdOptionsView
            // constructor below.
            NativeAdLayout nativeAdLayout = new NativeAdLayout(holder.itemView.getContext());
            NativeAd ad = (NativeAd) items.get(position);
            if (ad != null) {
                // Add the Ad view into the ad container.
                NativeAdLayout adChoicesContainer = holder.itemView.findViewById(R.id.ad_choices_container);

                // The container is cleared before a new AdOptionsView goes in, so rebinding a
                // recycled row does not stack options views.
                adChoicesContainer.removeAllViews();
                // Set the Text.
                nativeAdViewHolder.title.setText(ad.getAdvertiserName());

                nativeAdViewHolder.body.setText(ad.getAdBodyText());
                nativeAdViewHolder.socialContext.setText(ad.getAdSocialContext());
                nativeAdViewHolder.sponsoredLabel.setText(ad.getSponsoredTranslation());
                // Two spaces are put before the call-to-action text. When the ad has no call to
                // action, the button becomes INVISIBLE and keeps its space.
                nativeAdViewHolder.callToAction.setText("  "+ad.getAdCallToAction());
                nativeAdViewHolder.callToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                AdOptionsView adOptionsView = new AdOptionsView(holder.itemView.getContext(), ad, nativeAdLayout);
                // Only the icon, media and call-to-action views are listed as clickable. The
                // title, body and label views are left out of the list.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdViewHolder.icon);
                clickableViews.add(nativeAdViewHolder.media);
                clickableViews.add(nativeAdViewHolder.callToAction);
                // Index 0 puts the options view first in the freshly cleared container.
                adChoicesContainer.addView(adOptionsView, 0);
                // Registers the whole row with the ad, giving media and icon as its media and icon
                // views and limiting clicks to clickableViews. It runs after the text is set and
                // the options view is added.
                ad.registerViewForInteraction(holder.itemView, nativeAdViewHolder.media, nativeAdViewHolder.icon, clickableViews);

            }


        } else if (type == 3) {
            // onCreateViewHolder builds a CampaignViewHolder for code 3, so this cast holds.
            CampaignViewHolder campaignViewHolder = ((CampaignViewHolder) holder);
            Campaign.Data campaign = (Campaign.Data) items.get(position);
            campaignViewHolder.callToAction.setText(campaign.getButtonText());
            campaignViewHolder.advertiser.setText(campaign.getBrandName());
            campaignViewHolder.body.setText(campaign.getDescription());
            // CodeShortcuts.loadCampaignImage receives the campaign, a builder holding the uploads
            // base URL and a Glide request manager. Its result is loaded into mainImage here, and
            // again with BlurTransformation into blurImage two lines down.
            CodeShortcuts.loadCampaignImage(campaign, (CodeShortcuts.builderOf("http://media-cdn.example/uploads/")), Glide.with(holder.itemView)).into(campaignViewHolder.mainImage);
            // The app icon URL is the same uploads base joined with getIcon(), cropped to a
            // circle.
            Glide.with(holder.itemView).load(CodeShortcuts.builderOf("http://media-cdn.example/uploads/").append(campaign.getIcon()).toString()).circleCrop().into(campaignViewHolder.appIcon);
            CodeShortcuts.loadCampaignImage(campaign, (CodeShortcuts.builderOf("http://media-cdn.example/uploads/")), Glide.with(holder.itemView)).transform(new BlurTransformation()).into(campaignViewHolder.blurImage);
            campaignViewHolder.headline.setText(campaign.getTagline());
            // The card and its button both open getAppUrl() with ACTION_VIEW. Each listener
            // captures this bind's campaign and holder.
            campaignViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any exception is caught and only printed, so a tap on a URL that no activity
                    // can open does nothing visible. This includes ActivityNotFoundException and a
                    // null URL.
                    try {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(campaign.getAppUrl()));
                        holder.itemView.getContext().startActivity(browserIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The button gets the same action as the card because a Button consumes its own taps,
            // so the card listener never sees them.
            campaignViewHolder.callToAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(campaign.getAppUrl()));
                        holder.itemView.getContext().startActivity(browserIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;

        // These codes must match getItemViewType. Any other code, 0 included, falls through to a
        // quote row.
        if (viewType == 1) {
            view = CodeShortcuts.inflate(parent, R.layout.admob_native_new, parent, false);
            return new AdHolder(view);
        } else if (viewType == 2) {
            view = CodeShortcuts.inflate(parent, R.layout.native_ad_unit_small, parent, false);
            return new NativeAdViewHolder(view);
        } else if (viewType == 3) {
            view = CodeShortcuts.inflate(parent, R.layout.custom_sticker, parent, false);
            return new CampaignViewHolder(view);
        }
        view = CodeShortcuts.inflate(parent, R.layout.item_quote, parent, false);
        return new QuoteViewHolder(view);
    }


}
