/*
 * Inflates the number_input layout without a parent and collects two numeric inputs, an info
 * input, two texts and a nested binding for an included sub-layout. inflate finds each ID in order
 * and throws a NullPointerException naming the first one absent. It hands the included view to
 * EmptyStateBinding.bind and passes everything to the private constructor. getRoot returns the
 * LinearLayout root, which the caller must still attach to a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.layout.InfoInputLayout;
import com.veldevio.sirius.ui.component.layout.NumberInputLayout;

public final class NumberInputBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final NumberInputLayout firstNumberInput;
    @NonNull
    public final NumberInputLayout secondNumberInput;
    @NonNull
    public final InfoInputLayout infoInput;
    /**
     * A nested binding object rather than a view; the included sub-layout's children are reached
     * through its own fields.
     */
    @NonNull
    public final EmptyStateBinding includeBar;
    @NonNull
    public final EmojiTextView leftText;
    @NonNull
    public final EmojiTextView rightText;

    private NumberInputBinding(
            @NonNull LinearLayout root,
            @NonNull NumberInputLayout firstNumberInput,
            @NonNull NumberInputLayout secondNumberInput,
            @NonNull InfoInputLayout infoInput,
            @NonNull EmptyStateBinding includeBar,
            @NonNull EmojiTextView leftText,
            @NonNull EmojiTextView rightText) {
        this.root = root;
        this.firstNumberInput = firstNumberInput;
        this.secondNumberInput = secondNumberInput;
        this.infoInput = infoInput;
        this.includeBar = includeBar;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    @NonNull
    public final LinearLayout getRoot() {
        return root;
    }

    /**
     * Takes no container, so the caller alone decides where the returned root is placed.
     */
    @NonNull
    public static NumberInputBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater builds no layout parameters for the root and
        // attachToRoot has no effect, so the root's own layout_ attributes are not applied; the
        // caller supplies parameters when adding it.
        View rootView = inflater.inflate(R.layout.number_input, null, false);
        String missingId;
        int id;
        id = R.id.first_number_input;
        NumberInputLayout firstNumberInput = (NumberInputLayout) views.ViewFinder.findChildView(id, rootView);
        if (firstNumberInput == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.second_number_input;
        NumberInputLayout secondNumberInput = (NumberInputLayout) views.ViewFinder.findChildView(id, rootView);
        if (secondNumberInput == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.name_layout;
        InfoInputLayout infoInput = (InfoInputLayout) views.ViewFinder.findChildView(id, rootView);
        if (infoInput == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.included_layout;
        // No cast here: the view is only passed on to EmptyStateBinding.bind, which accepts a
        // plain View.
        View includeBarView = views.ViewFinder.findChildView(id, rootView);
        if (includeBarView == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // 绑定 include 进来的子布局
        EmptyStateBinding includeBarBinding = EmptyStateBinding.bind(includeBarView);

        // Any exception from EmptyStateBinding.bind above leaves inflate before this point.
        // count_text_2 is also bound by ProfileSettingsBinding, there as hintText; here it is
        // leftText.
        id = R.id.count_text_2;
        EmojiTextView leftText = (EmojiTextView) views.ViewFinder.findChildView(id, rootView);
        if (leftText == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        id = R.id.tv_tips;
        EmojiTextView rightText = (EmojiTextView) views.ViewFinder.findChildView(id, rootView);
        if (rightText == null) {
            missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        // The root must be a LinearLayout; another class throws ClassCastException after all
        // lookups and the nested bind have succeeded.
        return new NumberInputBinding(
                (LinearLayout) rootView, firstNumberInput, secondNumberInput, infoInput,
                includeBarBinding, leftText, rightText);
    }
}
