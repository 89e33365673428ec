/*
 * Function0 that builds a new LottieAnimationView on each invoke, playing the lottie_loading raw
 * animation, with a CommentPanel.LikeAnimationListener attached for the panel.
 */
package app.moment;

import com.airbnb.lottie.LottieAnimationView;
import com.veldevio.sirius.R;

public final class LottieViewFactory implements kotlin.jvm.functions.Function0 {

    public final CommentPanel fragment;

    public LottieViewFactory(CommentPanel fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        CommentPanel fragment = this.fragment;
        // requireContext throws if the panel isn't attached when invoke runs.
        LottieAnimationView animationView = new LottieAnimationView(fragment.requireContext());
        animationView.setAnimation(R.raw.lottie_loading);
        animationView.addAnimatorListener(new CommentPanel.LikeAnimationListener(fragment));
        return animationView;
    }
}
