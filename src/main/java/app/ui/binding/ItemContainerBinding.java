/*
 * Binds a FrameLayout-rooted item view to its LinearLayout child with ID container, which becomes
 * the only field. bind throws naming container if that child is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * 容器框架
 */
public final class ItemContainerBinding {
    @NonNull
    public final LinearLayout container;  // 容器布局，用于承载其他子布局

    private ItemContainerBinding(@NonNull LinearLayout container) {
        this.container = container;
    }

    
    @NonNull
    public static ItemContainerBinding bind(@NonNull View view) {
        int id;
        // A missing container breaks out to the throw below, where id still holds R.id.container.
        missingId: {
            id = R.id.container;
            LinearLayout container = (LinearLayout) ViewFinder.findView(id, view);
            if (container == null) {
                break missingId;
            }
            // A root that is not a FrameLayout makes this cast throw ClassCastException, so bind
            // also fails on the wrong root type.
            FrameLayout rootLayout = (FrameLayout) view;
            return new ItemContainerBinding(container);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
