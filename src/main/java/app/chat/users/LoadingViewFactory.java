/*
 * Each time it is invoked as a Kotlin Function0, it builds a new Lottie view for a
 * LikeAnimationFragment that plays the loading animation, with the fragment's AnimationListener
 * attached.
 */
package app.chat.users;

import com.airbnb.lottie.LottieAnimationView;
import com.veldevio.sirius.R;

public final class LoadingViewFactory implements kotlin.jvm.functions.Function0<LottieAnimationView> {
    public final LikeAnimationFragment fragment;

    public LoadingViewFactory(LikeAnimationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final LottieAnimationView invoke() {
        LikeAnimationFragment fragment = this.fragment;
        // requireContext throws if the fragment is not attached, so invoke must run while it is.
        LottieAnimationView lottie = new LottieAnimationView(fragment.requireContext());
        // raw animation resource
        lottie.setAnimation(R.raw.lottie_loading);
        lottie.addAnimatorListener(new LikeAnimationFragment.AnimationListener(fragment));
        return lottie;
    }
}
