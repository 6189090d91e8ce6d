/*
 * Robolectric tests of the quote and sticker pickers that Edit_activity shows in its R.id.frame
 * container. Each test installs ServedPrefs before the editor exists, then opens the editor with
 * the extras a story frame passes. It opens a picker with onQuoteClick or onStickerClick and waits
 * in AppHost.settle until the backend answer fills the ViewPager. It then checks the tabs, pages,
 * ad rows, closing and rotation. The static helpers editor and page are shared with
 * StickerCategoryFragmentTest.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorbera.cbphotoeditornew.AppHost;
import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.ServedPrefs;
import com.lorbera.cbphotoeditornew.activity.Edit_activity;
import com.lorbera.cbphotoeditornew.model.campaign.Campaign;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class QuoteCategoryFragmentTest {
    /** Edit_activity as a story frame opens it. */
    public static ActivityController<Edit_activity> editor() {
        // Extras as a story frame passes them: the frame image and its thumbnail, isPremium false
        // and type "1".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Edit_activity.class)
                .putExtra("imageUrl", "http://cdn.example/uploads/story_love_1.png").putExtra("imageThumb", "http://cdn.example/uploads/story_love_1_thumb.png")
                .putExtra("isPremium", false).putExtra("type", "1");
        // setup() takes the activity through create, start and resume, so its views exist when the
        // caller gets it.
        return Robolectric.buildActivity(Edit_activity.class, intent).setup();
    }

    /** The page fragment the pager shows at a position. */
    public static <T> T page(ViewPager pager, int position, Class<T> type) {
        // Selecting the page and idling the main looper lets the pager attach that page, so the
        // fragment handed back already has its view.
        pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        // type.cast throws ClassCastException if the page at that position is another fragment
        // class, failing the test at this point.
        return type.cast(pager.getAdapter().instantiateItem(pager, position));
    }

    @Test
    public void tabsPagesAndAdRowsThenAQuoteGoesToTheEditor() throws Exception {
        ServedPrefs.install(false);
        Edit_activity edit = editor().get();
        edit.onQuoteClick(null);
        // Idling runs the fragment transaction that puts the picker into R.id.frame, so
        // findFragmentById can see it.
        shadowOf(Looper.getMainLooper()).idle();
        QuoteCategoryFragment picker = (QuoteCategoryFragment) edit.getSupportFragmentManager().findFragmentById(R.id.frame);
        // The category list comes from the network on another thread; settle keeps running the
        // looper until the pager has a page, or fails after 30 seconds.
        AppHost.settle(() -> picker.binding.viewPager.getAdapter().getCount() > 0);
        assertEquals(View.GONE, picker.binding.progressBar.getVisibility());
        // The TabLayout's first child is its strip of tab views, one per category, so three
        // children mean three categories, with "Life" third.
        ViewGroup tabs = (ViewGroup) picker.binding.tabLayout.getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("Life", ((TextView) tabs.getChildAt(2)).getText().toString());

        // Position 2 is the Life tab.
        QuoteFragment life = page(picker.binding.viewPager, 2, QuoteFragment.class);
        // 6 quotes: a house campaign row at position 5
        assertEquals(7, life.adapter.getItemCount());
        assertTrue(life.adapter.items.get(5) instanceof Campaign.Data);

        // The count before the click, so the added quote is found at exactly this index
        // afterwards.
        int texts = edit.photoEditor.addedViews.size();
        // The first quote of the page's category data, which should be the text shown at adapter
        // position 0.
        String quote = life.datum.getQuoteCategoryText().get(0).getQuoteText();
        // findViewHolderForAdapterPosition gives null for a position not laid out; page() idled
        // the looper, so position 0 has been laid out.
        life.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(texts + 1, edit.photoEditor.addedViews.size());
        assertEquals(quote, ((TextView) edit.photoEditor.addedViews.get(texts).findViewById(R.id.photo_editor_sdk_text_tv)).getText().toString());
        // Picking a quote leaves no back stack entry and hides the frame, so the picker is gone
        // and the editor shows again.
        assertEquals(0, edit.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(View.GONE, edit.findViewById(R.id.frame).getVisibility());
    }

    @Test
    public void failedAnswerHidesTheSpinnerAndCloseLeavesEachPicker() throws Exception {
        ServedPrefs.install(false);
        Edit_activity edit = editor().get();
        // Both pickers are opened while the value from ServedPrefs.failing() is open;
        // try-with-resources closes it after the loop, even when an assertion fails.
        try (AutoCloseable failing = ServedPrefs.failing()) {
            // Pass 0 opens the quote picker and pass 1 the sticker picker; each pass must leave
            // the frame empty for the next.
            for (int picker = 0; picker < 2; picker++) {
                if (picker == 0) {
                    edit.onQuoteClick(null);
                } else {
                    edit.onStickerClick(null);
                }
                shadowOf(Looper.getMainLooper()).idle();
                // The picker is reached only through its view and ids, because the two pickers are
                // different classes.
                View shown = edit.getSupportFragmentManager().findFragmentById(R.id.frame).getView();
                // The spinner going to GONE marks the end of the failed call; after that the pager
                // must have no pages.
                AppHost.settle(() -> shown.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
                assertEquals(0, ((ViewPager) shown.findViewById(R.id.view_pager)).getAdapter().getCount());
                // iv_close must take the picker off the screen: no back stack entry left and the
                // frame hidden.
                shown.findViewById(R.id.iv_close).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(0, edit.getSupportFragmentManager().getBackStackEntryCount());
                assertEquals(View.GONE, edit.findViewById(R.id.frame).getVisibility());
            }
        }
    }

    @Test
    public void rotatingKeepsEachPickerWithItsPages() throws Exception {
        ServedPrefs.install(false);
        // The controller is kept instead of the activity because recreate() replaces the activity,
        // and edit.get() then returns the new one.
        ActivityController<Edit_activity> edit = editor();
        for (int picker = 0; picker < 2; picker++) {
            if (picker == 0) {
                edit.get().onQuoteClick(null);
            } else {
                edit.get().onStickerClick(null);
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The pages must have loaded before rotating, so the recreated activity starts from a
            // filled picker.
            AppHost.settle(() -> ((ViewPager) edit.get().findViewById(R.id.view_pager)).getAdapter().getCount() > 0);
            // recreate() destroys the activity and builds a new one from its saved state; the
            // pager is then looked up again on the new activity.
            edit.recreate();
            ViewPager pager = edit.get().findViewById(R.id.view_pager);
            AppHost.settle(() -> pager.getAdapter().getCount() > 0);
            // The first page's fragment view is cast straight to RecyclerView, so that list must
            // be the root view of the page.
            Fragment first = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
            // Motivation has 5 quotes, Emoji 6 stickers
            assertEquals(5 + picker, ((RecyclerView) first.getView()).getAdapter().getItemCount());
            // Back closes the picker, so the next pass opens the other picker into an empty frame.
            edit.get().onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
