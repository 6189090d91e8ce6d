/*
 * Shows a shuffled list of frames for the category named by the launching intent's "id" and "name"
 * extras, and mixes ads into that list. onCreate starts an asynchronous fetchFrames request. When
 * it succeeds, the request builds an AdsRecyclerAdapter and starts MultipleCustomNativeAds, which
 * feeds ads back through addAdToAdapter. For non-premium users, onCreate also loads an
 * interstitial and fills a campaign card from the next stored campaign. onBackPressed then uses
 * that card as an exit screen: a back press either tries the interstitial or reveals the card, and
 * a later press leaves.
 */
package com.lorbera.cbphotoeditornew.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.CampaignButtonClickListener;
import app.listeners.CampaignCardClickListener;
import app.ads.InterstitialAdManager;
import app.common.code.helpers.CodeShortcuts;
import app.prefs.transform.BlurTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.Retrofit.RetrofitClient;
import com.lorbera.cbphotoeditornew.model.campaign.Campaign;
import com.lorbera.cbphotoeditornew.model.mask.Mask;
import com.lorbera.cbphotoeditornew.utils.ads.MultipleCustomNativeAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.wang.avi.AVLoadingIndicatorView;

import app.adapter.AdsRecyclerAdapter;
import app.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FrameActivity extends AppCompatActivity {

    /**
     * Empty until a successful response replaces it with the fetched list, which is then shuffled
     * in place.
     */
    public List<Mask.Data> masks = new ArrayList<>();
    public RecyclerView recyclerView;
    public Context context;
    private ArrayList<Integer> imagesfromfolder = new ArrayList<Integer>();
    private ArrayList<String> imagepath = new ArrayList<String>();
    public String categoryId, categoryName;
    public TextView categoryNameView;
    public ImageView backButton;
    public AppPrefs preferences;
    public AdsRecyclerAdapter frameAdapter;
    public RelativeLayout rootView;
    public InterstitialAdManager adsHelper;
    public AVLoadingIndicatorView loadingIndicator;

    public CardView adCardView;
    public ImageView adAppIcon;
    public ImageView mainImage;
    public TextView adHeadline;
    public TextView adBody;
    public TextView adAdvertiser;
    public Button adCallToAction;
    public InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        // The premium check must come first, because adsHelper and adCardView are only assigned in
        // onCreate for non-premium users.
        if (!preferences.isPremium()) {
            // While the campaign card is showing, the next back press goes straight to super.onBackPressed().
            if (adCardView.getVisibility() == View.VISIBLE) {
                super.onBackPressed();
            } else if (!adsHelper.showInterstitial() && adCardView.getVisibility() == View.GONE) {
                adCardView.setVisibility(View.VISIBLE);
                // rootView is only looked up here. Hiding it leaves the campaign card as the
                // visible content until the next back press.
                rootView = findViewById(R.id.rootView);
                rootView.setVisibility(View.GONE);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        context = this;

        preferences = new AppPrefs(this);
        recyclerView = findViewById(R.id.recyclerview);
        // getStringExtra returns null for a missing extra, so categoryId and the title can both be
        // null.
        categoryId = getIntent().getStringExtra("id");
        categoryName = getIntent().getStringExtra("name");
        backButton = findViewById(R.id.img_back);
        categoryNameView = findViewById(R.id.tv_catname);
        categoryNameView.setText(categoryName);

        ImageView closeView = findViewById(R.id.iv_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        loadingIndicator = findViewById(R.id.loading);
        getSupportActionBar().hide();
        // The call is enqueued, so onCreate goes on to the ad setup while frames load. The loading
        // indicator is hidden in both callbacks.
        RetrofitClient.getService().fetchFrames("YOUR_API_KEY", categoryId).enqueue(new Callback<Mask>() {
            @Override
            public void onFailure(Call<Mask> call, Throwable t) {
                loadingIndicator.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(Call<Mask> call, Response<Mask> response) {
                Mask data = response.body();
                // Retrofit gives a null body for an unsuccessful HTTP status. In that case nothing
                // is set.
                loadingIndicator.setVisibility(View.GONE);
                if (data != null) {
                    masks = data.getData();
                    Collections.shuffle(masks);
                    // The masks are copied into an Object list so the adapter can hold Mask.Data
                    // entries alongside native ads and campaigns.
                    ArrayList<Object> items = new ArrayList<Object>(masks);
                    frameAdapter = new AdsRecyclerAdapter(items,context);
                    recyclerView.setAdapter(frameAdapter);
                    // The adapter is created just before this, because addAdToAdapter drops every
                    // ad while frameAdapter is null.
                    new MultipleCustomNativeAds(FrameActivity.this, FrameActivity.this::addAdToAdapter, 5);
                }
            }
        });

        if (!preferences.isPremium()) {
            adsHelper = new InterstitialAdManager(this);

            // This local shadows the preferences field. The stored interstitial placement id is
            // used unless it is empty, in which case the string resource is used.
            AppPrefs preferences = new AppPrefs(this);
            interstitialAd = new InterstitialAd(this,
                    preferences.getFacebookInterstitial().isEmpty()
                            ? getResources().getString(R.string.facebook_interstial)
                            : preferences.getFacebookInterstitial());
            interstitialAd.loadAd();

            adCardView = findViewById(R.id.card_ads);
            adAppIcon = findViewById(R.id.ad_app_icon);
            mainImage = findViewById(R.id.iv_main);
            adHeadline = findViewById(R.id.ad_headline);
            adBody = findViewById(R.id.ad_body);
            adAdvertiser = findViewById(R.id.ad_advertiser);
            adCallToAction = findViewById(R.id.ad_call_to_action);

            // nextCampaign() may return null. The card's text, images and click listeners are then
            // left as the layout defines them, but onBackPressed can still show the card.
            Campaign.Data campaign = new AppPrefs(this).nextCampaign();
            if (campaign != null) {
                adCallToAction.setText(campaign.getButtonText());
                adAdvertiser.setText(campaign.getBrandName());
                adBody.setText(campaign.getDescription());

                ImageView blurImage = findViewById(R.id.iv_blur);
                RequestManager requestManager = Glide.with(this);
                // The main image and the blurred background both come from loadCampaignImage with
                // the same base path. Only the background gets BlurTransformation.
                CodeShortcuts.loadCampaignImage(campaign, CodeShortcuts.builderOf("http://media.example/uploads/"), requestManager).into(mainImage);
                // The icon URL is the base path with campaign.getIcon() appended, cropped to a
                // circle.
                Glide.with(this).load(CodeShortcuts.builderOf("http://media.example/uploads/").append(campaign.getIcon()).toString()).circleCrop().into(adAppIcon);
                RequestManager blurRequestManager = Glide.with(this);
                CodeShortcuts.loadCampaignImage(campaign, CodeShortcuts.builderOf("http://media.example/uploads/"), blurRequestManager)
                        .transform(new BlurTransformation()).into(blurImage);

                adHeadline.setText(campaign.getTagline());
                // Tapping the card and tapping the button use separate listeners, each built from
                // the same campaign.
                adCardView.setOnClickListener(new CampaignCardClickListener(this, campaign));
                adCallToAction.setOnClickListener(new CampaignButtonClickListener(this, campaign));
            }
        }
    }

    // Adding an ad in adapter when loading is successful
    public boolean addAdToAdapter(Object type, int index) {
        // Ads that arrive before the frames response finds no adapter and are not inserted.
        if (frameAdapter != null) {
            // The Google native ad type is written out in full because the NativeAd import refers
            // to com.facebook.ads.NativeAd.
            if (type instanceof com.google.android.gms.ads.nativead.NativeAd) {
                frameAdapter.addUnifiedNativeAd(index, (com.google.android.gms.ads.nativead.NativeAd) type);
            } else if (type instanceof NativeAd) {
                frameAdapter.addNativeAd(index, (NativeAd) type);
            } else if (type instanceof Campaign.Data) {
                frameAdapter.addCampaign(index, (Campaign.Data) type);
            }
            // items.size() is read after the insert. For example, if the list then holds 8
            // entries, index 5 returns true and index 8 returns false. Objects of any other type
            // are not inserted but still get this check.
            return index < (frameAdapter.items.size());
        }
        // With no adapter yet, the result is true.
        return true;
    }

}
