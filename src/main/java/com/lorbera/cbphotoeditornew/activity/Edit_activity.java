/*
 * Lets a user lay stickers, text layers, a draggable tag and cropped pictures over a frame image
 * named by the launching intent, then renders the canvas to a JPEG and opens EditImageActivity
 * with it. onCreate wires the views and builds a PhotoEditorSDK around canvasView and bannerImage.
 * It then loads the frame with Glide and, 1000 ms later, offers the image-picking dialog. Picked
 * pictures flow through onActivityResult: request 1012 puts a gallery bitmap in
 * AppPrefs.cachedBitmap for FreeCropActivity, 5002 places that bitmap as a movable view, and the
 * crop request code turns a cropped uri into a sticker. Shared state includes currentSticker,
 * stickerViews, the text-style fields set by the add-text popup, and backPressed, which
 * onBackPressed sets and showSelectImageDialog reads.
 */
package com.lorbera.cbphotoeditornew.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import app.listeners.EditLayerListener;
import app.listeners.EditLayoutListener;
import app.listeners.LoginCallback;
import app.databinding.WatchAdsBindingBase;
import app.fragments.QuoteCategoryFragment;
import app.fragments.StickerCategoryFragment;
import app.prefs.AppPrefs;
import app.ads.InterstitialAdManager;
import app.ads.RewardedAdManager;
import app.prefs.sticker.FileHelper;
import app.prefs.sticker.StickerView;
import app.prefs.sticker.TextStickerBuilder;
import app.prefs.sticker.TextStickerView;
import app.prefs.transform.BlurTransformation;

