package effect

import android.util.Log
import com.airbnb.lottie.LottieListener

/** Logs a Lottie animation that fails to load, instead of Lottie's default of throwing. */
class LottieLoadListener : LottieListener<Throwable> {
    override fun onResult(result: Throwable?) {
        Log.e("LottieLoadListener", "animation load failed", result)
    }
}
