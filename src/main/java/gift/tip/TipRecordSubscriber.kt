/*
 * Passes the outcome of one tip-record query back to TipRecordFragment, keeping the append flag it
 * was created with so the page is applied in the right mode.
 */
package gift.tip

import com.veldevio.sirius.repository.api.gift.vo.QueryTipRecordResp
import com.zenravan.im.android.core.base.BaseSubscriber

class TipRecordSubscriber(private val fragment: TipRecordFragment, private val append: Boolean) : BaseSubscriber<QueryTipRecordResp>() {
    override fun onError(e: Throwable?) {
        super.onError(e)
        // A null error gets only the base handling and does not reach the fragment.
        e?.apply {
            TipRecordFragment.onLoadError(fragment, this, append)
        }
    }

    override fun onNext(value: QueryTipRecordResp) {
        TipRecordFragment.onLoadResult(fragment, value.records, append)
    }
}