import com.ahmedadeltito.photoeditorsdk.BrushDrawingView;
import com.ahmedadeltito.photoeditorsdk.MultiTouchListener;
import com.ahmedadeltito.photoeditorsdk.OnPhotoEditorSDKListener;
import com.ahmedadeltito.photoeditorsdk.PhotoEditorSDK;
import com.ahmedadeltito.photoeditorsdk.ViewType;
import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.Retrofit.RetrofitClient;
import com.lorbera.cbphotoeditornew.activity.edit.EditImageActivity;
import com.lorbera.cbphotoeditornew.model.campaign.Campaign;
import com.lorbera.cbphotoeditornew.utils.ads.BannerAds;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class Edit_activity extends AppCompatActivity implements OnPhotoEditorSDKListener {
    /**
     * Created once, on the first call to showSelectImageDialog, and reused after that;
     * onBackPressed dismisses it when it is showing.
     */
    public Dialog selectImageDialog;
    /**
     * The ad views among these are looked up in onCreate only for non-premium users and stay null
     * otherwise. watermark is hidden by openImageEditor before the canvas is rendered.
     */
    public ImageView watermark, textPreview, adAppIcon, adMainImage, bannerImage;
    /**
     * canvasLayout is the same view as canvasView in onCreate and is the view rendered to a
     * bitmap. stickerLayout holds bitmap stickers and 5002 images, inflateLayout holds crop
     * stickers, and previewLayout is shown by the preview button and hidden by iv_cancel.
     */
    public RelativeLayout canvasLayout, stickerLayout, inflateLayout, previewLayout;
    public LinearLayout footerLayout;
    /**
     * Stays null until onQuoteClick or onStickerClick looks it up, so onBackPressed checks it
     * before hiding it.
     */
    public FrameLayout fragmentFrame;
    /**
     * Holds a picked uri while the read-storage permission is requested under code 0;
     * onRequestPermissionsResult starts the crop from it once the permission is granted.
     */
    public Uri pendingCropUri;
    public AppPrefs appPrefs;

    /**
     * Set by onBackPressed and never reset, so the select-image dialog queued by onCreate is not
     * shown after any back press.
     */
    public boolean backPressed = false;

    /**
     * After onCreate this is the editor from the second builder, the one that also has the delete
     * view and the brush view; addOrUpdateText and the 5002 result both read its addedViews,
     * parentView and listener.
     */
    public PhotoEditorSDK photoEditor;
    /**
     * -1 means no colour was chosen: applyTextStyle then leaves the text view's colour as it is.
     * showAddTextPopup sets it from its argument and the colour seek bar overwrites it.
     */
    public int textColor = -1;
    /**
     * Kept across dialogs, so pressing yes without moving the seek bar reuses the last picked
     * colour, black at first.
     */
    public int tagColor = Color.BLACK;
    /**
     * Index into photoEditor.addedViews used by the update branch of addOrUpdateText. It stays -1
     * unless other code sets it.
     */
    public int editTextIndex = -1;
    /**
     * Not reset when the popup opens, so the last chosen font carries into the next text; null
     * until a font is tapped.
     */
    public Typeface selectedTypeface;
    public TextView textTag, adHeadline, adBody, adAdvertiser;
    /**
     * Overwritten in onCreate from the imageUrl and imageThumb extras, so they become null when
     * those extras are missing.
     */
    public String imageUrl = "", imageThumb = "";
    /**
     * Read from the intent; onCreate calls equals on it, so the extra has to be present. It is
     * forwarded to EditImageActivity unchanged.
     */
    public String type;
    public CardView cardAds;
    public Button adCallToAction;
    public ProgressBar progressBar;
    public RelativeLayout mainLayout;
    /**
     * Only read here: a bitmap sticker's onSelected turns its edit mode off when it is non-null.
     */
    public TextStickerView textSticker;
    /**
     * Created in onCreate after the frame request starts; bitmap stickers and crop stickers are
     * appended in the order they are added.
     */
    public ArrayList<View> stickerViews;
    /**
     * The one sticker in edit mode. Every add path turns edit mode off on the previous sticker
     * before replacing this reference, and the canvas actions turn it off before acting.
     */
    public StickerView currentSticker;

    /**
     * Non-null only when appPrefs.isPremium() is false, matching the one branch of onBackPressed
     * that reads it.
     */
    public InterstitialAdManager interstitialAdManager;

    /**
     * Comes from the intent and drives the premium badge and the extra passed to
     * EditImageActivity; the ads, watermark and remove-logo row follow appPrefs.isPremium()
     * instead.
     */
    public boolean isPremium;
    /**
     * Finger position minus the tag's margin, taken on ACTION_DOWN. Example: touch at raw x 300
     * with leftMargin 50 gives 250; moving to raw x 420 sets leftMargin to 420 - 250 = 170, so the
     * tag stays under the same point of the finger.
     */
    public int dragOffsetX;
    public int dragOffsetY;
    /**
     * 0 for the default alignment and 1, 2 and 3 for left, centre and right; applyTextStyle maps
     * these values to Gravity constants.
     */
    public int textGravity;

    /**
     * Collects camera and storage permissions not yet granted and requests them together under
     * code 101, returning false. It returns true only when neither permission needs asking. The
     * answer comes back in the 101 branch of onRequestPermissionsResult.
     */
    public static boolean requestStoragePermissions(Activity activity) {
        final int permissionReadStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        final int permissionCamera = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);

        final List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (permissionReadStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new String[0]), 101);
            return false;
        }

        return true;
    }

    /**
     * Logs the touch action kind and returns false, so the event is not consumed and the sticker's
     * own touch handling still runs.
     */
    public static boolean logTouchAction(View view, MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                Log.v("AAAAAAA", "ACTION_DOWN");
                break;

            case MotionEvent.ACTION_MOVE:

                Log.v("AAAAAAA", "ACTION_MOVE");
                break;

            case MotionEvent.ACTION_UP:

                Log.v("AAAAAAA", "ACTION_UP");
                break;

            case MotionEvent.ACTION_CANCEL:
                Log.v("AAAAAAA", "ACTION_CANCEL");
                break;
        }
        return false;
    }

    /**
     * Puts a bitmap on stickerLayout as a full-size StickerView and makes it the current sticker.
     * A null bitmap skips setBitmap, and a failing setBitmap is only logged, so the sticker view
     * is added in both cases.
     */
    public void addBitmapSticker(Bitmap bitmap) {
        final StickerView sticker = new StickerView(this);
        if (bitmap != null) {
            try {
                sticker.setBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onSelected(StickerView selected) {
                if (textSticker != null) {
                    textSticker.setInEdit(false);
                }
                currentSticker.setInEdit(false);
                currentSticker = selected;
                currentSticker.setInEdit(true);
            }

            @Override
            public void onDeleted() {
                // Removes the sticker from both the list and the layout, so the list keeps
                // matching what is on screen.
                stickerViews.remove(sticker);
                stickerLayout.removeView(sticker);
            }

            @Override
            public void onStickerChanged(StickerView sticker1) {
                final int from = stickerViews.indexOf(sticker1);
                final int to = stickerViews.size();
            }

        });

        // Returns false for every action so StickerView still handles the gesture. On ACTION_UP
        // and ACTION_CANCEL it fades bannerImage to full opacity after 20 ms.
        sticker.setOnTouchListener((view, ev) -> {

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    Log.v("AAAAAAA", "ACTION_DOWN");

                    break;

                case MotionEvent.ACTION_MOVE:

                    Log.v("AAAAAAA", "ACTION_MOVE");
                    break;

                case MotionEvent.ACTION_UP:

                    new Handler().postDelayed(() -> bannerImage.animate().alpha(1.0f).setDuration(150).start(), 20);

                    Log.v("AAAAAAA", "ACTION_UP");
                    break;

                case MotionEvent.ACTION_CANCEL:
                    new Handler().postDelayed(() -> bannerImage.animate().alpha(1.0f).setDuration(150).start(), 20);

                    Log.v("AAAAAAA", "ACTION_CANCEL");
                    break;
            }
            return false;
        });
        // MATCH_PARENT lets the sticker draw and take touches across the whole layout and not only
        // inside its bitmap.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        stickerLayout.addView(sticker, params);
        stickerViews.add(sticker);
        // Turn edit mode off on the previous sticker before the new one takes the currentSticker
        // reference.
        if (currentSticker != null) {
            currentSticker.setInEdit(false);
        }
        currentSticker = sticker;
        currentSticker.setInEdit(true);

    }

    @Override
    public void onBackPressed() {

        // Set first so the dialog posted 1000 ms after onCreate cannot appear while or after the
        // user leaves.
        backPressed = true;
        if (selectImageDialog != null && selectImageDialog.isShowing()) {
            selectImageDialog.dismiss();
        }

        // Each fragment opened by onQuoteClick or onStickerClick adds one back stack entry, so
        // each back press removes one.
        int backStack = getSupportFragmentManager().getBackStackEntryCount();
        // When the back stack holds entries, this press only pops it and
        // hides the fragment frame, and the ad branches below are skipped.
        if (backStack > 0) {

            FragmentManager fragment = getSupportFragmentManager();
            fragment.popBackStack();
            if (fragmentFrame != null) {
                fragmentFrame.setVisibility(View.GONE);
            }
        } else if (!appPrefs.isPremium()) {

            // cardAds and interstitialAdManager are assigned in onCreate only for non-premium
            // users, which is why they are read only on this branch. The card is shown only when
            // showInterstitial() returns false and the card is still hidden. A later press while the card is
            // visible goes to super.onBackPressed().
            if (cardAds.getVisibility() == View.VISIBLE) {
                super.onBackPressed();
            } else if (!interstitialAdManager.showInterstitial() && cardAds.getVisibility() == View.GONE) {
                cardAds.setVisibility(View.VISIBLE);
                ((RelativeLayout) findViewById(R.id.rootView)).setVisibility(View.GONE);
            } else {
                super.onBackPressed();
            }
        } else {
            // Premium users leave without any ad.
            super.onBackPressed();
        }
        if (selectImageDialog != null && selectImageDialog.isShowing()) {
            selectImageDialog.dismiss();
        }


    }

    /**
     * Left empty, so pointer capture changes have no effect on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, which is why the title and
        // full-screen flags are set at this point.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_edit_activity);


        // Created before any appPrefs.isPremium() check in this method and before onBackPressed
        // can read it.
        appPrefs = new AppPrefs(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // The custom bar's back icon finishes the activity, and its right area turns off sticker
        // edit mode and fades the frame to full opacity after 8 ms.
        LayoutInflater Inflater = LayoutInflater.from(Edit_activity.this);
        View view = Inflater.inflate(R.layout.actionbar_frame, null, false);

        ImageView imgNavigation = view.findViewById(R.id.imgNavigation);
        LinearLayout LoutRight = view.findViewById(R.id.loutRight);
        imgNavigation.setImageResource(R.drawable.icon_back);


        if (getSupportActionBar() != null) {
            getSupportActionBar().setCustomView(view);
        }

        imgNavigation.setOnClickListener(v -> finish());


        LoutRight.setOnClickListener(v -> {

            if (currentSticker != null) {
                currentSticker.setInEdit(false);
            }

            new Handler().postDelayed(() -> bannerImage.animate().alpha(1.0f).setDuration(150).start(), 8);

        });


        imageUrl = getIntent().getStringExtra("imageUrl");
        type = getIntent().getStringExtra("type");
        // This extra only toggles the premium badge here; the ads and watermark below follow
        // appPrefs.isPremium() instead.
        isPremium = getIntent().getBooleanExtra("isPremium", false);
        if (isPremium) {
            findViewById(R.id.tv_premium).setVisibility(View.VISIBLE);

        } else {
            findViewById(R.id.tv_premium).setVisibility(View.GONE);
        }
        mainLayout = (RelativeLayout) findViewById(R.id.loutMain);


        ImageView back = (ImageView) findViewById(R.id.image_back);
        ImageView close = (ImageView) findViewById(R.id.iv_close);
        ImageView iv_thumb = (ImageView) findViewById(R.id.iv_thumb);
        ImageView iv_cancel = (ImageView) findViewById(R.id.iv_cancel);

        previewLayout = findViewById(R.id.rtl_preview);
        // Only hides the preview layout; the banner created by the preview button is not removed
        // here.
        iv_cancel.setOnClickListener(v -> {
            previewLayout.setVisibility(View.GONE);
        });

        imageThumb = getIntent().getStringExtra("imageThumb");

        Glide.with(Edit_activity.this).load(imageThumb).into(iv_thumb);

        textPreview = (ImageView) findViewById(R.id.text_preview);
        // Non-premium set-up: the RewardedAdManager is created but not kept, the interstitial
        // manager is kept for onBackPressed, and the campaign card views are looked up.
        if (!appPrefs.isPremium()) {

            new RewardedAdManager(this);
            interstitialAdManager = new InterstitialAdManager(this);
            cardAds = findViewById(R.id.card_ads);
            adAppIcon = findViewById(R.id.ad_app_icon);
            adMainImage = findViewById(R.id.iv_main);
            adHeadline = findViewById(R.id.ad_headline);
            adBody = findViewById(R.id.ad_body);
            adAdvertiser = findViewById(R.id.ad_advertiser);
            adCallToAction = findViewById(R.id.ad_call_to_action);

            // nextCampaign may return null; then the card keeps its layout defaults and gets no
            // click listener.
            Campaign.Data data = appPrefs.nextCampaign();
            if (data != null) {
                adCallToAction.setText(data.getButtonText());
                adAdvertiser.setText(data.getBrandName());
                adBody.setText(data.getDescription());
                ImageView iv_blur = (ImageView) findViewById(R.id.iv_blur);

                Glide.with(this).load("http://media.example/uploads/" + data.getCampaignMedia()).into(adMainImage);
                Glide.with(this).load("http://media.example/uploads/" + data.getIcon()).circleCrop().into(adAppIcon);

                // The campaign image is loaded twice: sharp into adMainImage, and through
                // BlurTransformation into iv_blur.
                Glide.with(this).load("http://media.example/uploads/" + data.getCampaignMedia()).transform(new BlurTransformation()).into(iv_blur);
                adHeadline.setText(data.getTagline());

                // The card and its button both open the campaign's app url with ACTION_VIEW; any
                // exception from parsing or from a missing handler is only logged.
                cardAds.setOnClickListener(v -> {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(data.getAppUrl()));
                        startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                adCallToAction.setOnClickListener(v -> {

                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(data.getAppUrl()));
                        startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                });

            }
        }
        ImageView iv_prev = findViewById(R.id.iv_preview);
        // Each tap creates a new BannerAds for the admob_banner frame.
        iv_prev.setOnClickListener(v -> {
            previewLayout.setVisibility(View.VISIBLE);

            new BannerAds(this, (FrameLayout) findViewById(R.id.admob_banner));
        });

        // Routes through onBackPressed so the on-screen back arrow gets the same fragment, ad and
        // dialog handling as the system back key.
        back.setOnClickListener(v -> onBackPressed());

        // openImageEditor renders the canvas and hands the file to EditImageActivity.
        textPreview.setOnClickListener(this::openImageEditor);
        close.setOnClickListener(v -> finish());
        RelativeLayout canvasView = (RelativeLayout) findViewById(R.id.canvasView);

        bannerImage = (ImageView) findViewById(R.id.imgBanner);
        final ImageView imgGalley = (ImageView) findViewById(R.id.imgGalley);
        final ImageView imgText = (ImageView) findViewById(R.id.imgText);
        progressBar = (ProgressBar) findViewById(R.id.probrMain);
        textTag = findViewById(R.id.text_tag);
        inflateLayout = findViewById(R.id.loutInflate);
        stickerLayout = findViewById(R.id.lout_sticker);
        footerLayout = findViewById(R.id.loutFooter);
        RelativeLayout loutBoubble = findViewById(R.id.loutBoubble);

        canvasLayout = (RelativeLayout) findViewById(R.id.canvasView);

        watermark = (ImageView) findViewById(R.id.watermark);
        ImageView imgVideoad = findViewById(R.id.imgVideoad);

        LinearLayout removeLyt = findViewById(R.id.removeLyt);
        ImageView imgTag = (ImageView) findViewById(R.id.imgTag);


        // Only type "1" makes the canvas fill its parent and centres its content; other types keep
        // the layout params from the XML.
        if (type.equals("1")) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            canvasView.setLayoutParams(layoutParams);
            canvasView.setGravity(Gravity.CENTER);

        }
        imgTag.setOnClickListener(this::showEditTextDialog);

        // With MATCH_PARENT width, a rightMargin of -250 makes the tag wider than its parent minus
        // the left margin: in a 1080 px parent with leftMargin 50 it measures 1080 - 50 + 250 =
        // 1280 px, so moving right does not squeeze the text.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams1.leftMargin = 50;
        layoutParams1.topMargin = 50;
        layoutParams1.bottomMargin = -250;
        layoutParams1.rightMargin = -250;

        textTag.setLayoutParams(layoutParams1);
        textTag.setOnClickListener(v -> {
            Toast.makeText(Edit_activity.this, "hii", Toast.LENGTH_SHORT).show();
        });
        // drags the tag text by its margins
        textTag.setOnTouchListener((touchedView, event) -> {

            final int rawX = (int) event.getRawX();
            final int rawY = (int) event.getRawY();
            // ACTION_MASK strips the pointer index, so extra fingers are compared only by action
            // kind.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) textTag.getLayoutParams();
                    dragOffsetX = rawX - lParams.leftMargin;
                    dragOffsetY = rawY - lParams.topMargin;
                    break;
                case MotionEvent.ACTION_MOVE:
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textTag.getLayoutParams();
                    layoutParams.leftMargin = rawX - dragOffsetX;
                    layoutParams.topMargin = rawY - dragOffsetY;
                    // Reset on every move so the width keeps the same extra 250 px whatever the
                    // left and top margins become.
                    layoutParams.rightMargin = -250;
                    layoutParams.bottomMargin = -250;
                    textTag.setLayoutParams(layoutParams);
                    break;
            }
            // Consuming the event is what keeps ACTION_MOVE events coming after ACTION_DOWN.
            return true;
        });


        // The watermark, the video-ad button and the remove-logo row are shown together for
        // non-premium users and hidden together for premium ones.
        if (watermark != null && imgVideoad != null) {
            if (!appPrefs.isPremium()) {

                watermark.setVisibility(View.VISIBLE);
                imgVideoad.setVisibility(View.VISIBLE);
                removeLyt.setVisibility(View.VISIBLE);

            } else {
                watermark.setVisibility(View.GONE);
                imgVideoad.setVisibility(View.GONE);
                removeLyt.setVisibility(View.GONE);
            }


        }
        // Opens the go-pro dialog from the video-ad button.
        imgVideoad.setOnClickListener(this::showPremiumDialog);

        ArrayList<Integer> colorCodesList = new ArrayList<>();

        colorCodesList.add(getResources().getColor(R.color.black));
        colorCodesList.add(getResources().getColor(R.color.blue_color_picker));
        colorCodesList.add(getResources().getColor(R.color.brown_color_picker));
        colorCodesList.add(getResources().getColor(R.color.green_color_picker));
        colorCodesList.add(getResources().getColor(R.color.orange_color_picker));
        colorCodesList.add(getResources().getColor(R.color.red_color_picker));
        colorCodesList.add(getResources().getColor(R.color.red_orange_color_picker));
        colorCodesList.add(getResources().getColor(R.color.sky_blue_color_picker));
        colorCodesList.add(getResources().getColor(R.color.violet_color_picker));
        colorCodesList.add(getResources().getColor(R.color.white));
        colorCodesList.add(getResources().getColor(R.color.yellow_color_picker));
        colorCodesList.add(getResources().getColor(R.color.yellow_green_color_picker));

        PhotoEditorSDK.PhotoEditorSDKBuilder builder = new PhotoEditorSDK.PhotoEditorSDKBuilder(this);
        builder.parentView(canvasView);
        builder.childView(bannerImage);
        photoEditor = builder.buildPhotoEditorSDK();
        final BrushDrawingView bv = findViewById(R.id.drawing_view);
        // photoEditor ends up holding this second editor, which unlike the first also has
        // footerLayout as its delete view and the brush drawing view.
        final PhotoEditorSDK.PhotoEditorSDKBuilder builder1 = new PhotoEditorSDK.PhotoEditorSDKBuilder(this);
        builder1.parentView(canvasView);
        builder1.childView(bannerImage);
        builder1.deleteView(footerLayout);
        builder1.brushDrawingView(bv);
        PhotoEditorSDK editor = builder1.buildPhotoEditorSDK();
        photoEditor = editor;

        // The activity gets onStopViewChangeListener calls from both the editor and its brush
        // view.
        editor.onPhotoEditorSDKListener = this;
        editor.brushDrawingView.setOnPhotoEditorSDKListener(this);
        // The frame image decides whether the screen opens: a failed load finishes the activity,
        // and showSelectImageDialog then skips the dialog because isFinishing() is true.
        final RequestBuilder<Drawable> request = Glide.with(Edit_activity.this).load(imageUrl);
        RequestListener<Drawable> listener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                finish();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Only after the frame has loaded are the main layout shown, the spinner hidden
                // and EditLayoutListener attached to the frame's layout pass.
                mainLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                bannerImage.getViewTreeObserver().addOnGlobalLayoutListener(new EditLayoutListener(Edit_activity.this));
                // Returning false lets Glide still set the drawable into bannerImage itself.
                return false;
            }

        };
        // replaces any earlier listeners with this one
        request.listener(listener);
        request.into(bannerImage);
        bannerImage.setEnabled(false);

        // Created here; the callbacks that append to it run only later, from user actions and
        // activity results.
        stickerViews = new ArrayList<>();

        // Starts the gallery pick under 1012, the same code as the select-image dialog.
        imgGalley.setOnClickListener(v -> {

            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1012);
        });

        // Each text change is written back into the TextStickerView that reported it.
        new TextStickerBuilder(Edit_activity.this).textChangeListener =
                (stickerView, text) -> ((TextStickerView) stickerView).setText(text);

        // Opens the popup in add mode: null text and colour -1.
        imgText.setOnClickListener(v -> {
            if (currentSticker != null) {
                currentSticker.setInEdit(false);
            }
            showAddTextPopup(null, -1);
        });

        // The 1000 ms delay lets the frame request run first; showSelectImageDialog rechecks
        // backPressed and isFinishing() before showing.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSelectImageDialog(Edit_activity.this);
            }
        }, 1000);
    }

    /**
     * Launches CropImageActivity directly with the source uri and options packed in a bundle under
     * the cropper's extra keys. The result arrives in onActivityResult under
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    public final void startImageCrop(Uri imageUri) {
        CropImageOptions options = new CropImageOptions();
        options.guidelines = CropImageView.Guidelines.ON;
        options.multiTouchEnabled = true;
        // validate() checks the option values before they are parcelled into the intent.
        options.validate();
        options.validate();

        Intent intent = new Intent();
        intent.setClass(this, CropImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
        startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
    }


    /**
     * Shows a full-screen popup for writing a text layer with colour, alignment and font. Done
     * passes the text to addOrUpdateText in add mode when the given text is null or empty, and in
     * update mode otherwise.
     */
    public final void showAddTextPopup(String text, int colorCodeTextView) {

        // Alignment is reset to 0 on each open so an earlier choice does not carry over, while
        // textColor starts from the caller's colour.
        textGravity = 0;
        textColor = colorCodeTextView;
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.add_text_popup_window, null, false);

        EditText addTextEditText = popupView.findViewById(R.id.add_text_edit_text);
        ColorSeekBar addTextColorSeekBar = popupView.findViewById(R.id.colorseekbar);

        // Updates both the preview colour and textColor, which Done passes to addOrUpdateText.
        addTextColorSeekBar.setOnColorChangeListener((colorBarPosition, alphaBarPosition, color) -> {

            textColor = color;
            addTextEditText.setTextColor(color);
        });

        final ImageView al = popupView.findViewById(R.id.img_left);
        ImageView ac = popupView.findViewById(R.id.img_center);
        final ImageView ar = popupView.findViewById(R.id.img_right);

        // The values 1, 2 and 3 match the left, centre and right cases in applyTextStyle.
        al.setOnClickListener(v -> {

            textGravity = 1;
            addTextEditText.setGravity(Gravity.LEFT);


        });
        ac.setOnClickListener(v -> {
            textGravity = 2;

            addTextEditText.setGravity(Gravity.CENTER_HORIZONTAL);
        });
        ar.setOnClickListener(v -> {
            textGravity = 3;

            addTextEditText.setGravity(Gravity.RIGHT);
        });


        TextView tv_f1 = popupView.findViewById(R.id.tv_f1);
        TextView tv_f2 = popupView.findViewById(R.id.tv_f2);
        TextView tv_f3 = popupView.findViewById(R.id.tv_f3);
        TextView tv_f4 = popupView.findViewById(R.id.tv_f4);
        TextView tv_f5 = popupView.findViewById(R.id.tv_f5);
        TextView tv_f6 = popupView.findViewById(R.id.tv_f6);
        TextView tv_f7 = popupView.findViewById(R.id.tv_f7);
        TextView tv_f8 = popupView.findViewById(R.id.tv_f8);
        TextView tv_f9 = popupView.findViewById(R.id.tv_f9);
        TextView tv_f10 = popupView.findViewById(R.id.tv_f10);
        TextView tv_f11 = popupView.findViewById(R.id.tv_f11);
        TextView tv_f12 = popupView.findViewById(R.id.tv_f12);
        TextView tv_f13 = popupView.findViewById(R.id.tv_f13);
        TextView tv_f14 = popupView.findViewById(R.id.tv_f14);
        TextView tv_f15 = popupView.findViewById(R.id.tv_f15);
        TextView tv_f16 = popupView.findViewById(R.id.tv_f16);
        TextView tv_f17 = popupView.findViewById(R.id.tv_f17);
        TextView tv_f18 = popupView.findViewById(R.id.tv_f18);
        TextView tv_f19 = popupView.findViewById(R.id.tv_f19);
        TextView tv_f20 = popupView.findViewById(R.id.tv_f20);
        TextView tv_f21 = popupView.findViewById(R.id.tv_f21);
        TextView tv_f22 = popupView.findViewById(R.id.tv_f22);
        // Each font label loads its typeface from assets on every tap and keeps it in
        // selectedTypeface so Done can apply it.
        tv_f1.setOnClickListener(v -> {
            selectedTypeface = Typeface.createFromAsset(getAssets(), "fonts/f1.ttf");
            addTextEditText.setTypeface(selectedTypeface);
        });
        tv_f2.setOnClickListener(v -> {
            selectedTypeface = Typeface.createFromAsset(getAssets(), "fonts/f2.otf");
            addTextEditText.setTypeface(selectedTypeface);
        });
        tv_f3.setOnClickListener(v -> {
            selectedTypeface = Typeface.createFromAsset(getAssets(), "fonts/f3.otf");
            addTextEditText.setTypeface(selectedTypeface);
        });
        tv_f4.setOnClickListener(v -> {
            selectedTypeface = Typeface.createFromAsset(getAssets(), "fonts/f4.ttf");
            addTextEditText.setTypeface(selectedTypeface);
        });
        tv_f5.setOnClickListener(v -> {
            selectedTypeface = Typeface.createFromAsset(getAssets(), "fonts/f5.otf");
            addTextEditText.setTypeface(selectedTypeface);
        });

        tv_f6.setOnClickListener(v -> {
            selectedTypeface = Typeface.createFromAsset(getAssets(), "fonts/f6.ttf");
            addTextEditText.setTypeface(selectedTypeface);
        });
        tv_f7.setOnClickListener(v -> {
            selectedTypeface = Typeface.createFromAsset(getAssets(), "fonts/f7.otf");
            addTextEditText.setTypeface(selectedTypeface);
        });
        tv_f8.setOnClickListener(v -> {
            selectedTypeface = Typeface.createFromAsset(getAssets(), "fonts/f8.ttf");
            addTextEditText.setTypeface(selectedTypeface);
        });
        tv_f9.setOnClickListener(v -> {
            selectedTypeface = Typeface.createFromAsset(getAssets(), "fonts/f9.otf");
            addTextEditText.setTypeface(selectedTypeface);
        });
        tv_f10.setOnClickListener(v -> {
            selectedTypeface = Typeface.createFromAsset(getAssets(), "fonts/f10.ttf");
            addTextEditText.setTypeface(selectedTypeface);
        });
        tv_f11.setOnClickListener(v -> {
            selectedTypeface = Typeface.createFromAsset(getAssets(), "fonts/f11.otf");
            addTextEditText.setTypeface(selectedTypeface);
        });
        tv_f12.setOnClickListener(v -> {
            selectedTypeface = Typeface.createFromAsset(getAssets(), "fonts/f121.TTF");
            addTextEditText.setTypeface(selectedTypeface);
        });
        tv_f13.setOnClickListener(v -> {
            selectedTypeface = Typeface.createFromAsset(getAssets(), "fonts/f13.otf");
            addTextEditText.setTypeface(selectedTypeface);
        });
        tv_f14.setOnClickListener(v -> {
            selectedTypeface = Typeface.createFromAsset(getAssets(), "fonts/f14.TTF");
            addTextEditText.setTypeface(selectedTypeface);
        });
        tv_f15.setOnClickListener(v -> {
            selectedTypeface = Typeface.createFromAsset(getAssets(), "fonts/f15.ttf");
            addTextEditText.setTypeface(selectedTypeface);
        });
        tv_f16.setOnClickListener(v -> {
            selectedTypeface = Typeface.createFromAsset(getAssets(), "fonts/f16.ttf");
            addTextEditText.setTypeface(selectedTypeface);
        });
        tv_f17.setOnClickListener(v -> {
            selectedTypeface = Typeface.createFromAsset(getAssets(), "fonts/f17.otf");
            addTextEditText.setTypeface(selectedTypeface);
        });

        tv_f18.setOnClickListener(v -> {
            selectedTypeface = Typeface.createFromAsset(getAssets(), "fonts/f18.ttf");
            addTextEditText.setTypeface(selectedTypeface);
        });
        tv_f19.setOnClickListener(v -> {
            selectedTypeface = Typeface.createFromAsset(getAssets(), "fonts/f19.ttf");
            addTextEditText.setTypeface(selectedTypeface);
        });
        tv_f20.setOnClickListener(v -> {
            selectedTypeface = Typeface.createFromAsset(getAssets(), "fonts/f20.ttf");
            addTextEditText.setTypeface(selectedTypeface);
        });
        tv_f21.setOnClickListener(v -> {
            selectedTypeface = Typeface.createFromAsset(getAssets(), "fonts/f21.ttf");
            addTextEditText.setTypeface(selectedTypeface);
        });
        tv_f22.setOnClickListener(v -> {
            selectedTypeface = Typeface.createFromAsset(getAssets(), "fonts/f22.ttf");
            addTextEditText.setTypeface(selectedTypeface);
        });

        final TextView addTextDoneTextView = popupView.findViewById(R.id.add_text_done_tv);
        final TextView addTextCancelTextView = popupView.findViewById(R.id.add_text_cancel_tv);

        // Pre-fills only real text: null, the literal "null" and blank strings leave the field
        // empty. A colour of -1 shows the text in white.
        if (text != null && !text.equals("null") && !text.trim().equals("")) {
            addTextEditText.setText(text);
            addTextEditText.setTextColor(colorCodeTextView == -1 ? getResources().getColor(R.color.white) : colorCodeTextView);
        }
        final PopupWindow pop = new PopupWindow(Edit_activity.this);
        pop.setContentView(popupView);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the EditText inside the popup can take keyboard input.
        pop.setFocusable(true);
        pop.setBackgroundDrawable(null);
        pop.showAtLocation(popupView, Gravity.TOP, 0, 0);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open for typing in the popup.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        // Cancel closes the popup without changing any layer.
        addTextCancelTextView.setOnClickListener(view -> {
            pop.dismiss();
            showKeyboard();
        });
        addTextDoneTextView.setOnClickListener(view -> {
            // A space is appended, so "Hi" is stored as "Hi ". With text null or "" the last
            // argument is true and a new layer is added; a non-empty text updates the layer at
            // editTextIndex.
            addOrUpdateText(addTextEditText.getText().toString() + " ", textColor, selectedTypeface, textGravity, !(text != null && !text.isEmpty()));
            InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard using the Done view's window token, taken before the popup is
            // dismissed.
            in.hideSoftInputFromWindow(view.getWindowToken(), 0);
            pop.dismiss();
        });
    }

    /**
     * Add mode inflates a new text item into the editor's parent view and records it in
     * addedViews. Update mode restyles the item already at editTextIndex.
     */
    public void addOrUpdateText(String title, int colorCode, Typeface typeface, int alignment, final boolean isAddMode) {
        if (isAddMode) {
            PhotoEditorSDK editor = photoEditor;
            // Stored in editor.addTextRootView, so that field always refers to the most recently
            // added text item.
            editor.addTextRootView = ((LayoutInflater) editor.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.photo_editor_sdk_text_item_list, null);
            TextView textView = (TextView) editor.addTextRootView.findViewById(R.id.photo_editor_sdk_text_tv);
            applyTextStyle(textView, title, colorCode, typeface, alignment);
            MultiTouchListener touchListener = new MultiTouchListener(editor.deleteView, editor.parentView, editor.imageView, editor.onPhotoEditorSDKListener);
            // The size is read before the add below, so it equals the position the new view takes
            // in editor.addedViews.
            touchListener.position = editor.addedViews.size();
            // The editor receives the multi-touch callbacks for this item.
            touchListener.setOnMultiTouchListener(editor);
            editor.addTextRootView.setOnTouchListener(touchListener);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // New text items start centred in the editor's parent view.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            editor.parentView.addView(editor.addTextRootView, params);
            editor.addedViews.add(editor.addTextRootView);
        } else {
            // Update mode needs editTextIndex to be a valid position in addedViews. It starts
            // at -1.
            View addedView = photoEditor.addedViews.get(editTextIndex);
            if (addedView != null) {
                TextView textView = (TextView) addedView.findViewById(R.id.photo_editor_sdk_text_tv);
                applyTextStyle(textView, title, colorCode, typeface, alignment);
            }
        }
    }

    /**
     * Alignments 0 and 2 both centre the text, 1 and 3 pick left and right, and any other value
     * keeps the view's current gravity. A colour of -1 leaves the current text colour.
     */
    private void applyTextStyle(TextView textView, String title, int colorCode, Typeface typeface, int alignment) {
        if (alignment == 0) {
            textView.setGravity(Gravity.CENTER);
        }
        if (alignment == 1) {
            textView.setGravity(Gravity.LEFT);
        }
        if (alignment == 2) {
            textView.setGravity(Gravity.CENTER);
        }
        if (alignment == 3) {
            textView.setGravity(Gravity.RIGHT);
        }
        textView.setTypeface(typeface);
        textView.setText(title);
        if (colorCode != -1) {
            textView.setTextColor(colorCode);
        }
    }

    /**
     * Toggles the soft keyboard through toggleSoftInput; the text popup's Cancel and both buttons
     * of the tag dialog call it.
     */
    public void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
        // Matches on the ViewType ordinal, so the cases follow the enum's declaration order. Cases
        // 1 and 2 show footerLayout again; cases 0 and 3 only log.
        switch (viewType.ordinal()) {
            case 0:
                Log.i("BRUSH_DRAWING", "onStopViewChangeListener");
                break;
            case 1:
                Log.i("TEXT", "onStopViewChangeListener");
                footerLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                Log.i("IMAGE", "onStopViewChangeListener");
                footerLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                Log.i("EMOJI", "onStopViewChangeListener");
                break;
        }

    }

    /**
     * Renders the canvas to a JPEG and opens EditImageActivity with its path under request 987.
     * onActivityResult then calls onBackPressed when that screen returns.
     */
    public void openImageEditor(View v) {
        // Edit mode and the watermark are turned off first, so sticker handles and the watermark
        // are left out of the rendered image.
        if (currentSticker != null) {
            currentSticker.setInEdit(false);
        }
        watermark.setVisibility(View.GONE);


        Intent intent = new Intent(Edit_activity.this, EditImageActivity.class);

        String filePath = null;

        int width = canvasLayout.getWidth();
        int height = canvasLayout.getHeight();

        canvasLayout.setDrawingCacheEnabled(true);

        // The bitmap takes the canvas's current size at 4 bytes per pixel: 1080 x 1920 needs
        // 8,294,400 bytes. A width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvasLayout.draw(new Canvas(bitmap));

        try {
            File cache = FileHelper.getInstance(this).createFile("IMG_", ".jpg");

            FileOutputStream stream = new FileOutputStream(cache);
            // Quality 100 is the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

            stream.flush();
            stream.close();
            // Set only after the file is written; on an IO error it stays null and a null "image"
            // extra is still sent.
            filePath = cache.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        intent.putExtra("image", filePath);
        intent.putExtra("isPremium", isPremium);
        intent.putExtra("type", type);

        startActivityForResult(intent, 987);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent mainIntent) {
        super.onActivityResult(requestCode, resultCode, mainIntent);

        // Request 100 carries a Google sign-in result; a signed-in account is sent to loginUser
        // while a loader dialog is shown.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(mainIntent);

            try {
                GoogleSignInAccount acct = task.getResult(ApiException.class);


                if (acct != null) {


                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("device_token", "Global.firebaseDeviceToken");
                    hashMap.put("user_email", acct.getEmail());
                    hashMap.put("full_name", acct.getDisplayName());
                    hashMap.put("login_type", "goodle");
                    hashMap.put("device_type", "android");
                    // requireNonNull throws when the email is null. user_name is the text before the
                    // first '@', so "name@host" gives "name".
                    hashMap.put("user_name", Objects.requireNonNull(acct.getEmail()).split("@")[0]);
                    hashMap.put("identity", acct.getEmail());
                    LayoutInflater Inflater = LayoutInflater.from(this);
                    View view = Inflater.inflate(R.layout.item_loader, null, false);

                    // The loader dialog is handed to LoginCallback along with the activity.
                    Dialog d = new Dialog(this);
                    d.getWindow().setBackgroundDrawable(
                            new ColorDrawable(Color.TRANSPARENT));
                    d.setContentView(view);
                    d.show();
                    RetrofitClient.getService().loginUser("YOUR_API_KEY", hashMap).enqueue(new LoginCallback(this, d));
                    Log.e("Google login", "handleSignInResult: " + acct.getEmail());
                }
            } catch (ApiException e) {

                // A failed sign-in is only logged with its status code.
                Log.w("Google login", "signInResult:failed code=" + e.getStatusCode());
            }

        } else if (requestCode == 200 && resultCode == RESULT_OK) {

            // Request 200 brings an image uri from the cropper's pick flow.
            Uri imageUri = CropImage.getPickImageResultUri(this, mainIntent);

            // When the uri needs the storage permission, it waits in pendingCropUri and cropping resumes in
            // onRequestPermissionsResult under request code 0.
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                pendingCropUri = imageUri;
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            } else {
                startImageCrop(imageUri);
            }

        }
        // Checked whether or not a branch above ran; the crop code differs from 100 and 200.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            // The cropper returns its result as a parcelable extra under CROP_IMAGE_EXTRA_RESULT.
            CropImageView.CropResult result = mainIntent != null ? (CropImage.ActivityResult) mainIntent.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null;
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                // Unlike addBitmapSticker, crop stickers go on inflateLayout, use
                // EditLayerListener for their operations and only log touches.
                StickerView stickerView = new StickerView(this);
                if (resultUri != null) {
                    try {
                        // A failure decoding the cropped image is only logged, and the empty
                        // sticker is still added.
                        stickerView.setBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


                stickerView.setOperationListener(new EditLayerListener(this, stickerView));
                stickerView.setOnTouchListener(Edit_activity::logTouchAction);
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                inflateLayout.addView(stickerView, params);
                stickerViews.add(stickerView);
                if (currentSticker != null) {
                    currentSticker.setInEdit(false);
                }
                currentSticker = stickerView;
                currentSticker.setInEdit(true);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // An error result carries the exception, which is shown in a long toast.
                Exception error = result.getError();
                Toast.makeText(this, "Cropping failed: " + error, Toast.LENGTH_LONG).show();
            }

        }
        // Both the 1012 and 5002 branches run only on RESULT_OK.
        if (resultCode == RESULT_OK) {


            // The file path from the DATA column only confirms the picked uri maps to a file; the
            // bitmap itself is decoded from the uri. A null or empty path shows the retry toast.
            if (requestCode == 1012) {
                Uri selectedImageUri = mainIntent.getData();
                String picturePath = "";
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                if (selectedImageUri != null) {
                    Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        picturePath = cursor.getString(columnIndex);
                        if (picturePath != null && !picturePath.isEmpty()) {
                            try {
                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                                if (bitmap != null) {
                                    // The bitmap is passed to FreeCropActivity through the static
                                    // AppPrefs.cachedBitmap, and the 5002 branch below reads the
                                    // same field back.
                                    AppPrefs.cachedBitmap = bitmap;
                                    startActivityForResult(new Intent(Edit_activity.this, FreeCropActivity.class), 5002);
                                } else {

                                    Toast.makeText(this, "Please try again with new picture\uD83D\uDE07...!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(this, "Please try again with new picture\uD83D\uDE07...!", Toast.LENGTH_SHORT).show();
                        }

                        // Closed after both the path and the no-path branches.
                        cursor.close();
                    }
                }
            }
            // The image view is added centred to stickerLayout and appended to addedViews. Whatever
            // AppPrefs.cachedBitmap holds when this result arrives is what gets shown.
            if (requestCode == 5002) {
                PhotoEditorSDK editor = photoEditor;
                Bitmap croppedBitmap = AppPrefs.cachedBitmap;
                RelativeLayout layout = stickerLayout;
                View view = ((LayoutInflater) editor.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.photo_editor_sdk_image_item_list, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.photo_editor_sdk_image_iv);
                imageView.setImageBitmap(croppedBitmap);
                // The inner image view wraps its bitmap, and the inflated root view is then added
                // with its own WRAP_CONTENT params.
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // stickerLayout, the layout this view is added to, is passed as the touch
                // listener's parent.
                MultiTouchListener touchListener = new MultiTouchListener(editor.deleteView, layout, editor.imageView, editor.onPhotoEditorSDKListener);
                touchListener.setOnMultiTouchListener(editor);
                view.setOnTouchListener(touchListener);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                layout.addView(view, params);
                editor.addedViews.add(view);
            }

        }


        // Any result from EditImageActivity, including a cancel, runs onBackPressed, which can
        // show the campaign card or leave the screen.
        if (requestCode == 987) {

            onBackPressed();
        }
    }

    /**
     * Routes through onBackPressed so closing follows the same fragment, ad and dialog handling as
     * the back key.
     */
    public void onCloseClick(View view) {
        onBackPressed();
    }


    /**
     * Request code 0 resumes a crop left pending in pendingCropUri. Request 101 rechecks camera
     * and then storage, and calls startPickImageActivity only when both are granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           @NonNull int[] grantResults) {
        // Checked for every request code: a waiting uri with a first result of granted resumes the
        // crop; otherwise the cancel toast is shown.
        if (pendingCropUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            startImageCrop(pendingCropUri);
        } else {
            Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
        }
        // The 101 branch rereads the current permission state rather than grantResults, checking
        // camera before storage, so only one toast is shown even when both are missing.
        if (requestCode == 101) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "PixelPad Requires Access to Camara.", Toast.LENGTH_SHORT).show();
            } else if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "PixelPad Requires Access to Your Storage.", Toast.LENGTH_SHORT).show();
            } else {
                CropImage.startPickImageActivity(this);
            }
        }
    }


    /**
     * Shows the frame and swaps a new QuoteCategoryFragment into it. The transaction is added to
     * the back stack under the class name, so onBackPressed pops it and hides the frame.
     */
    public void onQuoteClick(View view) {
        fragmentFrame = findViewById(R.id.frame);
        if (fragmentFrame != null) {
            fragmentFrame.setVisibility(View.VISIBLE);
            FragmentManager addfragment = getSupportFragmentManager();
            FragmentTransaction transaction = addfragment.beginTransaction();
            transaction.replace(R.id.frame, new QuoteCategoryFragment());
            String name = QuoteCategoryFragment.class.getName();
            // adds the transaction to the back stack
            if (!transaction.isAddToBackStackAllowed()) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            transaction.addToBackStack(name);
            transaction.commit();
        }
    }

    /**
     * Same flow as onQuoteClick, with a StickerCategoryFragment in the frame.
     */
    public void onStickerClick(View view) {
        fragmentFrame = findViewById(R.id.frame);
        if (fragmentFrame != null) {
            fragmentFrame.setVisibility(View.VISIBLE);

            FragmentManager addfragment = getSupportFragmentManager();
            FragmentTransaction transaction = addfragment.beginTransaction();
            transaction.replace(R.id.frame, new StickerCategoryFragment());
            String name = StickerCategoryFragment.class.getName();
            // adds the transaction to the back stack
            if (!transaction.isAddToBackStackAllowed()) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            transaction.addToBackStack(name);
            transaction.commit();
        }
    }


    /**
     * Static and given the activity, so it can run from the delayed Runnable in onCreate. The
     * dialog and its listeners are built only on the first call; later calls only show it again.
     */
    public static void showSelectImageDialog(final Edit_activity activity) {

        final int width = activity.getResources().getDisplayMetrics().widthPixels;
        if (activity.selectImageDialog == null) {
            activity.selectImageDialog = new Dialog(activity);
            activity.selectImageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            activity.selectImageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so a touch outside the dialog does not close it; its close button or
            // onBackPressed dismiss it.
            activity.selectImageDialog.setCancelable(false);
            activity.selectImageDialog.setContentView(R.layout.select_image_dialog);
            // The width is six sevenths of the screen, using integer division: 1080 px gives 6480
            // / 7 = 925 px.
            activity.selectImageDialog.getWindow().setLayout(width * 6 / 7, LinearLayout.LayoutParams.WRAP_CONTENT);

            TextView select_image = activity.selectImageDialog.findViewById(R.id.select_image);
            ImageView close_button = activity.selectImageDialog.findViewById(R.id.close_button);

            if (select_image != null) {

                // Picking an image uses request 1012, the same flow as the gallery button.
                select_image.setOnClickListener(v -> {
                    activity.selectImageDialog.dismiss();
                    activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1012);
                });
            }


            if (close_button != null) {

                close_button.setOnClickListener(v -> {
                    activity.selectImageDialog.dismiss();

                });
            }
        }
        // Skipped once back has been pressed, since this runs 1000 ms after onCreate.
        // Also once finishing: a frame that fails to load closes it, and a dialog shown then crashes.
        if (!activity.backPressed && !activity.isFinishing()) {
            activity.selectImageDialog.show();
        }

    }

    /**
     * Edits the draggable tag with text and colour. Yes with empty input hides the tag and clears
     * its text; otherwise the tag is shown with the new text and tagColor.
     */
    public void showEditTextDialog(View imageTagId) {

        View dialogView = getLayoutInflater().inflate(R.layout.alert_dialogue_layout, null);
        final EditText tagInput = dialogView.findViewById(R.id.et_alert);
        final ColorSeekBar addTextColorSeekBar = dialogView.findViewById(R.id.colorseekbar);


        addTextColorSeekBar.setOnColorChangeListener((colorBarPosition, alphaBarPosition, color) -> {
            tagInput.setTextColor(color);
            // Stored in the field so the yes listener, and later dialogs, use the last picked
            // colour.
            tagColor = color;
        });


        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setView(dialogView);
        // Starts from the tag's current text, so yes without edits keeps it.
        tagInput.setText(textTag.getText().toString());
        alertDialog.setCancelable(false);

        DialogInterface.OnClickListener yesListener = (dialogInterface, i) -> {
            if (tagInput.getText().toString().equals("")) {
                textTag.setText("");
                textTag.setVisibility(View.GONE);
                // Both yes paths and cancel toggle the keyboard that was forced open when the
                // dialog appeared.
                showKeyboard();
            } else {
                textTag.setVisibility(View.VISIBLE);

                textTag.setText(tagInput.getText().toString());
                textTag.setTextColor(tagColor);
                showKeyboard();
            }

        };
        alertDialog.setPositiveButton("yes", yesListener);

        DialogInterface.OnClickListener cancelListener = (dialog, which) -> showKeyboard();
        alertDialog.setNeutralButton("cancel", cancelListener);

        AlertDialog alertDlg = alertDialog.create();

        alertDlg.show();


        // getButton returns the buttons only after show() has created them, which is why the
        // colours are set after show().
        alertDlg.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.theme_black));
        alertDlg.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(this.getColor(R.color.theme_black));
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the keyboard open for typing in the tag field.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

    }

    /**
     * Shows the go-pro dialog: its go-pro area closes the dialog and opens PlanSelectActivity, and
     * its close button only closes it. When bind returns null, neither listener is set.
     */
    public void showPremiumDialog(View iv_removelogo) {

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dailog_logout, null, false);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogView);
        WatchAdsBindingBase binding = DataBindingUtil.bind(dialogView);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes first means only the width and height change.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        // A transparent window background lets the layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (binding != null) {
            binding.goProLayout.setOnClickListener(v -> {
                dialog.dismiss();
                startActivity(new Intent(this, PlanSelectActivity.class));
            });
            dialogView.findViewById(R.id.close_button).setOnClickListener(v -> dialog.dismiss());
        }
        dialog.show();
    }

}
