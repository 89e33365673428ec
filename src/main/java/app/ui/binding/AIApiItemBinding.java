/*
 * Wraps an inflated AI API row and holds typed references to its six child views, so callers reach
 * them without repeated lookups. bind is the only way to build one: it looks up each child by id
 * in a fixed order and either returns a complete binding or throws, never a partial one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.veldevio.sirius.R;

import views.ViewFinder;

/**
 * One AI API row: name, model or price, endpoint, secret key, description and the selected mark.
 */
public final class AIApiItemBinding {
    /**
     * Kept private. getRoot hands it out typed as the LinearLayout the layout uses.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView typeText;

    @NonNull
    public final AppCompatTextView endpointText;

    @NonNull
    public final AppCompatTextView secretKeyText;

    @NonNull
    public final AppCompatTextView descriptionText;

    @NonNull
    public final AppCompatImageView selectedView;

    private AIApiItemBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView nameText,
            @NonNull AppCompatTextView typeText,
            @NonNull AppCompatTextView endpointText,
            @NonNull AppCompatTextView secretKeyText,
            @NonNull AppCompatTextView descriptionText,
            @NonNull AppCompatImageView selectedView) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.typeText = typeText;
        this.endpointText = endpointText;
        this.secretKeyText = secretKeyText;
        this.descriptionText = descriptionText;
        this.selectedView = selectedView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AIApiItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id in id, so a failed lookup breaks out of this labelled
        // block with id still naming the missing view. When several are missing, the first one in
        // the order below is the one reported.
        missingId: {
            id = R.id.name_text;
            AppCompatTextView nameText = ViewFinder.findChildViewById(id, rootView);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.type_text;
            AppCompatTextView typeText = ViewFinder.findChildViewById(id, rootView);
            if (typeText == null) {
                break missingId;
            }
            id = R.id.endpoint_text;
            AppCompatTextView endpointText = ViewFinder.findChildViewById(id, rootView);
            if (endpointText == null) {
                break missingId;
            }
            id = R.id.secret_key_text;
            AppCompatTextView secretKeyText = ViewFinder.findChildViewById(id, rootView);
            if (secretKeyText == null) {
                break missingId;
            }
            id = R.id.description_text;
            AppCompatTextView descriptionText = ViewFinder.findChildViewById(id, rootView);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.selected_view;
            AppCompatImageView selectedView = ViewFinder.findChildViewById(id, rootView);
            if (selectedView == null) {
                break missingId;
            }
            // The root must be a LinearLayout.
            return new AIApiItemBinding((LinearLayout) rootView, nameText, typeText, endpointText, secretKeyText, descriptionText, selectedView);
        }
        // getResourceName turns the numeric id into its full resource name. For example, a missing
        // type_text is reported by its package-qualified name ending in id/type_text, which tells
        // more in the exception message than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
