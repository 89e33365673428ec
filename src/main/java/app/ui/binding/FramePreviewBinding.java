/*
 * Inflates dialog_frame_preview with no parent and binds its frame, image, content area, divider
 * and an included header bar. The header bar is found as a plain View and wrapped in a
 * ToolbarBinding, so callers reach the header's children through headerBar. inflate checks each ID
 * in order and throws with the name of the first missing one; otherwise the inflated
 * RelativeLayout becomes the root.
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

public final class FramePreviewBinding {
    @NonNull
    private final RelativeLayout rootView;
    
    @NonNull
    public final FrameLayout frame;
    
    @NonNull
    public final AppCompatImageView imageView;
    
    @NonNull
    public final RelativeLayout contentLayout;
    
    /**
     * A nested binding rather than a view, built from the view with ID header_bar.
     */
    @NonNull
    public final ToolbarBinding headerBar;
    
    @NonNull
    public final View divider;

    private FramePreviewBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frame, @NonNull AppCompatImageView imageView, @NonNull RelativeLayout contentLayout, @NonNull ToolbarBinding headerBar, @NonNull View divider) {
        this.rootView = rootView;
        this.frame = frame;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.headerBar = headerBar;
        this.divider = divider;
    }

    @NonNull
    public final RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FramePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes produce no LayoutParams here; the view
        // gets params only when the caller attaches it.
        View root = inflater.inflate(R.layout.dialog_frame_preview, null, false);
        int id;
        missingId: {
            id = R.id.frame;
            FrameLayout frame = ViewFinder.findView(R.id.frame, root);
            if (frame != null) {
                id = R.id.image_view;
                AppCompatImageView imageView = ViewFinder.findView(R.id.image_view, root);
                if (imageView != null) {
                    id = R.id.content_layout;
                    RelativeLayout contentLayout = ViewFinder.findView(R.id.content_layout, root);
                    if (contentLayout != null) {
                        id = R.id.header_bar;
                        View headerBar = ViewFinder.findView(R.id.header_bar, root);
                        if (headerBar != null) {
                            // The nested binding is built as soon as header_bar is found, before
                            // divider_line is checked.
                            ToolbarBinding headerBinding = ToolbarBinding.bind(headerBar);
                            id = R.id.divider_line;
                            View divider = ViewFinder.findView(R.id.divider_line, root);
                            if (divider != null) {
                                // Requires the inflated root to be a RelativeLayout; any other
                                // type throws ClassCastException.
                                return new FramePreviewBinding((RelativeLayout) root, frame, imageView, contentLayout, headerBinding, divider);
                            }
                        }
                    }
                }
            }
            // Only a null lookup leads here, leaving id set to that view's ID.
            break missingId;
        }
        // For example, an absent header_bar gives "Missing required view with ID:
        // com.veldevio.sirius:id/header_bar".
        String missingId2 = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
