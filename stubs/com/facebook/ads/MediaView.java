// Stand-in for Facebook Audience Network's MediaView (not served): an empty view for layouts.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows no media, unlike the SDK view.
 */
public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
