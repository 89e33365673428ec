package app.moment;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieViewFactory implements kotlin.jvm.functions.Function0 {

    public final CommentPanel fragment;

    public LottieViewFactory(CommentPanel fragment) {
        this.fragment = fragment;
    }

    /**
     * Builds a new animation view on every call and wires the like listener to the panel.
     */
    @Override
    public final Object invoke() {
        CommentPanel fragment = this.fragment;
        LottieAnimationView animationView = new LottieAnimationView(fragment.requireContext());
        animationView.setAnimation(2131886131);
        animationView.addAnimatorListener(new CommentPanel.LikeAnimationListener(fragment));
        return animationView;
    }
}
