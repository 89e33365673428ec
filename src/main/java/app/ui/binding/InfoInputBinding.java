/*
 * Inflates the info-input screen and binds its input layout, title text and the toolbar included
 * as header_panel, with the root RelativeLayout available from getRoot. inflate checks each view
 * in order and stops at the first one missing, naming it in the exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.layout.InfoInputLayout;

import views.ViewFinder;

/**
 * 信息输入
 */
public final class InfoInputBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final InfoInputLayout inputLayout;
    
    @NonNull
    public final ToolbarBinding headerBinding;
    
    @NonNull
    public final EmojiTextView titleText;

    private InfoInputBinding(@NonNull RelativeLayout root,                              @NonNull InfoInputLayout inputLayout,                              @NonNull ToolbarBinding headerBinding,                              @NonNull EmojiTextView titleText) {
        this.root = root;
        this.inputLayout = inputLayout;
        this.headerBinding = headerBinding;
        this.titleText = titleText;
    }

    @NonNull
    public final RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static InfoInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout_* attributes are ignored until the root
        // is placed in a container.
        View view = inflater.inflate(com.veldevio.sirius.R.layout.info_input, null, false);
        int id;
        // A failed lookup breaks out to the throw after this block, where id still holds the ID
        // that failed, such as R.id.input_title.
        missingId: {
            id = R.id.input_layout;
            InfoInputLayout inputLayout = (InfoInputLayout) ViewFinder.findView(id, view);
            if (inputLayout == null) {
                break missingId;
            }
            id = R.id.header_panel;
            View headerView = ViewFinder.findView(id, view);
            // A missing header panel throws here directly instead of breaking out; the message has
            // the same form.
            if (headerView == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            ToolbarBinding headerPanel = ToolbarBinding.bind(headerView);
            id = R.id.input_title;
            EmojiTextView titleText = (EmojiTextView) ViewFinder.findView(id, view);
            if (titleText == null) {
                break missingId;
            }
            // This cast runs only after every lookup has succeeded; a root that is not a
            // RelativeLayout throws ClassCastException.
            RelativeLayout rootLayout = (RelativeLayout) view;
            return new InfoInputBinding(rootLayout, inputLayout,
                     headerPanel, titleText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
