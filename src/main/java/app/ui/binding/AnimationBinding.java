/*
 * Wraps an inflated view whose layout holds a Lottie animation view with ID animation_view and
 * exposes it as a final field. bind looks the child up and either returns the wrapper or throws an
 * exception that names the missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * 动画
 */
public final class AnimationBinding {
    @NonNull
    public final LottieAnimationView animationView;  // Lottie动画视图，用于播放矢量动画

    private AnimationBinding(@NonNull LottieAnimationView animationView) {
        this.animationView = animationView;
    }

    
    @NonNull
    public static AnimationBinding bind(@NonNull View view) {
        int id;
        // If the lookup fails, control breaks out of this block to the throw below, where id still
        // holds R.id.animation_view.
        missingId: {
            id = R.id.animation_view;
            LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findView(id, view);
            if (animationView == null) {
                break missingId;
            }
            // The view passed in must be a RelativeLayout; any other type makes this cast throw
            // ClassCastException before a binding is returned.
            RelativeLayout rootLayout = (RelativeLayout) view;
            return new AnimationBinding(animationView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
