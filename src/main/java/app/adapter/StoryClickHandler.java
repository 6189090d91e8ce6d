/*
 * Click listener for one story thumbnail. On a tap it reads the owning StoryListAdapter's current
 * clickListener through the holder and, when one is set, passes it the story captured at bind
 * time.
 */
package app.adapter;

import android.view.View;

import com.lorbera.cbphotoeditornew.model.story.StoryCategory;

public class StoryClickHandler implements View.OnClickListener {

    public final StoryListAdapter.StoryViewHolder holder;
    public final StoryCategory.Story story;
    public StoryClickHandler(StoryListAdapter.StoryViewHolder holder, StoryCategory.Story story) {
        this.holder = holder;
        this.story = story;
    }

    @Override
    public void onClick(View v) {
        StoryListAdapter.StoryClickListener clickListener = holder.adapter.clickListener;
        if (clickListener != null){
            clickListener.openStory(story);
        }
    }
}
