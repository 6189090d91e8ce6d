/*
 * Wraps one inflated Google native ad row and wires its asset views into the NativeAdView, so that
 * adapters can later reach each asset through the view's getters.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbera.cbphotoeditornew.R;
import com.google.android.gms.ads.nativead.NativeAdView;

public class AdHolder extends RecyclerView.ViewHolder {

    public NativeAdView adView;

    public AdHolder(View v) {
        super(v);

        // The layout must contain an ad_view whose children carry all nine asset ids. Each setter
        // registers one child, so the ad SDK knows which view shows which asset.
        adView = v.findViewById(R.id.ad_view);
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
    }
}
