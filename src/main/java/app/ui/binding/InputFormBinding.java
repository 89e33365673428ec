/*
 * Inflates the input form layout and gathers its four InfoInputLayout fields, the scroll view and
 * two text views into one object. inflate takes an optional parent, looks each view up in a fixed
 * order and stops with an exception at the first view that is absent. The root RelativeLayout
 * stays private and is read through getRootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.layout.InfoInputLayout;

import views.ViewFinder;

public final class InputFormBinding {
    /**
     * The same object as the inflated root. It is set once and, being final, is never replaced.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final InfoInputLayout firstInput;

    @NonNull
    public final InfoInputLayout secondInput;

    @NonNull
    public final InfoInputLayout thirdInput;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final InfoInputLayout fourthInput;

    @NonNull
    public final EmojiTextView titleText;

    @NonNull
    public final EmojiTextView subtitleText;

    private InputFormBinding(@NonNull RelativeLayout rootLayout,
                             @NonNull InfoInputLayout firstInput,
                             @NonNull InfoInputLayout secondInput,
                             @NonNull InfoInputLayout thirdInput,
                             @NonNull ScrollView scrollView,
                             @NonNull InfoInputLayout fourthInput,
                             @NonNull EmojiTextView titleText,
                             @NonNull EmojiTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.scrollView = scrollView;
        this.fourthInput = fourthInput;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * With a non-null root, the inflater uses it to build the returned view's LayoutParams.
     * Because attachToRoot is false, the view is not added to that root. With a null root, the
     * view gets no LayoutParams derived from a parent.
     */
    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        View rootView = inflater.inflate(R.layout.widget_input_form, root, false);
        // The root is cast before any lookup, so a root of another type fails with
        // ClassCastException before the missing-view checks run.
        RelativeLayout rootLayout = (RelativeLayout) rootView;
        // Each step rewrites id before its lookup so that the final throw names the view that was
        // not found. For example, when the third_input lookup returns null, id already holds
        // third_input.
        int id = R.id.first_input;
        InfoInputLayout firstInput = (InfoInputLayout) ViewFinder.find(id, rootView);
        if (firstInput != null) {
            id = R.id.second_input;
            InfoInputLayout secondInput = (InfoInputLayout) ViewFinder.find(id, rootView);
            if (secondInput != null) {
                id = R.id.third_input;
                InfoInputLayout thirdInput = (InfoInputLayout) ViewFinder.find(id, rootView);
                if (thirdInput != null) {
                    id = R.id.scroll_view;
                    ScrollView scrollView = (ScrollView) ViewFinder.find(id, rootView);
                    if (scrollView != null) {
                        id = R.id.fourth_input;
                        InfoInputLayout fourthInput = (InfoInputLayout) ViewFinder.find(id, rootView);
                        if (fourthInput != null) {
                            // The title field is filled from the summary_text id, while the
                            // subtitle comes from form_subtitle_text.
                            id = R.id.summary_text;
                            EmojiTextView titleText = (EmojiTextView) ViewFinder.find(id, rootView);
                            if (titleText != null) {
                                id = R.id.form_subtitle_text;
                                EmojiTextView subtitleText = (EmojiTextView) ViewFinder.find(id, rootView);
                                if (subtitleText != null) {
                                    return new InputFormBinding(rootLayout, firstInput, secondInput, thirdInput,
                                            scrollView, fourthInput, titleText, subtitleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the root that was cast and stored during inflate.
     */
    @NonNull
    public final RelativeLayout getRootLayout() {
        return this.rootLayout;
    }
}
