/*
 * Lists story categories fetched from the server in random order, with a no-network screen and a
 * retry button. onCreateView finds the views, checks connectivity once, and either loads or shows
 * the no-network layout. loadStories sends the request; its callback swaps in a new adapter on a
 * reply or returns to the no-network layout on failure. The stories field holds the last list
 * received and is reused when a reply has no body.
 */
package app.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.StoryCategoryAdapter;

import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.Retrofit.RetrofitClient;
import com.lorbera.cbphotoeditornew.Retrofit.RetrofitService;
import com.lorbera.cbphotoeditornew.model.story.StoryCategory;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoryFragment extends Fragment {

    public ArrayList<StoryCategory.Data> stories = new ArrayList<>();

    public StoryCategoryAdapter adapter;
    public RetrofitService service;

    public RecyclerView recyclerView;
    public RelativeLayout noNetworkLayout;
    public Button retryButton;
    public AVLoadingIndicatorView loadingIndicator;
    private ArrayList<String> st = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_story, container, false);
        recyclerView = view.findViewById(R.id.recyclerview);
        noNetworkLayout = view.findViewById(R.id.lout_nonet);
        retryButton = view.findViewById(R.id.btn_retry);
        service = RetrofitClient.getService();
        loadingIndicator = view.findViewById(R.id.loading);

        //check if there is network or not
        ConnectivityManager connectivityManager = (ConnectivityManager) requireContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // A missing active network and a known but unconnected one both count as offline.
        boolean isNetworkAvailable = (info != null && info.isConnected());

        if (isNetworkAvailable) {
            loadStories();
        } else {
            recyclerView.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
            loadingIndicator.setVisibility(View.GONE);
        }

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noNetworkLayout.setVisibility(View.GONE);
                loadingIndicator.setVisibility(View.VISIBLE);
                loadStories();
            }
        });

        return view;
    }

    public final void loadStories() {
        // Without an activity nothing is requested, so after a retry the loader stays shown.
        if (getActivity() != null) {
            SharedPreferences pref = getActivity().getSharedPreferences("com.lorbera.cbphotoeditornew", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();

            service.fetchStory_("YOUR_API_KEY").enqueue(new Callback<StoryCategory>() {
                @Override
                public void onResponse(Call<StoryCategory> call, Response<StoryCategory> response) {
                    // A reply with no body keeps the previous stories, which start empty, so the
                    // list shows the last loaded categories or nothing.
                    StoryCategory body = response != null ? response.body() : null;
                    if (body != null) {
                        stories = (ArrayList<StoryCategory.Data>) body.getData();
                    }
                    // Shuffling runs on each reply, so every load or retry shows the categories in
                    // a new order.
                    Collections.shuffle(stories);
                    // The adapter takes a list of Object, so the stories are copied into one. A
                    // fresh adapter is built and attached on every reply.
                    ArrayList<Object> storyData = new ArrayList<>(stories);
                    adapter = new StoryCategoryAdapter(storyData, getContext());
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setAdapter(adapter);
                    // A reply with any HTTP status counts as success here and clears both the
                    // no-network layout and the loader.
                    noNetworkLayout.setVisibility(View.GONE);
                    loadingIndicator.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<StoryCategory> call, Throwable t) {
                    // Views change only while an activity is attached; otherwise the failure leaves
                    // the screen as it is.
                    if (getActivity() != null) {
                        recyclerView.setVisibility(View.GONE);
                        noNetworkLayout.setVisibility(View.VISIBLE);
                        loadingIndicator.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

}
