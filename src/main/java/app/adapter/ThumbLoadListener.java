/*
 * Glide listener that hides a story thumbnail's Lottie loading animation once the image is ready.
 * Both callbacks return false, so Glide still applies the result or the failure to the target
 * itself. On failure the animation stays visible.
 */
package app.adapter;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import com.airbnb.lottie.LottieAnimationView;

public class ThumbLoadListener implements RequestListener {
    public final LottieAnimationView lottieView;
    public ThumbLoadListener(StoryListAdapter.StoryViewHolder holder, LottieAnimationView lottieView) {
        this.lottieView = lottieView;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        lottieView.setVisibility(View.GONE);
        return false;
    }
}
