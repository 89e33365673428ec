/*
 * Forwards a view click to the optional gift listener along with the gift fixed at construction.
 */
package app.gift.ui

import adapter.GiftAdapter
import android.view.View
import com.veldevio.sirius.repository.api.gift.vo.GiftVo

class GiftClickListener(
    private val listener: GiftAdapter.OnGiftClickListener?,
    private val gift: GiftVo
) : View.OnClickListener {
    override fun onClick(v: View) {
        listener?.onGiftClick(gift, v)
    }
}
