/*
 * Finishes the delete flow started by DeleteNoticeClickListener. The stream emits no items, so the
 * work happens in onComplete and onError, and both dismiss the loading dialog.
 */
package app.ui.handlers;

import com.veldevio.sirius.R;
import com.veldevio.sirius.repository.api.group.vo.GroupNoticeVo;
import com.veldevio.sirius.ui.group.GroupNoticeListActivity;
import com.zenravan.im.android.core.base.BaseSubscriber;

// Subscriber for handling deletion result
public final class DeleteNoticeSubscriber extends BaseSubscriber<Void> {
    final GroupNoticeListActivity activity;
    final GroupNoticeVo notice;

    DeleteNoticeSubscriber(GroupNoticeListActivity activity, GroupNoticeVo notice) {
        this.activity = activity;
        this.notice = notice;
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        this.activity.dismissLoading();
        this.activity.showToastByResId(R.string.notice_deleted);
        // Runs only after successful completion, following the toast; on error the activity's
        // notice list is not touched.
        GroupNoticeListActivity.addNoticeItem(this.activity, notice);
    }

    @Override
    public final void onError(Throwable throwable) {
        super.onError(throwable);
        this.activity.dismissLoading();
    }

    @Override
    public final void onNext(Void obj) {
    }
}
