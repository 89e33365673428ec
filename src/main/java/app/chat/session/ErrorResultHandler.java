package app.chat.session;

import v0.q_2;

public final class ErrorResultHandler implements q_2 {
    @Override
    public final void onResult(Object result) {
        // A result that is not a Throwable throws ClassCastException here.
        Throwable error = (Throwable) result;
        int mode = SessionConfig.mode;
    }
}
