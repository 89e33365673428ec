/*
 * Inflates the tag editing screen and wraps its header, tag frame, tag container and
 * MaxCountEditText input, a ToolbarBinding for the nested toolbar, and four text views. inflate
 * walks fourteen ids in a fixed order and stops with an exception at the first one that is absent.
 * Five of the views it finds are required to be present but are not kept in the binding: the
 * input, tag and text layouts and the unit and count texts. The root RelativeLayout is private and
 * is read through getRootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import co.lujun.androidtagview.TagContainerLayout;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.MaxCountEditText;

import views.ViewFinder;

public final class TagEditBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final FrameLayout tagFrame;

    @NonNull
    public final TagContainerLayout tagContainer;

    @NonNull
    public final MaxCountEditText inputEdit;

    /**
     * A nested binding built by ToolbarBinding.bind from the view with the toolbar_layout id.
     */
    @NonNull
    public final ToolbarBinding footerBinding;

    @NonNull
    public final EmojiTextView labelText;

    @NonNull
    public final EmojiTextView hintText;

    @NonNull
    public final EmojiTextView counterText;

    /**
     * Filled from the view with the summary_text id.
     */
    @NonNull
    public final EmojiTextView errorText;

    private TagEditBinding(@NonNull RelativeLayout rootLayout,
                           @NonNull LinearLayout headerLayout,
                           @NonNull FrameLayout tagFrame,
                           @NonNull TagContainerLayout tagContainer,
                           @NonNull MaxCountEditText inputEdit,
                           @NonNull ToolbarBinding footerBinding,
                           @NonNull EmojiTextView labelText,
                           @NonNull EmojiTextView hintText,
                           @NonNull EmojiTextView counterText,
                           @NonNull EmojiTextView errorText) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.tagFrame = tagFrame;
        this.tagContainer = tagContainer;
        this.inputEdit = inputEdit;
        this.footerBinding = footerBinding;
        this.labelText = labelText;
        this.hintText = hintText;
        this.counterText = counterText;
        this.errorText = errorText;
    }

    /**
     * Inflated without a parent and not attached. The returned tree is detached, and its root's
     * layout attributes get no LayoutParams derived from a parent.
     */
    @NonNull
    public static TagEditBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_tag_edit, null, false);
        // Before each lookup, id is set to the id being searched, so when any find returns null
        // the throw reports that id. For example, if tag_layout is missing, id holds tag_layout
        // and nothing after it is looked up.
        int id = R.id.header_layout;
        LinearLayout headerLayout = (LinearLayout) ViewFinder.find(id, rootView);
        if (headerLayout != null) {
            id = R.id.input_layout;
            // inputLayout, like tagLayout, textLayout, unitText and countText, is only checked for
            // presence. Removing any of them from the layout makes inflate throw, even though no
            // field holds it.
            LinearLayout inputLayout = (LinearLayout) ViewFinder.find(id, rootView);
            if (inputLayout != null) {
                id = R.id.tag_frame;
                FrameLayout tagFrame = (FrameLayout) ViewFinder.find(id, rootView);
                if (tagFrame != null) {
                    id = R.id.tag_layout;
                    LinearLayout tagLayout = (LinearLayout) ViewFinder.find(id, rootView);
                    if (tagLayout != null) {
                        id = R.id.text_layout;
                        LinearLayout textLayout = (LinearLayout) ViewFinder.find(id, rootView);
                        if (textLayout != null) {
                            id = R.id.tag_container;
                            TagContainerLayout tagContainer = (TagContainerLayout) ViewFinder.find(id, rootView);
                            if (tagContainer != null) {
                                id = R.id.input_edit;
                                MaxCountEditText inputEdit = (MaxCountEditText) ViewFinder.find(id, rootView);
                                if (inputEdit != null) {
                                    id = R.id.toolbar_layout;
                                    // The toolbar view is found as a plain View and bound before
                                    // the label and the later texts are looked up. Whatever
                                    // ToolbarBinding.bind does with it therefore happens even if a
                                    // later lookup fails.
                                    View footerBindingView = ViewFinder.find(id, rootView);
                                    if (footerBindingView != null) {
                                        ToolbarBinding footerBinding = ToolbarBinding.bind(footerBindingView);
                                        id = R.id.label_text;
                                        EmojiTextView labelText = (EmojiTextView) ViewFinder.find(id, rootView);
                                        if (labelText != null) {
                                            id = R.id.unit_text;
                                            EmojiTextView unitText = (EmojiTextView) ViewFinder.find(id, rootView);
                                            if (unitText != null) {
                                                id = R.id.hint_text;
                                                EmojiTextView hintText = (EmojiTextView) ViewFinder.find(id, rootView);
                                                if (hintText != null) {
                                                    id = R.id.counter_text;
                                                    EmojiTextView counterText = (EmojiTextView) ViewFinder.find(id, rootView);
                                                    if (counterText != null) {
                                                        id = R.id.count_text;
                                                        EmojiTextView countText = (EmojiTextView) ViewFinder.find(id, rootView);
                                                        if (countText != null) {
                                                            id = R.id.summary_text;
                                                            // This is the last of the fourteen lookups. A
                                                            // binding is built only when it succeeds.
                                                            EmojiTextView errorText = (EmojiTextView) ViewFinder.find(id, rootView);
                                                            if (errorText != null) {
                                                                // The cast to RelativeLayout happens only here. A
                                                                // root of another type therefore raises
                                                                // ClassCastException after all lookups, instead of
                                                                // the missing-view message.
                                                                return new TagEditBinding((RelativeLayout) rootView,
                                                                        headerLayout, tagFrame, tagContainer, inputEdit,
                                                                        footerBinding, labelText, hintText, counterText,
                                                                        errorText);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is the fixed prefix plus the getResourceName result for id, in
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the root stored at construction.
     */
    @NonNull
    public final RelativeLayout getRootLayout() {
        return this.rootLayout;
    }
}
