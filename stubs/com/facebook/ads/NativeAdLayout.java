// Stand-in for Facebook Audience Network's NativeAdLayout (not served): a plain container. It is a
// LinearLayout here because the app's layouts use it where the binding classes read a LinearLayout.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Firebase's NativeAdLayout is a FrameLayout, not the LinearLayout it is in this stub.
 */
public class NativeAdLayout extends LinearLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }

    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
