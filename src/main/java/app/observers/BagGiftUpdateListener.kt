package app.observers

import androidx.lifecycle.Observer
import app.gift.ui2.GiftListFragment
import com.veldevio.sirius.repository.api.gift.vo.GiftVo

/**
 * A bag gift's count changed (EventType.BagGiftUpdate): the gift list updates or drops that row.
 * kind only tells the call sites apart.
 */
class BagGiftUpdateListener(private val target: GiftListFragment, private val kind: Int) : Observer<GiftVo> {
    override fun onChanged(value: GiftVo) {
        GiftListFragment.selectGift(target, value)
    }
}
