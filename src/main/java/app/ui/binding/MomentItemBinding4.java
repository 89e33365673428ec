/*
 * Binds an item layout with a RelativeLayout root to its avatar, header, text, image, video,
 * footer, icon-text block, two side panels, name text and divider. bind checks twelve children in
 * a fixed order, setting id before each lookup so the throw can name the first one missing. The
 * expand icon is one of the twelve but is not stored. Only after every check passes is the root
 * cast and passed, with eleven views, to the private constructor; the root is then read through
 * getRootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.IconTextLayout;
import com.veldevio.sirius.ui.moment.layout.MomentFooterLayout;
import com.veldevio.sirius.ui.moment.layout.MomentHeaderLayout;
import com.veldevio.sirius.ui.moment.layout.MomentImageLayout;
import com.veldevio.sirius.ui.moment.layout.MomentTextLayout;
import com.veldevio.sirius.ui.moment.layout.MomentVideoLayout;

import views.ViewFinder;

// 朋友圈条目
public final class MomentItemBinding4 {
    /**
     * First lookup in bind; without an avatar nothing else is searched.
     */
    @NonNull
    public final AppCompatImageView avatar;

    /**
     * Private and set from the cast root; exposed only through getRootView.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MomentFooterLayout footer;

    @NonNull
    public final MomentHeaderLayout header1;

    /**
     * image, text and video are each required, so any bound item carries all three content
     * sections.
     */
    @NonNull
    public final MomentImageLayout image;

    @NonNull
    public final IconTextLayout iconText;

    @NonNull
    public final MomentTextLayout text;

    @NonNull
    public final MomentVideoLayout video;

    @NonNull
    public final RelativeLayout panelLeft;

    @NonNull
    public final RelativeLayout panelRight;

    @NonNull
    public final EmojiTextView nameText;

    /**
     * Typed as plain View, so any view class carrying R.id.divider satisfies bind.
     */
    @NonNull
    public final View divider;

    /**
     * Takes the root first, then the children in the order bind checks them, skipping expand. It
     * stores them without checks, relying on the null tests in bind.
     */
    private MomentItemBinding4(
            @NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView avatar,
            @NonNull MomentFooterLayout footer,
            @NonNull MomentHeaderLayout header1,
            @NonNull MomentImageLayout image,
            @NonNull IconTextLayout iconText,
            @NonNull MomentTextLayout text,
            @NonNull MomentVideoLayout video,
            @NonNull RelativeLayout panelLeft,
            @NonNull RelativeLayout panelRight,
            @NonNull EmojiTextView nameText,
            @NonNull View divider) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.footer = footer;
        this.header1 = header1;
        this.image = image;
        this.iconText = iconText;
        this.text = text;
        this.video = video;
        this.panelLeft = panelLeft;
        this.panelRight = panelRight;
        this.nameText = nameText;
        this.divider = divider;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Checks avatar, expand, footer, header1, image, iconText, text, video, panelLeft, panelRight,
     * nameText and divider in that order, each nested in the previous test.
     */
    @NonNull
    public static MomentItemBinding4 bind(@NonNull View rootView) {
        // Holds the ID about to be searched; if panelLeft is absent, id is R.id.panelLeft at the
        // throw, and panelRight, nameText and divider were never looked up.
        int id;
        missingId:
        {
            id = R.id.avatar;
            AppCompatImageView avatar = ViewFinder.findChild(R.id.avatar, rootView);
            if (avatar != null) {
                id = R.id.expand;
                // required in the layout, but not kept as a field
                AppCompatImageView expand = ViewFinder.findChild(R.id.expand, rootView);
                // expand gates every later lookup, so a layout without it fails here even though
                // the binding keeps no reference to it.
                if (expand != null) {
                    id = R.id.footer;
                    MomentFooterLayout footer = ViewFinder.findChild(R.id.footer, rootView);
                    if (footer != null) {
                        id = R.id.header1;
                        MomentHeaderLayout header1 = ViewFinder.findChild(R.id.header1, rootView);
                        if (header1 != null) {
                            id = R.id.image;
                            MomentImageLayout image = ViewFinder.findChild(R.id.image, rootView);
                            if (image != null) {
                                id = R.id.iconText;
                                IconTextLayout iconText = ViewFinder.findChild(R.id.iconText, rootView);
                                if (iconText != null) {
                                    id = R.id.text;
                                    MomentTextLayout text = ViewFinder.findChild(R.id.text, rootView);
                                    if (text != null) {
                                        id = R.id.video;
                                        MomentVideoLayout video = ViewFinder.findChild(R.id.video, rootView);
                                        if (video != null) {
                                            id = R.id.panelLeft;
                                            RelativeLayout panelLeft = ViewFinder.findChild(R.id.panelLeft, rootView);
                                            if (panelLeft != null) {
                                                id = R.id.panelRight;
                                                RelativeLayout panelRight = ViewFinder.findChild(R.id.panelRight, rootView);
                                                if (panelRight != null) {
                                                    id = R.id.nameText;
                                                    EmojiTextView nameText = ViewFinder.findChild(R.id.nameText, rootView);
                                                    if (nameText != null) {
                                                        id = R.id.divider;
                                                        View divider = ViewFinder.findChild(R.id.divider, rootView);
                                                        if (divider != null) {
                                                            // The RelativeLayout cast happens here, after all
                                                            // twelve lookups, so a wrong root class fails with
                                                            // ClassCastException rather than the missing-view
                                                            // error.
                                                            return new MomentItemBinding4(
                                                                    (RelativeLayout) rootView,
                                                                    avatar,
                                                                    footer,
                                                                    header1,
                                                                    image,
                                                                    iconText,
                                                                    text,
                                                                    video,
                                                                    panelLeft,
                                                                    panelRight,
                                                                    nameText,
                                                                    divider);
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
        // The message appends the full resource name of id, as returned by
        // Resources.getResourceName, to a fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
