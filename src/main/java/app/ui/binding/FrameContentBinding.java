/*
 * Inflates the frame_content layout and wraps its parts: an icon, a container, a content frame, a
 * divider, and an included bar exposed as its own nested EmptyStateBinding. inflate finds each
 * child under the new root and throws NullPointerException naming the first missing id. The root,
 * cast to RelativeLayout, is kept privately and returned by getRootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.veldevio.sirius.R;

import views.ViewFinder;

public final class FrameContentBinding {

    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final AppCompatImageView imageIcon;
    @NonNull
    public final RelativeLayout layoutContainer;
    @NonNull
    public final FrameLayout frameContent;
    @NonNull
    public final EmptyStateBinding includedBar;
    @NonNull
    public final View viewDivider;

    /**
     * Parameter order differs from field order: the divider comes first and the root third.
     * Callers must follow this signature, not the field list.
     */
    private FrameContentBinding(@NonNull View viewDivider, @NonNull FrameLayout frameContent, @NonNull RelativeLayout rootView, @NonNull RelativeLayout layoutContainer, @NonNull AppCompatImageView imageIcon, @NonNull EmptyStateBinding includedBar) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.layoutContainer = layoutContainer;
        this.frameContent = frameContent;
        this.includedBar = includedBar;
        this.viewDivider = viewDivider;
    }

    /**
     * Returns the inflated root, which is not attached to any parent by inflate.
     */
    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Inflation uses a null parent with attachToRoot false, so the root gets no parent-generated
     * LayoutParams and must be added to a container by the caller.
     */
    @NonNull
    public static FrameContentBinding inflate(@NonNull LayoutInflater inflater) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        View rootView = inflater.inflate(R.layout.frame_content, null, false);
        int id;
        missingId: {
            id = R.id.image_frame_icon;
            AppCompatImageView imageIcon = (AppCompatImageView) ViewFinder.findViewById(R.id.image_frame_icon, rootView);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.layout_container;
            RelativeLayout layoutContainer = (RelativeLayout) ViewFinder.findViewById(R.id.layout_container, rootView);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.frame_content;
            FrameLayout frameContent = (FrameLayout) ViewFinder.findViewById(R.id.frame_content, rootView);
            if (frameContent == null) {
                break missingId;
            }

            // The included bar is first found as a plain View, then handed to
            // EmptyStateBinding.bind, so its own required children are checked there.
            id = R.id.included_bar;
            View includedBar = ViewFinder.findViewById(R.id.included_bar, rootView);
            if (includedBar == null) {
                break missingId;
            }
            EmptyStateBinding binding_includedBar = EmptyStateBinding.bind(includedBar);

            id = R.id.view_divider;
            View viewDivider = ViewFinder.findViewById(R.id.view_divider, rootView);
            if (viewDivider == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout here, only after all lookups have succeeded.
            return new FrameContentBinding(viewDivider, frameContent, (RelativeLayout) rootView, layoutContainer, imageIcon, binding_includedBar);
        }
        // After a break, id names the lookup that returned null, and it is reported in
        // package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
