package app.adapter;

import android.view.View;

import c.f.a.m.a_2;
import c.f.a.q.d_2;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Hides the loading animation only when a thumbnail load succeeds.
 */
public class ThumbLoadListener implements d_2 {
    public final LottieAnimationView lottieView;
    public ThumbLoadListener(StoryListAdapter.StoryViewHolder holder, LottieAnimationView lottieView) {
        this.lottieView = lottieView;
    }

    /**
     * On failure the animation stays visible.
     */
    @Override
    public boolean a(c.f.a.m.u.r e, Object model, c.f.a.q.h.h_2 target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean b(Object resource, Object model, c.f.a.q.h.h_2 target, a_2 dataSource, boolean isFirstResource) {
        lottieView.setVisibility(View.GONE);
        return false;
    }
}
