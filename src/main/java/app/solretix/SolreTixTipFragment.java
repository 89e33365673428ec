/*
 * Gives TipRecordFragment the tip records for one SolreTix item. It reads the item from the
 * fragment's arguments and queries the gift API with the item's id.
 */
package app.solretix;

import android.os.Build;
import android.os.Bundle;

import com.veldevio.sirius.repository.api.gift.vo.QueryTipRecordResp;
import com.veldevio.sirius.repository.api.solretix.vo.SolreTixVo;

import io.reactivex.Flowable;
import app.AppSession;
import gift.tip.TipRecordFragment;

public final class SolreTixTipFragment extends TipRecordFragment {

    /**
     * Returns null when there are no arguments or no "solreTix" entry.
     */
    private SolreTixVo getSolreTix() {
        // the typed getParcelable overload exists from API 33 on
        if (Build.VERSION.SDK_INT >= 33) {
            Bundle args = getArguments();
            return args != null ? args.getParcelable("solreTix", SolreTixVo.class) : null;
        } else {
            Bundle args = getArguments();
            // Older releases use the untyped overload, and its result is cast to SolreTixVo.
            return (SolreTixVo) (args != null ? args.getParcelable("solreTix") : null);
        }
    }

    @Override
    public final Flowable<QueryTipRecordResp> queryTipRecords(int offset, int size) {
        var template = getSolreTix();
        if (template != null) {
            long gid = template.getId();
            // The second argument is passed as null, and offset and size are passed through
            // unchanged.
            return AppSession.getGiftApi().queryTipRecords(gid, null, offset, size);
        }
        // Without an item no request is built, so callers must handle a null Flowable.
        return null;
    }
}
