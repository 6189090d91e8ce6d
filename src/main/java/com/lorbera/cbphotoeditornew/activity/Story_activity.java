/*
 * Shows the story frames of one category, identified by the intent extras id and name, as a
 * shuffled RecyclerView list with native ads mixed in. onCreate fetches the frames asynchronously.
 * On success it builds StoryMixedAdapter and starts MultipleCustomNativeAds, which hands each
 * loaded ad back through addAdToList into the same items list. For non-premium users it also loads
 * an interstitial and fills a campaign card from AppPrefs.nextCampaign, which onBackPressed
 * reveals as an exit screen.
 */
package com.lorbera.cbphotoeditornew.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.StoryMixedAdapter;
import app.listeners.CampaignButtonClickListener;
import app.listeners.CampaignCardClickListener;
import app.prefs.AppPrefs;
import app.ads.InterstitialAdManager;
import app.prefs.transform.BlurTransformation;
import com.bumptech.glide.Glide;

import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.Retrofit.RetrofitClient;
import com.lorbera.cbphotoeditornew.model.campaign.Campaign;
import com.lorbera.cbphotoeditornew.model.story.StoryFrame;
import com.lorbera.cbphotoeditornew.utils.ads.MultipleCustomNativeAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Story_activity extends AppCompatActivity {


    public RecyclerView recyclerView;
    public Button adCallToAction;
    public TextView adHeadline, adBody, adAdvertiser;
    public ImageView mainImage;
    public InterstitialAd interstitialAd;
    public InterstitialAdManager adsHelper;
    public AppPrefs prefs;
    public CardView adsCard;
    public RelativeLayout rootView;
    public ImageView adAppIcon;
    public Context context;
    public String categoryId, categoryName;
    public TextView categoryNameView;
    public ImageView backButton;
    /**
     * Stays null until the frames response arrives, and addAdToList relies on that to tell whether
     * a list exists yet.
     */
    public StoryMixedAdapter adapter;
    public List<StoryFrame.Data> frames;
    public AVLoadingIndicatorView loadingIndicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_story);
        prefs = new AppPrefs(this);
        context = Story_activity.this;
        recyclerView = findViewById(R.id.recyclerview);

        categoryId = getIntent().getStringExtra("id");
        categoryName = getIntent().getStringExtra("name");

        backButton = findViewById(R.id.img_back);
        categoryNameView = findViewById(R.id.tv_catname);
        categoryNameView.setText(categoryName);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Story_activity.this.onBackPressed();
            }
        });

        ImageView closeView=findViewById(R.id.iv_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getSupportActionBar().hide();
        loadingIndicator = findViewById(R.id.loading);

        Call<StoryFrame> call = RetrofitClient
                .getService().fetchStoryFrames("YOUR_API_KEY", categoryId);


        call.enqueue(new Callback<StoryFrame>() {
            @Override
            public void onResponse(Call<StoryFrame> call, Response<StoryFrame> response) {
                // A null body, as from a non-success response, only hides the spinner and leaves
                // the list empty with no ad loader started.
                StoryFrame model = response.body();
                loadingIndicator.setVisibility(View.GONE);
                if (model != null) {
                    frames = model.getData();
                    // Shuffles in place before the copy below, so the adapter receives the
                    // shuffled order and each visit shows the frames differently.
                    Collections.shuffle(frames);
                    // Typed as Object so that frames, native ads and campaign items can share one
                    // list.
                    List<Object> items = new ArrayList<>(frames);
                    adapter = new StoryMixedAdapter(items, context);
                    recyclerView.setAdapter(adapter);
                    // The spacing defaults to 4, and the NativeBetween preference replaces it when
                    // it is non-empty. The value is incremented before it is passed, so a
                    // preference of "6" sends 7 and the default sends 5.
                    int interval = 4;
                    if (!prefs.getNativeBetween().equalsIgnoreCase("")) {
                        interval = Integer.parseInt(prefs.getNativeBetween());
                    }
                    new MultipleCustomNativeAds(Story_activity.this, Story_activity.this::addAdToList, ++interval);

                }
            }

            @Override
            public void onFailure(Call<StoryFrame> call, Throwable t) {
                loadingIndicator.setVisibility(View.GONE);


            }
        });


        // Premium users skip the interstitial and the campaign card entirely, leaving adsHelper
        // and adsCard null. onBackPressed touches them only on the non-premium path.
        if (!prefs.isPremium()) {
            adsHelper = new InterstitialAdManager(this);
            // Uses the stored Facebook interstitial placement when one is saved, otherwise the one
            // in the string resources.
            interstitialAd = new InterstitialAd(this, prefs.getFacebookInterstitial().isEmpty() ? getResources().getString(R.string.facebook_interstial) : prefs.getFacebookInterstitial());

            interstitialAd.loadAd();

            adsCard = findViewById(R.id.card_ads);
            adAppIcon = findViewById(R.id.ad_app_icon);
            mainImage = findViewById(R.id.iv_main);
            adHeadline = findViewById(R.id.ad_headline);
            adBody = findViewById(R.id.ad_body);
            adAdvertiser = findViewById(R.id.ad_advertiser);
            adCallToAction = findViewById(R.id.ad_call_to_action);
            AppPrefs appPrefs = new AppPrefs(this);

            // When no campaign is returned, the card keeps its layout defaults and gets no click
            // listeners.
            Campaign.Data next = appPrefs.nextCampaign();
            if (next != null) {
                adCallToAction.setText(next.getButtonText());
                adAdvertiser.setText(next.getBrandName());
                adBody.setText(next.getDescription());
                ImageView blurImage = findViewById(R.id.iv_blur);
                // Campaign media and icon are relative paths appended to the uploads base. The
                // same media is loaded twice, sharp into mainImage and blurred into iv_blur.
                Glide.with(this).load(new StringBuilder("http://cdn-server.example/uploads/").append(next.getCampaignMedia()).toString()).into(mainImage);
                Glide.with(this).load(new StringBuilder("http://cdn-server.example/uploads/").append(next.getIcon()).toString()).circleCrop().into(adAppIcon);

                Glide.with(this).load(new StringBuilder("http://cdn-server.example/uploads/").append(next.getCampaignMedia()).toString()).transform(new BlurTransformation()).into(blurImage);
                adHeadline.setText(next.getTagline());
                adsCard.setOnClickListener(new CampaignCardClickListener(this, next));
                adCallToAction.setOnClickListener(new CampaignButtonClickListener(this, next));


            }
        }

    }

    /**
     * For non-premium users the first Back press tries the interstitial. If showInterstitial
     * returns false and the card is GONE, the card is shown and rootView hidden instead of
     * leaving. The next press then finds the card VISIBLE and exits. A card in any other state,
     * such as INVISIBLE, also exits at once.
     */
    @Override
    public void onBackPressed() {
        if (!prefs.isPremium()) {
            if (adsCard.getVisibility() == View.VISIBLE) {
                super.onBackPressed();
            } else {
                if (adsHelper.showInterstitial() || adsCard.getVisibility() != View.GONE) {
                    super.onBackPressed();
                } else {
                    adsCard.setVisibility(View.VISIBLE);
                    rootView = findViewById(R.id.rootView);
                    rootView.setVisibility(View.GONE);
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Accepts AdMob or Facebook native ads and Campaign.Data, and ignores other types. It inserts
     * only when the list is non-empty and position is below its size, so it never appends at the
     * end. With 10 items, position 5 is inserted and the size becomes 11, while position 12 is
     * skipped and returns false. notifyItemInserted keeps the RecyclerView in step with the list.
     */
    public boolean addAdToList(Object item, int position)
    {

        if (adapter != null) {
            if (item instanceof com.google.android.gms.ads.nativead.NativeAd) {
                com.google.android.gms.ads.nativead.NativeAd nativeAd = (com.google.android.gms.ads.nativead.NativeAd) item;
                if (!adapter.items.isEmpty() && position < adapter.items.size()) {
                    adapter.items.add(position, nativeAd);
                    adapter.notifyItemInserted(position);
                }
            } else if (item instanceof NativeAd) {
                NativeAd nativeAd = (NativeAd) item;
                if (!adapter.items.isEmpty() && position < adapter.items.size()) {
                    adapter.items.add(position, nativeAd);
                    adapter.notifyItemInserted(position);
                }
            }
            else if (item instanceof Campaign.Data) {
                Campaign.Data campaign = (Campaign.Data) item;
                if (!adapter.items.isEmpty() && position < adapter.items.size() && campaign != null) {
                    adapter.items.add(position, campaign);
                    adapter.notifyItemInserted(position);
                }
            }

            // tells the ad loader whether the position is still inside the list
            return position < adapter.items.size();
        }
        // Returns true when no frames have loaded yet, since there is no list size to compare
        // against.
        return true;
    }


}
