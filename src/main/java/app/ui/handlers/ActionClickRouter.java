/*
 * Routes a view click to one of eleven actions picked by an integer kind fixed at construction, so
 * one listener class serves many screens. The stored target is cast to the type that kind expects
 * only when the click arrives, so a target of the wrong type for its kind throws
 * ClassCastException at that moment. Kinds 0 to 9 each have their own branch. Every other value
 * reaches the default branch, which finishes a record preview activity.
 */
package app.ui.handlers;

import android.app.Activity;
import android.view.View;

import app.moment.MomentDetailFragment;
import app.menu.view.ReplyCommentViewHolder;
import app.solretix.SolreTixCategoryFragment;
import app.ui.dialog.MessageDialog;

import com.veldevio.sirius.ui.base.BaseMediaUploadActivity;
import com.veldevio.sirius.ui.message.group.layout.GroupNoticeLayout;
import com.veldevio.sirius.ui.setting.ReportActivity;
import com.veldevio.sirius.ui.lantaRia.CreateLantaRiaActivity;
import com.veldevio.sirius.ui.user.UserInfoEditActivity;
import com.zenravan.im.android.ui.fragment.viewholder.msg.IMBaseMsgVH;
import com.zenravan.im.preview.IMRecordPreviewActivity;

public final class ActionClickRouter implements View.OnClickListener {
    /**
     * Picks the branch in onClick and must agree with the runtime type of target.
     */
    public final int kind;
    /**
     * Receiver of the routed action, kept as Object and cast per branch.
     */
    public final Object target;

    public ActionClickRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((JoinGroupApplyFragment) this.target).submitApply();
                break;
            case 1:
                ReportActivity reportActivity = (ReportActivity) this.target;
                reportActivity.showMediaSourceDialog();
                break;
            case 2:
                ((CreateLantaRiaActivity) this.target).submitLantaRia();
                break;
            case 3:
                ((UserInfoEditActivity) this.target).saveUserInfo();
                break;
            case 4:
                GroupNoticeLayout.onNoticeClick((GroupNoticeLayout) this.target);
                break;
            case 5:
                // Kinds 5 and 7 pass the clicked view on to the target; the other branches ignore
                // it.
                IMBaseMsgVH.onContentClick((IMBaseMsgVH) this.target, view);
                break;
            case 6:
                ((MomentDetailFragment) this.target).sendComment();
                break;
            case 7:
                ((MessageDialog) this.target).onViewClick(view);
                break;
            case 8:
                ReplyCommentViewHolder.dispatchReply((ReplyCommentViewHolder) this.target);
                break;
            case 9:
                SolreTixCategoryFragment.confirm((SolreTixCategoryFragment) this.target);
                break;
            // Any kind outside 0 to 9, including negatives, lands here, so such a listener needs
            // an IMRecordPreviewActivity target.
            default:
                Activity previewActivity = (IMRecordPreviewActivity) this.target;
                previewActivity.finish();
                break;
        }
    }
}
