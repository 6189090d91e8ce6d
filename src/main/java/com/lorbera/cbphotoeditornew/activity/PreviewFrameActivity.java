/*
 * Shows a finished image passed in the "image" intent extra and offers actions on it: copy it into
 * a folder on external storage, share it through a chooser (to any app or to one of two fixed
 * packages), open the store listing to rate the app, and go back. The save and share actions all
 * read the imagePath field that onCreate fills, so they depend on onCreate having run first. For
 * users who are not premium according to AppPrefs, onCreate also requests one native ad, assigns
 * its asset views, fills them through populateNativeAd and places the result in the ad
 * placeholder, and starts loading an interstitial ad.
 */
package com.lorbera.cbphotoeditornew.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.MediaScanCompletedListener;
import app.listeners.PreviewAdListener;
import app.prefs.AppPrefs;
import com.bumptech.glide.Glide;

import com.lorbera.cbphotoeditornew.R;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;
import java.util.Random;

public class PreviewFrameActivity extends AppCompatActivity {
    public ImageView backButton;
    public TextView rateUsView;
    public ImageView photoView;
    public RelativeLayout shareLayout;
    public RelativeLayout downloadLayout;
    public RelativeLayout facebookLayout;
    public RelativeLayout instagramLayout;
    /**
     * Starts empty, but onCreate replaces it with the "image" extra, which is null when the extra
     * is absent; saveImage and the share listeners all parse it as a Uri.
     */
    public String imagePath = "";
    /**
     * Set to this activity in onCreate; populateNativeAd loads the ad icon only while it is
     * non-null.
     */
    public Context activityContext;
    /**
     * The native ad currently shown; the ad load listener destroys it before storing a newer one.
     */
    public NativeAd nativeAd;
    /**
     * The "type" extra; the value "1" narrows the photo area with side padding.
     */
    public String type;
    /**
     * Created and loaded in onCreate only for non-premium users, so it stays null otherwise.
     */
    public InterstitialAd interstitialAd;
    public AppPrefs adConfig;

