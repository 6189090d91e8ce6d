/*
 * Static helpers for the adapters and activities: layout inflation, string builders and Glide
 * campaign image loads.
 */
package app.common.code.helpers;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.lorbera.cbphotoeditornew.model.campaign.Campaign;

/**
 * Small helpers shared by the adapters and activities.
 */
public class CodeShortcuts {

    /**
     * Only parent's context is used; the view is inflated into root, which need not be parent.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    /** Loads the campaign's image (campaign_media) from the given upload base URL. */
    public static RequestBuilder<Drawable> loadCampaignImage(Campaign.Data campaign, StringBuilder baseUrl, RequestManager requestManager) {
        // Appends to baseUrl in place, so each call needs a fresh builder, such as one from
        // builderOf.
        return requestManager.load(baseUrl.append(campaign.getCampaignMedia()).toString());
    }
}
