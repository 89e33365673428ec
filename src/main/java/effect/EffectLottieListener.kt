package effect

import android.util.Log
import android.view.View
import com.airbnb.lottie.LottieListener
import com.veldevio.sirius.ui.component.widget.gift.SMEffectView

/** A Lottie gift effect that fails to load: the layer hides and the effect counts as finished. */
class EffectLottieListener(private val view: SMEffectView) : LottieListener<Throwable> {
    override fun onResult(result: Throwable?) {
        Log.e("SMEffectView", "effect load failed", result)
        view.animationView.visibility = View.GONE
        SMEffectView.dispatchFinish(view)
    }
}
