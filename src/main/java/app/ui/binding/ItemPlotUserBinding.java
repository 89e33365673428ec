/*
 * Binds an inflated plot user item, whose root is a RelativeLayout, to typed references for its
 * avatar, containers, plot user view, tag flexbox and three text views. Lookups proceed in a fixed
 * order, and the first missing child ends the search with a NullPointerException naming it;
 * otherwise every field is non-null. Unlike the other fields, contentLayout is the root view
 * itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.plot.layout.PlotUserLayout;

import views.ViewFinder;

public final class ItemPlotUserBinding {

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final LinearLayout container;

    /**
     * Holds the root passed to bind, not a child found by id.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final PlotUserLayout plotUserLayout;

    @NonNull
    public final FlexboxLayout tagsLayout;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final EmojiTextView nameText;

    @NonNull
    public final EmojiTextView titleText;

    @NonNull
    public final EmojiTextView countText;

    private ItemPlotUserBinding(@NonNull ShapeableImageView avatarImage, @NonNull LinearLayout container, @NonNull RelativeLayout contentLayout, @NonNull PlotUserLayout plotUserLayout, @NonNull FlexboxLayout tagsLayout, @NonNull LinearLayout infoLayout, @NonNull EmojiTextView nameText, @NonNull EmojiTextView titleText, @NonNull EmojiTextView countText) {
        this.avatarImage = avatarImage;
        this.container = container;
        this.contentLayout = contentLayout;
        this.plotUserLayout = plotUserLayout;
        this.tagsLayout = tagsLayout;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.titleText = titleText;
        this.countText = countText;
    }

    @NonNull
    public static ItemPlotUserBinding bind(@NonNull View rootView) {
        // Records the resource of the first lookup that returned null; it is read only on the
        // failure path.
        int id;
        ShapeableImageView avatarImage = (ShapeableImageView) ViewFinder.findChildView(R.id.image, rootView);
        if (avatarImage != null) {
            LinearLayout container = (LinearLayout) ViewFinder.findChildView(R.id.center_container, rootView);
            if (container != null) {
                // The root is cast only after image and center_container are found. So a root of
                // the wrong type that also lacks image still reports the missing image rather than
                // a ClassCastException.
                RelativeLayout contentLayout = (RelativeLayout) rootView;
                PlotUserLayout plotUserLayout = (PlotUserLayout) ViewFinder.findChildView(R.id.plot_user_layout, rootView);
                if (plotUserLayout != null) {
                    FlexboxLayout tagsLayout = (FlexboxLayout) ViewFinder.findChildView(R.id.tags_layout, rootView);
                    if (tagsLayout != null) {
                        LinearLayout infoLayout = (LinearLayout) ViewFinder.findChildView(R.id.info_layout, rootView);
                        if (infoLayout != null) {
                            // name, title_text_5 and label_text map to nameText, titleText and
                            // countText. The field names do not follow the ids, so check this
                            // mapping when editing the layout.
                            EmojiTextView nameText = (EmojiTextView) ViewFinder.findChildView(R.id.name, rootView);
                            if (nameText != null) {
                                EmojiTextView titleText = (EmojiTextView) ViewFinder.findChildView(R.id.title_text_5, rootView);
                                if (titleText != null) {
                                    EmojiTextView countText = (EmojiTextView) ViewFinder.findChildView(R.id.label_text, rootView);
                                    if (countText != null) {
                                        // Argument order matches the constructor. The three
                                        // EmojiTextViews share a type, so swapping them would
                                        // compile but bind the wrong text.
                                        return new ItemPlotUserBinding(avatarImage, container, contentLayout, plotUserLayout, tagsLayout, infoLayout, nameText, titleText, countText);
                                    } else {
                                        id = R.id.label_text;
                                    }
                                } else {
                                    id = R.id.title_text_5;
                                }
                            } else {
                                id = R.id.name;
                            }
                        } else {
                            id = R.id.info_layout;
                        }
                    } else {
                        id = R.id.tags_layout;
                    }
                } else {
                    id = R.id.plot_user_layout;
                }
            } else {
                id = R.id.center_container;
            }
        } else {
            // Example: a root with no image child sets id to image here, and none of the other
            // seven children are searched.
            id = R.id.image;
        }
        // The resource name, rather than the raw integer, goes into the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
