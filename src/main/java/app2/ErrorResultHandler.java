package app2;

import result.ResultListener;

public final class ErrorResultHandler implements ResultListener {
    @Override
    public final void onResult(Object result) {
        // A result that is not a Throwable throws ClassCastException here.
        Throwable error = (Throwable)result;
        int frameType = AvatarFrameViewHolder.FRAME_TYPE;
    }
}
