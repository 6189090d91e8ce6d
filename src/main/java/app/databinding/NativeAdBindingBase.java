/*
 * Holds the ten views of a native ad unit as public final fields, typed as the LinearLayout,
 * RelativeLayout, TextView, Button and MediaView widgets the layout uses. NativeAdBinding resolves
 * them from the inflated layout and passes them to this constructor in one fixed order, so callers
 * can fill in an ad through these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.ads.MediaView;

public abstract class NativeAdBindingBase extends ViewDataBinding {
    public final LinearLayout adChoicesContainer;
    public final RelativeLayout adUnit;
    public final LinearLayout adHeader;
    public final TextView bodyText;
    public final Button callToActionButton;
    public final MediaView iconMedia;
    public final MediaView mediaView;
    public final TextView socialContextText;
    public final TextView sponsoredLabel;
    public final TextView titleText;

    /**
     * Two MediaView parameters sit side by side, iconMedia before mediaView, and several TextView
     * parameters follow; swapping any of them would still compile but put a view in the wrong
     * field.
     */
    public NativeAdBindingBase(Object dataBindingComponent, View root,
                               int localFieldCount, LinearLayout adChoicesContainer,
                               RelativeLayout adUnit, LinearLayout adHeader, TextView bodyText,
                               Button callToActionButton, MediaView iconMedia, MediaView mediaView,
                               TextView socialContextText, TextView sponsoredLabel,
                               TextView titleText) {
        super(dataBindingComponent, root, localFieldCount);
        this.adChoicesContainer = adChoicesContainer;
        this.adUnit = adUnit;
        this.adHeader = adHeader;
        this.bodyText = bodyText;
        this.callToActionButton = callToActionButton;
        this.iconMedia = iconMedia;
        this.mediaView = mediaView;
        this.socialContextText = socialContextText;
        this.sponsoredLabel = sponsoredLabel;
        this.titleText = titleText;
    }
}
