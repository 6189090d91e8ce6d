/*
 * A Robolectric test of the sticker picker in Edit_activity that reuses
 * QuoteCategoryFragmentTest's editor and page helpers. It opens the picker, waits for the
 * categories to load, and checks the tabs and the Hearts page. It then taps a sticker and checks
 * that it reaches the editor and the picker closes.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbera.cbphotoeditornew.AppHost;
import com.lorbera.cbphotoeditornew.R;
import com.lorbera.cbphotoeditornew.ServedPrefs;
import com.lorbera.cbphotoeditornew.activity.Edit_activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerCategoryFragmentTest {
    @Test
    public void tabsAndGridsThenAStickerGoesToTheEditor() throws Exception {
        ServedPrefs.install(false);
        Edit_activity edit = QuoteCategoryFragmentTest.editor().get();
        edit.onStickerClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        StickerCategoryFragment picker = (StickerCategoryFragment) edit.getSupportFragmentManager().findFragmentById(R.id.frame);
        // settle runs the looper until the category answer has given the pager its pages.
        AppHost.settle(() -> picker.binding.viewPager.getAdapter().getCount() > 0);
        assertEquals(View.GONE, picker.binding.progressBar.getVisibility());
        ViewGroup tabs = (ViewGroup) picker.binding.tabLayout.getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("Hearts", ((TextView) tabs.getChildAt(1)).getText().toString());

        // Hearts is the second tab, at position 1.
        StickerFragment hearts = QuoteCategoryFragmentTest.page(picker.binding.viewPager, 1, StickerFragment.class);
        // 4 stickers, fewer than the 21 between ad rows
        assertEquals(4, hearts.adapter.getItemCount());

        int stickers = edit.stickerViews.size();
        // Position 2 is the third of the four stickers; the size taken before the tap lets the
        // test check for exactly one new sticker view.
        hearts.binding.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        // One idle is not enough here, so settle keeps running the looper until stickerViews has
        // grown.
        AppHost.settle(() -> edit.stickerViews.size() > stickers);
        assertEquals(stickers + 1, edit.stickerViews.size());
        assertEquals(0, edit.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(View.GONE, edit.findViewById(R.id.frame).getVisibility());
    }
}
