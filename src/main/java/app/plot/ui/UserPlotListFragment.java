/*
 * Supplies PlotListFragment with one page of a single user's plots. It reads that user from the
 * "userVo" fragment argument and queries the plot API by the user's id.
 */
package app.plot.ui;

import android.os.Bundle;

import app.AppSession;
import io.reactivex.Flowable;
import com.veldevio.sirius.repository.api.plot.vo.QueryPlotsRes;
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo;

public  class UserPlotListFragment extends PlotListFragment {
    @Override
    public final Flowable<QueryPlotsRes> queryPlots(int limit, int offset) {

       Bundle arg = getArguments();
       BasisUserVo userVo = null;
        if (arg != null) {
            userVo = arg.getParcelable("userVo");
        }
        // With no arguments or no userVo, it returns null instead of a Flowable and makes no
        // request.
        if (userVo == null) {
            return null;
        }
        // The API takes offset before limit, the reverse of this method's parameters.
        return AppSession.getPlotApi().queryUserPlots(userVo.getId(), offset, limit);
    }
}
