package app.ui.lottie

import android.util.Log
import com.airbnb.lottie.LottieListener

/**
 * Failure listener of an avatar frame animation loaded from a URL: a frame that can't be loaded is
 * logged and the avatar shows without it (Lottie would otherwise throw on the main thread).
 */
class AvatarFrameListener : LottieListener<Throwable> {
    override fun onResult(result: Throwable?) {
        Log.w("AvatarFrame", "avatar frame failed to load", result)
    }
}
