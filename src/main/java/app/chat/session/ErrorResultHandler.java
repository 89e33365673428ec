package app.chat.session;

import com.airbnb.lottie.LottieListener;

public final class ErrorResultHandler implements LottieListener<Throwable> {
    @Override
    public final void onResult(Throwable result) {
        Throwable error = (Throwable) result;
        int mode = app2.AvatarFrameViewHolder.FRAME_TYPE;
    }
}
