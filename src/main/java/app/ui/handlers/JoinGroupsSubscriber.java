/*
 * Delivers the user's joined groups, or the load error, back to the dialog that requested them.
 * The refresh flag captured at creation accompanies each result.
 */
package app.ui.handlers;

import com.veldevio.sirius.repository.api.group.vo.GroupVo;
import com.veldevio.sirius.repository.api.group.vo.QueryJoinGroupsRes;
import com.zenravan.im.android.core.base.BaseSubscriber;

import java.util.List;

public final class JoinGroupsSubscriber extends BaseSubscriber<QueryJoinGroupsRes> {
    /**
     * Fixed per request, so the same flag is passed with both the data and the error callbacks.
     */
    final boolean refresh;
    final GroupSelectDialog owner;

    JoinGroupsSubscriber(GroupSelectDialog groupSelectDialog, boolean refresh) {
        this.owner = groupSelectDialog;
        this.refresh = refresh;
    }

    @Override
    public final void onError(Throwable error) {
        super.onError(error);
        if (error != null) {
            GroupSelectDialog groupSelectDialog = this.owner;
            boolean refresh = this.refresh;
            GroupSelectDialog.onLoadError(groupSelectDialog, error, refresh);
        }
    }

    @Override
    public final void onNext(QueryJoinGroupsRes queryJoinGroupsRes) {
        // A null response is ignored, so neither onLoadData nor onLoadError runs for it.
        if (queryJoinGroupsRes != null) {
            boolean refresh = this.refresh;
            List<GroupVo> data = queryJoinGroupsRes.getData();
            GroupSelectDialog.onLoadData(this.owner, data, refresh);
        }
    }
}
