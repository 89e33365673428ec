/*
 * Builds a new loading animation view for a CommentFragment on each invoke. It attaches a listener
 * that hands animation events back to the fragment. requireContext means the fragment must be
 * attached when this runs.
 */
package app.comment;

import com.airbnb.lottie.LottieAnimationView;
import com.veldevio.sirius.R;

import kotlin.jvm.functions.Function0;

public final class LottieViewFactory implements Function0<Object> {
	public final CommentFragment fragment;

	public LottieViewFactory(CommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public Object invoke() {
		LottieAnimationView lottieAnimationView = new LottieAnimationView(this.fragment.requireContext());
		lottieAnimationView.setAnimation(R.raw.lottie_loading);
		lottieAnimationView.addAnimatorListener(new CommentFragment.DismissAnimationListener(this.fragment));
		return lottieAnimationView;
	}
}