    /**
     * Shows the custom toast_layout view, centred vertically, for a short time.
     */
    public static void showToast(PreviewFrameActivity previewFrameActivity) {
        View toastView = previewFrameActivity.getLayoutInflater().inflate(R.layout.toast_layout, (ViewGroup) previewFrameActivity.findViewById(R.id.toast_layout));
        Toast toast = new Toast(previewFrameActivity.getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * Copies the file behind imagePath byte for byte into an instamask folder at the root of
     * external storage under a random name, then asks the media scanner to index the copy. It does
     * nothing when imagePath is null or empty, and it never reads the view parameter, so any click
     * source can call it.
     */
    public void saveImage(View view) {
        BufferedInputStream bufferedInputStream;
        BufferedOutputStream bufferedOutputStream;
        if (!(this.imagePath == null || this.imagePath.isEmpty())) {
            Uri imageUri = Uri.parse(this.imagePath);
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/instamask/");
            if (!file.exists()) {
                file.mkdirs();
            }
            String path = imageUri.getPath();
            String storagePath = Environment.getExternalStorageDirectory().getPath();
            // nextInt(9001) returns 0 to 9000, so the number is 999 to 9999: a draw of 0 gives
            // Pic_999.png and a draw of 9000 gives Pic_9999.png. A repeated draw reuses the
            // earlier name and replaces that file, because the output stream opens with append set
            // to false.
            String fileName = File.separatorChar + "instamask/Pic_" + (new Random().nextInt(9001) + 999) + ".png";
            Log.v("AAAAAAAA", "" + (storagePath + fileName));
            bufferedInputStream = null;
            bufferedOutputStream = null;
            try {
                bufferedInputStream = new BufferedInputStream(new FileInputStream(path));
                bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(storagePath + fileName, false));
                // Copies in 1024-byte chunks; read returns -1 at end of file, and only the count
                // bytes actually read are written, so the last partial chunk carries no stale
                // bytes.
                byte[] buffer = new byte[1024];
                int count;
                while ((count = bufferedInputStream.read(buffer)) != -1) {
                    bufferedOutputStream.write(buffer, 0, count);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // nothing saved: no scan, no "saved" toast
                Toast.makeText(this, "Image Not Saved", Toast.LENGTH_SHORT).show();
                return;
            } finally {
                try {
                    if (bufferedInputStream != null) {
                        bufferedInputStream.close();
                    }
                    if (bufferedOutputStream != null) {
                        bufferedOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Reached only after a copy that threw no IOException; the scan gets the full path of
            // the new file and no MIME type.
            MediaScannerConnection.scanFile(this, new String[]{new File(storagePath + fileName).toString()}, null, new MediaScanCompletedListener(this));
        }
    }

    /**
     * Fills the asset views of adView from nativeAd. Every asset view must already be assigned on
     * adView, because each getter result is cast and used directly.
     */
    public final void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // A present icon is loaded with Glide into the icon view and cropped to a circle; when an
        // icon exists but activityContext is null, the icon view keeps whatever visibility it had.
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else if (this.activityContext != null) {
            Glide.with(adView.getIconView()).load(icon.getUri()).circleCrop().into((ImageView) adView.getIconView());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // Optional assets the ad lacks are hidden with INVISIBLE, which keeps their layout space,
        // so the ad layout keeps its shape whether or not they are present.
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
        // Registers the ad with the view only after every asset view has been filled.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_preview_frame);
        getSupportActionBar().hide();
        this.activityContext = this;
        // onCreate later calls equals on this value, so the launching intent must supply a "type"
        // extra.
        this.type = getIntent().getStringExtra("type");
        TextView textView = (TextView) findViewById(R.id.tv_rate_us);
        this.rateUsView = textView;
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // Tries the store app's market scheme first; if no activity can handle it,
                    // startActivity throws ActivityNotFoundException and the same listing opens as
                    // a web URL instead.
                    Uri marketUri = Uri.parse("market://details?id=" + PreviewFrameActivity.this.getPackageName());
                    PreviewFrameActivity.this.startActivity(new Intent("android.intent.action.VIEW").setData(marketUri));
                } catch (ActivityNotFoundException e) {
                    Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=" + PreviewFrameActivity.this.getPackageName());
                    PreviewFrameActivity.this.startActivity(new Intent("android.intent.action.VIEW").setData(webUri));
                }
            }
        });
        this.photoView = (ImageView) findViewById(R.id.iv_dis);
        this.shareLayout = (RelativeLayout) findViewById(R.id.loutShare);
        this.downloadLayout = (RelativeLayout) findViewById(R.id.loutDownload);
        this.facebookLayout = (RelativeLayout) findViewById(R.id.loutfacebook);
        this.instagramLayout = (RelativeLayout) findViewById(R.id.loutInsta);
        this.backButton = (ImageView) findViewById(R.id.img_back);
        this.imagePath = getIntent().getStringExtra("image");
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.lout_photo);
        if (this.type.equals("1")) {
            // Adds 150 pixels of padding on the left and right only for type "1"; other types keep
            // the layout's own padding.
            relativeLayout.setPadding(150, 0, 150, 0);
        }
        // With a null or empty path the image view keeps whatever the layout sets.
        if (!TextUtils.isEmpty(this.imagePath)) {
            this.photoView.setImageURI(Uri.parse(this.imagePath));
        }
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PreviewFrameActivity.this.onBackPressed();
            }
        });
        // Each share listener builds the same SEND intent for the image; this one and the next pin
        // a target package with setPackage, while the general share leaves the target open.
        this.facebookLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setPackage("com.facebook.katana");
                    intent.putExtra("android.intent.extra.SUBJECT", "");
                    intent.setType("image/*");
                    // The read grant lets the receiving app read the FileProvider content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The content URI uses the package name as FileProvider authority, so a
                    // provider with that authority must be declared and the file must lie within
                    // its configured paths, or getUriForFile throws IllegalArgumentException,
                    // which the catch below only logs.
                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(PreviewFrameActivity.this.getApplicationContext(), PreviewFrameActivity.this.getPackageName(), new File(Uri.parse(PreviewFrameActivity.this.imagePath).toString())));
                    // putExtra replaces the empty SUBJECT set earlier, so the subject actually
                    // sent is "Instamask".
                    intent.putExtra("android.intent.extra.SUBJECT", "Instamask");
                    intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + PreviewFrameActivity.this.getPackageName() + "\nDownload CB Background Photo Editor app and make amazing photos using beautiful backgrounds");
                    PreviewFrameActivity.this.startActivity(Intent.createChooser(intent, "Share"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        this.instagramLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setPackage("com.instagram.android");
                    intent.putExtra("android.intent.extra.SUBJECT", "");
                    intent.setType("image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(PreviewFrameActivity.this.getApplicationContext(), PreviewFrameActivity.this.getPackageName(), new File(Uri.parse(PreviewFrameActivity.this.imagePath).toString())));
                    intent.putExtra("android.intent.extra.SUBJECT", "Instamask");
                    intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + PreviewFrameActivity.this.getPackageName() + "\nDownload CB Background Photo Editor app and make amazing photos using beautiful backgrounds");
                    PreviewFrameActivity.this.startActivity(Intent.createChooser(intent, "Share"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        this.shareLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.SUBJECT", "");
                    intent.setType("image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(PreviewFrameActivity.this.getApplicationContext(), PreviewFrameActivity.this.getPackageName(), new File(Uri.parse(PreviewFrameActivity.this.imagePath).toString())));
                    intent.putExtra("android.intent.extra.SUBJECT", "Instamask");
                    intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + PreviewFrameActivity.this.getPackageName() + "\nDownload CB Background Photo Editor app and make amazing photos using beautiful backgrounds");
                    PreviewFrameActivity.this.startActivity(Intent.createChooser(intent, "Share"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        this.downloadLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Forwards the clicked view, which saveImage does not read.
                PreviewFrameActivity.this.saveImage(view);
            }
        });
        AppPrefs appPrefs = new AppPrefs(this);
        this.adConfig = appPrefs;
        // Both ads are requested only when AppPrefs reports the user is not premium; premium users
        // get neither.
        if (!appPrefs.isPremium()) {
            Context context = this.activityContext;
            String adModNative = this.adConfig.getAdmobNative();
            // Would throw NullPointerException with this message on a null context;
            // activityContext was set to this earlier in onCreate.
            Objects.requireNonNull(context, "context cannot be null");
            AdLoader.Builder builder = new AdLoader.Builder(context, adModNative);
            // Runs for each loaded native ad and builds a fresh NativeAdView every time.
            NativeAd.OnNativeAdLoadedListener nativeAdListener = loadedAd -> {
                Log.d("ContentValues", "onUnifiedNativeAdLoaded: ");
                // The earlier ad is destroyed before its reference is replaced, so nativeAd
                // holds only the latest ad.
                NativeAd previousAd = this.nativeAd;
                if (previousAd != null) {
                    previousAd.destroy();
                }
                this.nativeAd = loadedAd;
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                // Inflated without a parent; every asset view is assigned on the NativeAdView
                // before populateNativeAd, which casts and uses each one.
                NativeAdView nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.admob_native_new, null);
                nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
                nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
                nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
                nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
                nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
                nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
                nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
                populateNativeAd(loadedAd, nativeAdView);
                // Clearing the placeholder first keeps a single ad view in it when another ad
                // arrives.
                frameLayout.removeAllViews();
                frameLayout.addView(nativeAdView);
            };
            builder.forNativeAd(nativeAdListener);
            PreviewAdListener previewAdListener = new PreviewAdListener(this);
            builder.withAdListener(previewAdListener);
            // Asks for custom mute-this-ad handling on ads from this loader.
            builder.withNativeAdOptions(new NativeAdOptions.Builder().setRequestCustomMuteThisAd(true).build());
            AdLoader adLoader = builder.build();
            // Requests one ad with a default AdRequest.
            adLoader.loadAds(new AdRequest.Builder().build(), 1);
            // An interstitial ID saved in AppPrefs takes precedence; when it is empty, the
            // facebook_interstial string resource supplies the ID.
            if (!this.adConfig.getFacebookInterstitial().isEmpty()) {
                this.interstitialAd = new InterstitialAd(this, this.adConfig.getFacebookInterstitial());
            } else {
                this.interstitialAd = new InterstitialAd(this, getResources().getString(R.string.facebook_interstial));
            }
            // Only starts loading; nothing in this class shows the interstitial.
            this.interstitialAd.loadAd();
        }
    }
}
