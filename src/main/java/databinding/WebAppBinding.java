/*
 * Binds the web_app layout. inflate creates it and adds it to the parent only when asked, and bind
 * finds fragment_container, throwing with the id's name if it is absent. The overloads without a
 * parent or a flag return an unattached root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * The web app screen: a container for its fragment.
 */
public final class WebAppBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    private WebAppBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static WebAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated unattached; the flag is honoured by the addView below, so true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.web_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebAppBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only required child; on a miss, id is left holding it for the message.
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewFinder.findChildViewById(id, rootView);
            if (fragmentContainer == null) {
                break missingId;
            }
            // The root must be a FrameLayout.
            return new WebAppBinding((FrameLayout) rootView, fragmentContainer);
        }
        // The message names the missing id in the form package:id/fragment_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
