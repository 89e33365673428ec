package animation

import com.airbnb.lottie.LottieListener

/** Failure listener of a Lottie avatar frame: a frame that can't load is only logged, the slot still shows. */
class AnimationLoadListener : LottieListener<Throwable> {
    override fun onResult(result: Throwable?) {
        result?.printStackTrace()
    }
}
