/*
 * Binds the join_group_apply layout. inflate creates it under the given parent and passes it to
 * bind, which finds the label, the input and the two buttons in that order and throws at the first
 * one absent. There is one inflate overload, and it never adds the root to the parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.MaxCountEditText;

import views.ViewFinder;

/**
 * The join-group application sheet (layout join_group_apply): a title, the reason input, and the
 * cancel and submit buttons.
 */
public final class JoinGroupApplyBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EmojiTextView label;

    @NonNull
    public final MaxCountEditText input;

    @NonNull
    public final EmojiTextView cancelButton;

    @NonNull
    public final EmojiTextView submitButton;

    private JoinGroupApplyBinding(@NonNull LinearLayout rootView, @NonNull EmojiTextView label,
            @NonNull MaxCountEditText input, @NonNull EmojiTextView cancelButton,
            @NonNull EmojiTextView submitButton) {
        this.rootView = rootView;
        this.label = label;
        this.input = input;
        this.cancelButton = cancelButton;
        this.submitButton = submitButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JoinGroupApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // false: the parent only supplies layout params; the caller adds getRoot() where it
        // belongs.
        return bind(inflater.inflate(R.layout.join_group_apply, parent, false));
    }

    @NonNull
    public static JoinGroupApplyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.label;
            // Each lookup is cast to its widget type, so a view of another class under the id
            // throws ClassCastException instead of the missing-id exception.
            EmojiTextView label = (EmojiTextView) ViewFinder.findChildViewById(id, rootView);
            if (label == null) {
                break missingId;
            }
            id = R.id.input;
            MaxCountEditText input = (MaxCountEditText) ViewFinder.findChildViewById(id, rootView);
            if (input == null) {
                break missingId;
            }
            id = R.id.cancel_button;
            EmojiTextView cancelButton = (EmojiTextView) ViewFinder.findChildViewById(id, rootView);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.submit_button;
            EmojiTextView submitButton = (EmojiTextView) ViewFinder.findChildViewById(id, rootView);
            if (submitButton == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so the layout's top view has to be one.
            return new JoinGroupApplyBinding((LinearLayout) rootView, label, input, cancelButton, submitButton);
        }
        // id holds the first view not found, which the message names.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
