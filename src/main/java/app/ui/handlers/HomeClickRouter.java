/*
 * Dispatches a click to one of thirteen actions chosen by kind, casting the stored target to the
 * type each action needs. Kinds 0 to 11 have their own branch, and every other value reaches the
 * default, which handles an image tap in a media preview holder. Most branches call one method on
 * the target. Kind 10 starts PostSolreTixActivity from SolreTixHallActivity, and kind 11 posts a
 * rank refresh event on XEventBus.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import app.EventType;
import app.moment.MomentDetailFragment;

import com.veldevio.sirius.im.modules.msg.ai.text.AITextMsgView;
import com.veldevio.sirius.im.modules.msg.auction.AuctionNotifyMsgView;
import com.veldevio.sirius.ui.auction.AuctionHallActivity;
import com.veldevio.sirius.ui.call.layout.RequestCallLayout;
import com.veldevio.sirius.ui.comment.layout.CommentResourceView;
import com.veldevio.sirius.ui.gift.rank.RankTabActivity;
import com.veldevio.sirius.ui.message.contact.ContactChatSettingActivity;
import com.veldevio.sirius.ui.message.group.layout.LotteryHitLayout;
import com.veldevio.sirius.ui.solreTix.SolreTixHallActivity;
import com.veldevio.sirius.ui.solreTix.PostSolreTixActivity;
import com.veldevio.sirius.ui.user.UserInfoEditActivity;
import com.zenravan.im.android.core.event.XEventBus;

import mediapreview.ImageViewHolder;

public final class HomeClickRouter implements View.OnClickListener {
    /**
     * Picks the branch in onClick and must agree with the runtime type of target.
     */
    public final int kind;
    /**
     * Receiver of the routed action, kept as Object and cast per branch.
     */
    public final Object target;

    public HomeClickRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((CreateGroupFragment) this.target).submitCreate();
                break;
            case 1:
                ContactChatSettingActivity.onSettingClick((ContactChatSettingActivity) this.target);
                break;
            case 2:
                ((UserInfoEditActivity) this.target).editNickname();
                break;
            case 3:
                LotteryHitLayout.onLotteryClick((LotteryHitLayout) this.target);
                break;
            case 4:
                ((AuctionHallActivity) this.target).finish();
                break;
            case 5:
                RequestCallLayout.onRequestClick((RequestCallLayout) this.target);
                break;
            case 6:
                CommentResourceView.previewImage((CommentResourceView) this.target);
                break;
            case 7:
                ((MomentDetailFragment) this.target).onMoreClick();
                break;
            case 8:
                AITextMsgView.onPlayClick((AITextMsgView) this.target);
                break;
            case 9:
                ((AuctionNotifyMsgView) this.target).loadAuction();
                break;
            case 10:
                SolreTixHallActivity solreTixHallActivity = (SolreTixHallActivity) this.target;
                // The hall activity serves as the starting context, and null is passed as the
                // second argument.
                PostSolreTixActivity.start(solreTixHallActivity, null);
                break;
            case 11:
                RankTabActivity rankTabActivity = (RankTabActivity) this.target;
                // Posts under RefreshRank's key. The payload is the rankTypeKey string extra of
                // the activity's launch intent, or null when there is no intent or it lacks that
                // extra.
                XEventBus xEventBusInstance = XEventBus.INSTANCE;
                EventType eventTypeRefreshRank = EventType.RefreshRank;
                String eventKey = eventTypeRefreshRank.getValue();
                Intent intent = rankTabActivity.getIntent();
                xEventBusInstance.post(eventKey, intent != null ? intent.getStringExtra("rankTypeKey") : null);
                break;
            // Every kind not listed above, including 12 and negatives, reaches here and needs an
            // ImageViewHolder target.
            default:
                ((ImageViewHolder) this.target).onImageClick();
                break;
        }
    }
}
