/*
 * Opens the story list for a category id and checks its rows, clicks, ad rows and back behaviour.
 * open() builds Story_activity with the name and id extras and waits until the served frames have
 * produced an adapter; row() scrolls a position into view so that its view holder exists. The
 * served admob setting native_beetween sets how many frames come before each campaign row, and
 * premium users get no such rows. Back first shows an exit card when no interstitial is available,
 * and finishes only on a second press.
 */
package com.lorbera.cbphotoeditornew.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbera.cbphotoeditornew.AppHost;
import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.ServedPrefs;
import com.lorbera.cbphotoeditornew.model.campaign.Campaign;
import com.lorbera.cbphotoeditornew.model.story.StoryFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoryActivityTest {
    /** Story_activity as StoryCategoryAdapter starts it, with the frames served. */
    static Story_activity open(String id, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Story_activity.class).putExtra("name", name).putExtra("id", id);
        Story_activity story = Robolectric.buildActivity(Story_activity.class, intent).setup().get();
        // The frames arrive asynchronously, so the adapter is null until the answer is handled.
        AppHost.settle(() -> story.adapter != null);
        return story;
    }

    /** The row at a position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // Views outside the visible area have no holder, so the list is scrolled and the looper
        // run before the holder is looked up.
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void framesWithBadgesAndCampaignRowOpenEditorAppAndExitCard() throws Exception {
        ServedPrefs.install(false);
        Story_activity story = open("1", "Love");
        RecyclerView list = story.findViewById(R.id.recyclerview);
        assertEquals("Love", ((android.widget.TextView) story.findViewById(R.id.tv_catname)).getText().toString());
        // 6 frames, native_beetween 4: a house campaign row at position 4
        assertEquals(7, story.adapter.getItemCount());
        assertTrue(story.adapter.items.get(4) instanceof Campaign.Data);
        for (int i = 0; i < 4; i++) {
            StoryFrame.Data frame = (StoryFrame.Data) story.adapter.items.get(i);
            View badge = row(list, i).findViewById(R.id.iv_premium);
            // The premium badge is visible exactly when the frame's isPremium is "1".
            assertEquals(frame.getIsPremium().equals("1"), badge.getVisibility() == View.VISIBLE);
        }

        StoryFrame.Data frame = (StoryFrame.Data) story.adapter.items.get(0);
        row(list, 0).performClick();
        Intent edit = shadowOf(story).getNextStartedActivity();
        assertEquals(Edit_activity.class.getName(), edit.getComponent().getClassName());
        // The editor gets full URLs: the served upload address followed by the frame's file names.
        assertEquals("http://cdn.example/uploads/" + frame.getStoryImage(), edit.getStringExtra("imageUrl"));
        assertEquals("http://cdn.example/uploads/" + frame.getStoryThumbImage(), edit.getStringExtra("imageThumb"));
        // The default is the opposite of the expected value, so a missing extra fails the
        // assertion instead of passing by chance.
        assertEquals(frame.getIsPremium().equals("1"), edit.getBooleanExtra("isPremium", !frame.getIsPremium().equals("1")));
        assertEquals("1", edit.getStringExtra("type"));

        Campaign.Data campaign = (Campaign.Data) story.adapter.items.get(4);
        row(list, 4).performClick();
        // A campaign row opens its own app URL instead of the editor.
        assertEquals(campaign.getAppUrl(), shadowOf(story).getNextStartedActivity().getDataString());

        // back: no interstitial, so the exit card once, then leave
        story.onBackPressed();
        assertEquals(View.VISIBLE, story.findViewById(R.id.card_ads).getVisibility());
        assertEquals(View.GONE, story.findViewById(R.id.rootView).getVisibility());
        assertFalse(story.isFinishing());
        story.findViewById(R.id.card_ads).performClick();
        // A click on the exit card opens a store page for another app.
        assertTrue(shadowOf(story).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/details?id=com.example."));
        story.onBackPressed();
        assertTrue(story.isFinishing());
    }

    @Test
    public void premiumUserGetsNoAdRowsAndLeavesAtOnce() throws Exception {
        ServedPrefs.install(true);
        Story_activity story = open("2", "Travel");
        // Category 2 serves five frames, and a premium user gets them with no campaign rows.
        assertEquals(5, story.adapter.getItemCount());
        story.onBackPressed();
        assertTrue(story.isFinishing());
    }

    @Test
    public void withSpacingOneEveryFrameIsFollowedByAnAdRowButTheLast() throws Exception {
        SharedPreferences prefs = ServedPrefs.install(false);
        // Rewrites the served admob JSON so that native_beetween is 1; commit() writes
        // synchronously, so the activity opened next reads the new value.
        prefs.edit().putString("admob", prefs.getString("admob", "").replace("\"native_beetween\":\"4\"", "\"native_beetween\":\"1\"")).commit();
        Story_activity story = open("2", "Travel");
        // Five frames with an ad row after each but the last gives 5 + 4 = 9 items, so frames sit
        // at the even positions 0, 2, 4, 6 and 8.
        assertEquals(9, story.adapter.getItemCount());
        for (int i = 0; i < 9; i++) {
            assertEquals(i % 2 == 0, story.adapter.items.get(i) instanceof StoryFrame.Data);
        }
    }

    @Test
    public void emptyAndFailedAnswersHideTheSpinner() throws Exception {
        ServedPrefs.install(false);
        // no such category: an empty list
        Story_activity story = open("9", "None");
        assertEquals(0, story.adapter.getItemCount());
        assertEquals(View.GONE, story.findViewById(R.id.loading).getVisibility());

        // Both the story list and FrameActivity are opened while answers fail, and the wait lasts
        // until both spinners are gone.
        try (AutoCloseable failing = ServedPrefs.failing()) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Story_activity.class).putExtra("name", "Love").putExtra("id", "1");
            Story_activity failed = Robolectric.buildActivity(Story_activity.class, intent).setup().get();
            intent = new Intent(RuntimeEnvironment.getApplication(), FrameActivity.class).putExtra("name", "Nature").putExtra("id", "1");
            FrameActivity frames = Robolectric.buildActivity(FrameActivity.class, intent).setup().get();
            AppHost.settle(() -> failed.findViewById(R.id.loading).getVisibility() == View.GONE
                    && frames.findViewById(R.id.loading).getVisibility() == View.GONE);
            // A failed answer leaves the adapter unset, unlike an empty answer, which sets an
            // empty one.
            assertEquals(null, failed.adapter);
        }
    }

    @Test
    public void closeImageFinishes() throws Exception {
        ServedPrefs.install(false);
        Story_activity story = open("3", "Birthday");
        story.findViewById(R.id.iv_close).performClick();
        assertTrue(story.isFinishing());
    }
}
