// Stand-in for Facebook Audience Network's banner AdView (not served): an empty view that never loads.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    /**
     * Does nothing; the SDK requests a banner here.
     */
    public void loadAd() {
    }
}
