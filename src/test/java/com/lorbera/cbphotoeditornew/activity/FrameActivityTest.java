/*
 * Drives the frame list for one category, opened with the extras id "2" and name "Wedding" after
 * ServedPrefs.install(false). The test waits for the adapter and checks each frame row's premium
 * badge against its data. It then follows one frame through a row click and its edit button to the
 * Edit_activity extras, and follows the campaign row's call to action to its link. Finally it
 * checks that the first back press shows the exit card and only the second one finishes.
 */
package com.lorbera.cbphotoeditornew.activity;

import static com.lorbera.cbphotoeditornew.activity.StoryActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbera.cbphotoeditornew.AppHost;
import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.ServedPrefs;
import com.lorbera.cbphotoeditornew.model.campaign.Campaign;
import com.lorbera.cbphotoeditornew.model.mask.Mask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrameActivityTest {
    @Test
    public void framesWithBadgesAndCampaignRowOpenEditorAndExitCard() throws Exception {
        ServedPrefs.install(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrameActivity.class).putExtra("id", "2").putExtra("name", "Wedding");
        FrameActivity frames = Robolectric.buildActivity(FrameActivity.class, intent).setup().get();
        // frameAdapter is filled after setup returns, so the test waits until it is non-null;
        // reading items before then would hit a null adapter.
        AppHost.settle(() -> frames.frameAdapter != null);
        RecyclerView list = frames.findViewById(R.id.recyclerview);
        // 5 frames: a house campaign row at position 4
        assertEquals(6, frames.frameAdapter.getItemCount());
        // The cast pins the layout: position 4 must hold a Campaign.Data, and positions 0 to 3 are
        // cast to Mask.Data below, so any other order fails with a ClassCastException.
        Campaign.Data campaign = (Campaign.Data) frames.frameAdapter.items.get(4);
        for (int i = 0; i < 4; i++) {
            Mask.Data frame = (Mask.Data) frames.frameAdapter.items.get(i);
            // The badge must be visible exactly when getIsPremium() equals "1"; for example, a
            // frame with "0" whose badge is visible fails.
            assertEquals(frame.getIsPremium().equals("1"), row(list, i).findViewById(R.id.iv_premium).getVisibility() == View.VISIBLE);
        }

        Mask.Data frame = (Mask.Data) frames.frameAdapter.items.get(1);
        row(list, 1).performClick();
        row(list, 1).findViewById(R.id.btn_edit).performClick();
        // The row click and the edit button both start Edit_activity, so the loop pops two started
        // intents and checks them the same way: both image URLs are the uploads prefix followed by
        // the frame's file names, and type is "0".
        for (int i = 0; i < 2; i++) {
            Intent edit = shadowOf(frames).getNextStartedActivity();
            assertEquals(Edit_activity.class.getName(), edit.getComponent().getClassName());
            assertEquals("http://media-host.example/uploads/" + frame.getFrameImage(), edit.getStringExtra("imageUrl"));
            assertEquals("http://media-host.example/uploads/" + frame.getFrameThumbImage(), edit.getStringExtra("imageThumb"));
            // The default passed to getBooleanExtra is the opposite of the expected value, so a
            // missing isPremium extra fails instead of passing on its default.
            assertEquals(frame.getIsPremium().equals("1"), edit.getBooleanExtra("isPremium", !frame.getIsPremium().equals("1")));
            assertEquals("0", edit.getStringExtra("type"));
        }
        row(list, 4).findViewById(R.id.ad_call_to_action).performClick();
        // The call-to-action button must open the campaign's app URL as the intent data.
        assertEquals(campaign.getAppUrl(), shadowOf(frames).getNextStartedActivity().getDataString());

        // The first back press only swaps the screen: card_ads becomes visible, rootView becomes
        // gone, and the activity keeps running.
        frames.onBackPressed();
        assertEquals(View.VISIBLE, frames.findViewById(R.id.card_ads).getVisibility());
        assertEquals(View.GONE, frames.findViewById(R.id.rootView).getVisibility());
        assertFalse(frames.isFinishing());
        frames.onBackPressed();
        assertTrue(frames.isFinishing());
    }
}
