package app.callback;

import android.animation.ValueAnimator;

public interface AnimatorHost {
    void onReset();

    /**
     * Returns an animator running between the given int start and end values.
     */
    ValueAnimator createAnimator(int start, int end);

    void onValuesChanged(int first, int second);

    void onValuesUpdated(int first, int second);

    void onText(String text);
}
