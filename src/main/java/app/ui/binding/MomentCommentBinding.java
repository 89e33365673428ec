/*
 * Binds a cell whose root is a RelativeLayout to its user block, image block, vertical icon-text
 * block and two emoji text views. bind resolves the five children in a fixed order, records each
 * ID before its lookup, and throws naming the first one absent. Only when all are found is the
 * root cast and everything handed to the private constructor. The root is kept private and read
 * through getRootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.VerticalIconTextLayout;
import com.veldevio.sirius.ui.moment.layout.MomentCommentImageLayout;
import com.veldevio.sirius.ui.moment.widget.MomentCommentCellUserLayout;

import views.ViewFinder;

// 朋友圈评论
public final class MomentCommentBinding {
    /**
     * Typed as RelativeLayout because bind casts the given root to that class; callers reach it
     * only through getRootView.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MomentCommentCellUserLayout userView;

    @NonNull
    public final MomentCommentImageLayout imageView;

    /**
     * Resolved from R.id.verticalIconText.
     */
    @NonNull
    public final VerticalIconTextLayout iconText;

    @NonNull
    public final EmojiTextView contentText;

    @NonNull
    public final EmojiTextView timeText;

    private MomentCommentBinding(
            @NonNull RelativeLayout rootView,
            @NonNull MomentCommentCellUserLayout userView,
            @NonNull MomentCommentImageLayout imageView,
            @NonNull VerticalIconTextLayout iconText,
            @NonNull EmojiTextView contentText,
            @NonNull EmojiTextView timeText) {
        this.rootView = rootView;
        this.userView = userView;
        this.imageView = imageView;
        this.iconText = iconText;
        this.contentText = contentText;
        this.timeText = timeText;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static MomentCommentBinding bind(@NonNull View rootView) {
        // Set before each lookup, so the throw names the first missing child; with userView,
        // imageView and iconText found but contentText absent, the message carries the resource
        // name of R.id.contentText.
        int id;
        missingId:
        {
            id = R.id.userView;
            MomentCommentCellUserLayout userView = ViewFinder.findChild(R.id.userView, rootView);
            if (userView != null) {
                id = R.id.imageView;
                MomentCommentImageLayout imageView = ViewFinder.findChild(R.id.imageView, rootView);
                if (imageView != null) {
                    id = R.id.verticalIconText;
                    VerticalIconTextLayout iconText = ViewFinder.findChild(R.id.verticalIconText, rootView);
                    if (iconText != null) {
                        id = R.id.contentText;
                        EmojiTextView contentText = ViewFinder.findChild(R.id.contentText, rootView);
                        if (contentText != null) {
                            id = R.id.timeText;
                            EmojiTextView timeText = ViewFinder.findChild(R.id.timeText, rootView);
                            if (timeText != null) {
                                // The RelativeLayout cast runs as a constructor argument after all
                                // five children are found, so a root of another class fails with
                                // ClassCastException, not the missing-view error.
                                return new MomentCommentBinding(
                                        (RelativeLayout) rootView,
                                        userView,
                                        imageView,
                                        iconText,
                                        contentText,
                                        timeText);
                            }
                        }
                    }
                }
            }
        }
        // Throws NullPointerException whose message ends with the full resource name of the
        // recorded id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
