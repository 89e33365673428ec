/*
 * Owns a single KeyframeState that getValueFromKeyframe refills and hands to getValue on each
 * request. Because every call reuses that same state object, a getValue override should read it at
 * once rather than keep it. getValue can be overridden; the default returns the callback field
 * cast to T, which is null when no callback was given.
 */
package app.animation;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import v0.y;

public class KeyframeValueCallback<T> {
    private final KeyframeState<T> keyframeState;
    @Nullable
    protected y callback;

    public KeyframeValueCallback() {
        callback = null;
        keyframeState = new KeyframeState<>();
    }

    public KeyframeValueCallback(@Nullable y callback) {
        keyframeState = new KeyframeState<>();
        this.callback = callback;
    }

    @Nullable
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final T getValueFromKeyframe(float startFrame, float endFrame, T startValue, T endValue, float startProgress, float endProgress, float duration) {
        KeyframeState<T> keyframeState = this.keyframeState;
        keyframeState.set(startFrame, endFrame, startValue, endValue, startProgress, endProgress, duration);
        return getValue(keyframeState);
    }

    @Nullable
    public T getValue(KeyframeState<T> keyframeState) {
        return (T)callback;
    }
}
