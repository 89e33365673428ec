package app.callback;

import android.animation.ValueAnimator;

public interface AnimatorHost {
    void sendComment();

    /**
     * Returns the animator that moves the host's content along with the keyboard or emoji panel.
     */
    ValueAnimator createAnimator(int keyboardHeight, int panelHeight);

    void updateOffset(int keyboardHeight, int panelHeight);

    void updateLayout(int contentType, int maxCount);

    void setTitle(String text);
}
