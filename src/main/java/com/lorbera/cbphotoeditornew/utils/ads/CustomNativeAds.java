/*
 * Turns one delivered ad into a view and puts it in the container, replacing what was there. The
 * constructor starts a MultipleCustomNativeAds chain with interval 2, so the ad arrives for
 * position 1, which show ignores. show picks the layout by the ad's runtime type, and because it
 * answers false the chain loads nothing further. Each of the three layouts must contain the view
 * ids that its branch looks up.
 */
package com.lorbera.cbphotoeditornew.utils.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.AdHolder;
import app.common.code.helpers.CodeShortcuts;
import app.prefs.transform.BlurTransformation;

import com.bumptech.glide.Glide;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.model.campaign.Campaign;

import java.util.Arrays;

/**
 * Shows one ad in a container: an AdMob native ad in admobLayout, else a Facebook native ad in
 * fbLayout, else the next house campaign in customLayout. Nothing for premium users (the loading
 * is done by MultipleCustomNativeAds). Set isEnabledAds to false to drop an ad that arrives late.
 */
public class CustomNativeAds {
    public final Activity activity;
    public final LinearLayout container;
    public final int admobLayout, fbLayout, customLayout;
    /**
     * Checked only when an ad arrives; clearing it later leaves an ad that is already shown in
     * place.
     */
    public boolean isEnabledAds = true;

    public CustomNativeAds(Activity activity, LinearLayout container, int admobLayout, int fbLayout, int customLayout) {
        this.activity = activity;
        this.container = container;
        this.admobLayout = admobLayout;
        this.fbLayout = fbLayout;
        this.customLayout = customLayout;
        new MultipleCustomNativeAds(activity, (ad, position) -> show(ad), 2);
    }

    /** Puts the ad into the container; always answers false, as one ad is enough. */
    public boolean show(Object ad) {
        // The chain delivers null when no house campaign is stored, and the container then stays
        // as it was.
        if (!isEnabledAds || container == null || ad == null) {
            return false;
        }
        View view;
        if (ad instanceof com.google.android.gms.ads.nativead.NativeAd) {
            com.google.android.gms.ads.nativead.NativeAd nativeAd = (com.google.android.gms.ads.nativead.NativeAd) ad;
            // Each branch inflates without attaching, so the container is touched only once the
            // view is complete.
            view = CodeShortcuts.inflate(container, admobLayout, container, false);
            NativeAdView adView = new AdHolder(view).adView;
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            adView.setNativeAd(nativeAd);
        } else if (ad instanceof NativeAd) {
            NativeAd nativeAd = (NativeAd) ad;
            view = CodeShortcuts.inflate(container, fbLayout, container, false);
            ((TextView) view.findViewById(R.id.native_ad_title)).setText(nativeAd.getAdvertiserName());
            ((TextView) view.findViewById(R.id.native_ad_body)).setText(nativeAd.getAdBodyText());
            Button callToAction = view.findViewById(R.id.native_ad_call_to_action);
            callToAction.setText(nativeAd.getAdCallToAction());
            MediaView media = view.findViewById(R.id.native_ad_media);
            MediaView icon = view.findViewById(R.id.native_ad_icon);
            // The Facebook SDK handles clicks on the icon, media and call-to-action views passed
            // here.
            nativeAd.registerViewForInteraction(view, media, icon, Arrays.asList(icon, media, callToAction));
        } else {
            // Any other non-null object is treated as a house campaign.
            Campaign.Data campaign = (Campaign.Data) ad;
            view = CodeShortcuts.inflate(container, customLayout, container, false);
            // Campaign icon and image paths are relative and are joined to this base prefix.
            String base = "http://cdn.example/uploads/";
            ((TextView) view.findViewById(R.id.ad_headline)).setText(campaign.getTagline());
            ((TextView) view.findViewById(R.id.ad_body)).setText(campaign.getDescription());
            ((TextView) view.findViewById(R.id.ad_advertiser)).setText(campaign.getBrandName());
            Button callToAction = view.findViewById(R.id.ad_call_to_action);
            callToAction.setText(campaign.getButtonText());
            Glide.with(activity).load(base + campaign.getIcon()).circleCrop().into((ImageView) view.findViewById(R.id.ad_app_icon));
            CodeShortcuts.loadCampaignImage(campaign, CodeShortcuts.builderOf(base), Glide.with(activity)).into((ImageView) view.findViewById(R.id.iv_main));
            // The same campaign image loads a second time through a blur transform, for the
            // backdrop view.
            CodeShortcuts.loadCampaignImage(campaign, CodeShortcuts.builderOf(base), Glide.with(activity))
                    .transform(new BlurTransformation()).into((ImageView) view.findViewById(R.id.iv_blur));
            // Both the whole ad and its button open the campaign's app URL. Any failure to start
            // the activity, such as no app that can handle it, is printed and ignored.
            View.OnClickListener open = v -> {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(campaign.getAppUrl())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            };
            view.setOnClickListener(open);
            callToAction.setOnClickListener(open);
        }
        // Clearing first keeps at most one ad in the container.
        container.removeAllViews();
        container.addView(view);
        return false;
    }
}
