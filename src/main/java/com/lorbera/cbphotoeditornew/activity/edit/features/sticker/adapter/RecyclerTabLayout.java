/*
 * Links a horizontal RecyclerView of tabs to a ViewPager. setUpWithAdapter installs the adapter
 * and adds a page listener to that adapter's pager. Both scroll and selection events go through
 * indicate, which stores the new position in the adapter, rebinds every tab and scrolls the row.
 * indicatorPosition is the only state the layout and its adapter share, and it starts at 0.
 */
package com.lorbera.cbphotoeditornew.activity.edit.features.sticker.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * A horizontal row of tabs for a ViewPager. The adapter's indicator follows the pager: it moves to
 * the next page once a swipe is past the position threshold, and the row scrolls to it.
 */
public class RecyclerTabLayout extends RecyclerView {
    private float positionThreshold = 0.6f;

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        protected final ViewPager viewPager;
        protected int indicatorPosition;

        public Adapter(ViewPager viewPager) {
            this.viewPager = viewPager;
        }
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setPositionThreshold(float positionThreshold) {
        this.positionThreshold = positionThreshold;
    }

    public void setUpWithAdapter(Adapter<?> adapter) {
        setAdapter(adapter);
        adapter.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a swipe, position is the page on the left. With the default 0.6
                // threshold, an offset of 0.7 from page 2 marks page 3, while 0.5 keeps page 2.
                indicate(adapter, positionOffset > positionThreshold ? position + 1 : position);
            }

            @Override
            public void onPageSelected(int position) {
                indicate(adapter, position);
            }
        });
    }

    private void indicate(Adapter<?> adapter, int position) {
        // A repeated position is skipped, so scroll events don't rebind on every frame; a position
        // past the last tab is ignored.
        if (position != adapter.indicatorPosition && position < adapter.getItemCount()) {
            adapter.indicatorPosition = position;
            adapter.notifyDataSetChanged();
            scrollToPosition(position);
        }
    }
}
