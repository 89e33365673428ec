/*
 * Inflates the dialog frame layout and binds its content frame, icon, body layout, divider and the
 * toolbar included as header_panel into final fields. inflate looks up each view in order and
 * throws on the first one missing, so a returned binding always has every field set. The root
 * RelativeLayout is held privately and reached through getRoot.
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

/**
 * 对话框框架
 */
public final class DialogFrameBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final FrameLayout frameContent;  // 内容框架
    
    @NonNull
    public final AppCompatImageView imageIcon;
    
    @NonNull
    public final RelativeLayout layoutBody;
    
    @NonNull
    public final ToolbarBinding headerBinding;
    
    @NonNull
    public final View divider;

    /**
     * Parameter order differs from field order: divider and the content frame come first, then the
     * root. Callers must match this order, because the two RelativeLayout arguments would still
     * compile if swapped.
     */
    private DialogFrameBinding(@NonNull View divider,                              @NonNull FrameLayout frameContent,                              @NonNull RelativeLayout root,                              @NonNull RelativeLayout layoutBody,                              @NonNull AppCompatImageView imageIcon,                              @NonNull ToolbarBinding headerBinding) {
        this.root = root;
        this.frameContent = frameContent;
        this.imageIcon = imageIcon;
        this.layoutBody = layoutBody;
        this.headerBinding = headerBinding;
        this.divider = divider;
    }

    @NonNull
    public final RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogFrameBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_* attributes from the XML are not applied.
        // Whoever adds getRoot() to a container supplies its layout parameters.
        View view = inflater.inflate(com.veldevio.sirius.R.layout.dialog_frame, null, false);
        int id;
        // Each lookup here throws at once and names the ID just assigned, e.g. id/image_icon if
        // the icon is absent.
        id = R.id.frame_content;
        FrameLayout frameContent = (FrameLayout) ViewFinder.findView(id, view);
        if (frameContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.image_icon;
        AppCompatImageView imageIcon = (AppCompatImageView) ViewFinder.findView(id, view);
        if (imageIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.layout_body;
        RelativeLayout layoutBody = (RelativeLayout) ViewFinder.findView(id, view);
        if (layoutBody == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.header_panel;
        View headerView = ViewFinder.findView(id, view);
        if (headerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The header view is wrapped by ToolbarBinding.bind, which performs its own child lookups.
        ToolbarBinding headerPanel = ToolbarBinding.bind(headerView);
        id = R.id.divider;
        View divider = ViewFinder.findView(id, view);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The inflated view is cast to RelativeLayout only here, so a root of another type throws
        // ClassCastException after all lookups have passed.
        return new DialogFrameBinding(divider, frameContent,
                 (RelativeLayout) view, layoutBody, imageIcon, headerPanel);
    }
}
