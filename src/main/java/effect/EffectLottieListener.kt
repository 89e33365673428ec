package effect

import android.util.Log
import android.view.View
import com.airbnb.lottie.LottieListener
import com.veldevio.sirius.ui.component.widget.gift.SMEffectView

/** An effect's Lottie animation failed to load: hides the Lottie layer and ends the effect. */
class EffectLottieListener(private val view: SMEffectView) : LottieListener<Throwable> {
    override fun onResult(result: Throwable?) {
        Log.e("SMEffectView", "effect failed to load: $result")
        view.animationView.visibility = View.GONE
        SMEffectView.dispatchFinish(view)
    }
}
