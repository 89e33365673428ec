package app.gift.ui2

import com.veldevio.sirius.repository.api.gift.vo.QueryGiftVoRes
import com.zenravan.im.android.core.base.BaseSubscriber

/** Fills the gift grid with the queried (common or bag) gifts. */
class GiftListSubscriber(private val fragment: GiftListFragment) : BaseSubscriber<QueryGiftVoRes>() {
    override fun onNext(t: QueryGiftVoRes?) {
        fragment.adapter.setData(t?.gifts ?: emptyList())
    }
}
