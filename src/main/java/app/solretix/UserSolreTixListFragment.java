package app.solretix;

import android.os.Bundle;

import com.veldevio.sirius.repository.api.solretix.vo.QueryPlotTemplatesRes;
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo;

import io.reactivex.Flowable;
import app.AppSession;

public class UserSolreTixListFragment extends com.veldevio.sirius.ui.solreTix.SolreTixListFragment {
    @Override
    public final Flowable<QueryPlotTemplatesRes> queryTemplates(int limit, int offset) {
        Bundle args = getArguments();
        var userVo = args != null ? (BasisUserVo) args.getParcelable("userVo") : null;
        // Returns null instead of querying when the arguments hold no userVo. The list asks for
        // (limit, offset); the API takes the offset first.
        return userVo != null ? AppSession.getSolreTixApi().queryUserPlotTemplates(userVo.getId(), offset, limit) : null;
    }
}
