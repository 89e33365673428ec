/*
 * Binds the moment-detail footer's views from an already inflated root. bind looks up the comment
 * counter, the like counter and the reason text in that order, and builds the binding only when
 * each lookup gives a view. The first lookup that gives null stops the search and raises a
 * NullPointerException naming that view's resource id.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.moment.widget.MomentActionLayout;

import views.ViewFinder;

/** Views of layout_moment_detail_footer: the comment and like counters and the reason line. */
public final class LayoutMomentDetailFooterBinding {
    @NonNull
    public final View root;

    @NonNull
    public final MomentActionLayout llMomentComment;

    @NonNull
    public final MomentActionLayout llMomentLiked;

    @NonNull
    public final EmojiTextView tvMomentReason;

    /**
     * Private, so instances come only from bind, after all three views were found.
     */
    private LayoutMomentDetailFooterBinding(@NonNull View root, @NonNull MomentActionLayout llMomentComment,
                                            @NonNull MomentActionLayout llMomentLiked,
                                            @NonNull EmojiTextView tvMomentReason) {
        this.root = root;
        this.llMomentComment = llMomentComment;
        this.llMomentLiked = llMomentLiked;
        this.tvMomentReason = tvMomentReason;
    }

    @NonNull
    public static LayoutMomentDetailFooterBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, on failure, it still holds the id of the
        // view that was missing. For example, with the comment layout found but no liked layout,
        // the message names ll_moment_liked.
        int id = R.id.ll_moment_comment;
        MomentActionLayout llMomentComment = (MomentActionLayout) ViewFinder.find(id, rootView);
        if (llMomentComment != null) {
            id = R.id.ll_moment_liked;
            MomentActionLayout llMomentLiked = (MomentActionLayout) ViewFinder.find(id, rootView);
            if (llMomentLiked != null) {
                id = R.id.tv_moment_reason;
                EmojiTextView tvMomentReason = (EmojiTextView) ViewFinder.find(id, rootView);
                if (tvMomentReason != null) {
                    return new LayoutMomentDetailFooterBinding(rootView, llMomentComment, llMomentLiked, tvMomentReason);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
