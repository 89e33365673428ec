/*
 * A Lottie listener for failure results that discards the throwable and takes no action.
 */
package app2;

import com.airbnb.lottie.LottieListener;

public final class ErrorResultHandler implements LottieListener<Throwable> {
    @Override
    public final void onResult(Throwable result) {
    }
}
