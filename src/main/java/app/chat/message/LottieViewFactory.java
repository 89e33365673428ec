/*
 * Builds a new Lottie view on each invoke, loaded with the lottie_message_loading animation and
 * rendered in hardware mode; the activity serves as the view's context.
 */
package app.chat.message;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.base.BaseMessageActivity;

import kotlin.jvm.functions.Function0;

public final class LottieViewFactory implements Function0<LottieAnimationView> {
	public final BaseMessageActivity activity;

	public LottieViewFactory(BaseMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final LottieAnimationView invoke() {
		LottieAnimationView view = new LottieAnimationView(this.activity);
		view.setAnimation(R.raw.lottie_message_loading);
		view.setRenderMode(RenderMode.HARDWARE);
		// Integer.MAX_VALUE repeats make the animation loop practically without end once it plays.
		view.setRepeatCount(Integer.MAX_VALUE);
		return view;
	}
}
