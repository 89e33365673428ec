/*
 * Starts deleting one group notice when its delete control is clicked. It shows a loading dialog,
 * sends a DeleteGroupNoticeReq built from the notice id, and passes the result stream to
 * DeleteNoticeSubscriber, which dismisses that dialog on completion or error.
 */
package app.ui.handlers;

import android.view.View;

import app.AppSession;

import com.veldevio.sirius.R;
import com.veldevio.sirius.repository.api.group.vo.DeleteGroupNoticeReq;
import com.veldevio.sirius.repository.api.group.vo.GroupNoticeVo;
import com.veldevio.sirius.ui.base.BaseActivity;
import com.veldevio.sirius.ui.group.GroupNoticeListActivity;
import com.zenravan.im.android.core.base.RxTransform;

// Listener for delete button in notice item
public final class DeleteNoticeClickListener implements View.OnClickListener {
    public final GroupNoticeListActivity activity;
    public final GroupNoticeVo notice;

    public DeleteNoticeClickListener(GroupNoticeListActivity activity, GroupNoticeVo notice) {
        this.activity = activity;
        this.notice = notice;
    }

    @Override
    public final void onClick(View view) {
        // A click from any view whose id is not third_text_2 does nothing.
        if (view.getId() == R.id.third_text_2) {
            GroupNoticeListActivity activity = this.activity;
            // The dialog must be up before subscribing, since the subscriber dismisses it on both
            // completion and error.
            BaseActivity.showLoadingDialog(activity, null, 3);

            DeleteNoticeSubscriber subscriber = new DeleteNoticeSubscriber(this.activity, this.notice);

            AppSession.getGroupApi()
                    .deleteGroupNotice(new DeleteGroupNoticeReq(this.notice.getId()))
                    .compose(RxTransform.INSTANCE.flowableToMain())
                    .subscribe(subscriber);

            // Registered with the activity after subscribe has started the request.
            activity.addSubscriber(subscriber);
        }
    }
}
