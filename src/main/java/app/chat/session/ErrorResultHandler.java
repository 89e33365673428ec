package app.chat.session;

import com.airbnb.lottie.LottieListener;

public final class ErrorResultHandler implements LottieListener {
    @Override
    public final void onResult(Object result) {
        // A result that is not a Throwable throws ClassCastException here.
        Throwable error = (Throwable) result;
        int mode = SessionConfig.mode;
    }
}
