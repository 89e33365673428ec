package effect

import android.util.Log
import com.airbnb.lottie.LottieListener

/** Logs a Lottie animation that failed to load. */
class LottieLoadListener : LottieListener<Throwable> {
    override fun onResult(result: Throwable?) {
        Log.e("LottieLoadListener", "animation failed to load: $result")
    }
}
