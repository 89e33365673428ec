/*
 * Lists the moments of the user passed in the fragment arguments, shown through a MomentAdapter2.
 * queryMoments reads the BasisUserVo stored under "userVo". If there are no arguments, no user or
 * no id, it returns a single empty QueryMomentsRes without calling the API, so the list shows no
 * items.
 */
package app.moment;

import io.reactivex.Flowable;
import app.AppSession;
import kotlin.collections.CollectionsKt;
import app.moment2.MomentAdapter2;

import android.os.Bundle;

import com.veldevio.sirius.repository.api.moment.vo.QueryMomentsRes;
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo;
import com.veldevio.sirius.ui.component.widget.RecyclerViewAtViewPager2;

public final class UserMomentsFragment extends MomentListFragment {

    @Override
    public final MomentAdapter2 createAdapter(RecyclerViewAtViewPager2 momentList) {
        return new MomentAdapter2(momentList, false);
    }

    @Override
    public final Flowable<QueryMomentsRes> queryMoments(int maxResult, int start) {
        // The key "userVo" must match the key the caller used when building the arguments.
        Bundle arguments = this.getArguments();
        BasisUserVo userVo = null;
        if (null != arguments) {
            userVo = arguments.getParcelable("userVo");
        }
        Long id = null;
        if (null != userVo) {
            id = userVo.getId();
        }

        if (null == id) {
            return Flowable.just(new QueryMomentsRes(CollectionsKt.emptyList()));
        }
        // The API takes the page size first and the offset second, as MomentListFragment passes them.
        return AppSession.getMomentApi().queryUserMoments(id, maxResult, start);
    }
}
