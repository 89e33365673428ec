/*
 * Inflates the max_count_input layout and collects its toolbar, counted text input and counter
 * label into one holder rooted in a LinearLayout. inflate resolves the children in order,
 * delegating the included toolbar to ToolbarBinding.bind, and throws naming the first absent ID.
 * getRoot returns the inflated tree for the caller to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.MaxCountEditText;

public final class MaxCountInputBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ToolbarBinding toolbarLayout;

    @NonNull
    public final MaxCountEditText input;

    @NonNull
    public final EmojiTextView counterText;

    private MaxCountInputBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaxCountEditText input,
            @NonNull ToolbarBinding toolbarLayout,
            @NonNull EmojiTextView counterText) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.input = input;
        this.counterText = counterText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaxCountInputBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is detached and its layout attributes are not turned into
        // parent LayoutParams.
        View rootView = inflater.inflate(R.layout.max_count_input, null, false);
        int id;
        missingId: {
            // frame_container is a required child: if it is absent inflate aborts, yet the holder
            // gets no field for it.
            id = R.id.frame_container;
            RelativeLayout inputLayout = (RelativeLayout) views.ViewFinder.findChildViewById(id, rootView);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.max_count_edit_text;
            MaxCountEditText input = (MaxCountEditText) views.ViewFinder.findChildViewById(id, rootView);
            if (input == null) {
                break missingId;
            }

            id = R.id.included_layout;
            View toolbarLayout = views.ViewFinder.findChildViewById(id, rootView);
            if (toolbarLayout == null) {
                break missingId;
            }
            // ToolbarBinding.bind checks its own children and casts this view to AppBarLayout. A
            // failure there throws before count_text_2 is checked, and the message names an ID
            // from the toolbar instead.
            ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

            id = R.id.count_text_2;
            EmojiTextView counterText = (EmojiTextView) views.ViewFinder.findChildViewById(id, rootView);
            if (counterText == null) {
                break missingId;
            }

            // The arguments follow the constructor's order, with input before the toolbar, which
            // differs from the field order.
            return new MaxCountInputBinding((LinearLayout) rootView, input,
                    binding_toolbarLayout, counterText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
