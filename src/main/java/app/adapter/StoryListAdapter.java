/*
 * Shows up to five story thumbnails of one category. Each bind resets the premium badge and the
 * loading animation, then starts a Glide load of the thumbnail with a ThumbLoadListener that hides
 * the animation once the image is ready. It also attaches a StoryClickHandler that forwards taps
 * to whatever clickListener the owning code has set. Callers fill stories and then call
 * notifyDataSetChanged.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.model.story.StoryCategory;

import java.util.ArrayList;

public class StoryListAdapter extends RecyclerView.Adapter {

    public ArrayList<StoryCategory.Story> stories = new ArrayList<>();
    public StoryClickListener clickListener;
    @Override
    public int getItemCount() {
        // Caps the row at five items: 8 stories give 5, 3 give 3 and none gives 0. Stories beyond
        // the fifth are never bound.
        if (stories.size()<5){
            return stories.size();
        }else {
            return 5;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        StoryViewHolder storyViewHolder = (StoryViewHolder) holder;
        final StoryCategory.Story story = stories.get(position);
        ImageView premiumView = holder.itemView.findViewById(R.id.iv_premium);
        // Only the string "1" marks a premium story. Both branches set visibility because a
        // recycled holder keeps the previous story's state.
        if (story.getIsPremium().equals("1")){
            premiumView.setVisibility(View.VISIBLE);
        }else {
            premiumView.setVisibility(View.GONE);
        }

        ImageView imageView = holder.itemView.findViewById(R.id.iv_thumb);
        final LottieAnimationView lottieView = holder.itemView.findViewById(R.id.lottie);
        // The animation is shown again on every bind, since an earlier load may have hidden it on
        // this recycled view.
        lottieView.setVisibility(View.VISIBLE);
        RequestBuilder request = Glide.with(holder.itemView.getContext())
                .load("http://cdn.example/uploads/" + story.getStoryThumbImage())
                .placeholder(R.color.theme_white)
                .centerCrop();
        request.listener(new ThumbLoadListener(storyViewHolder,lottieView));
        request.into(imageView);
        holder.itemView.setOnClickListener(new StoryClickHandler(storyViewHolder,story));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_story,parent,false);
        return new StoryViewHolder(view);
    }


    public class StoryViewHolder extends RecyclerView.ViewHolder {
        // Lets the click handler reach this adapter's listener
        final StoryListAdapter adapter = StoryListAdapter.this;
        public StoryViewHolder(View itemView) {
            super(itemView);
        }
    }
    // Notified when a story thumbnail is tapped
    public interface StoryClickListener{
        void openStory(StoryCategory.Story story);
    }
}
