/*
 * Routes one LiveData value to a particular screen, chosen by kind; target must be the type that
 * kind expects, or the cast throws ClassCastException. Kind 0 replaces the LantaRiaActivity's
 * "lantaRia" extra and refreshes its tip fragment. Kind 1 passes a contact id as a string to
 * MineFragment, and kind 2 finishes a BaseActivity with a reason string. Kind 3 forwards a session
 * to IMMessageFragment, and any other kind updates a gift in the GiftWallFragment's adapter.
 */
package app.lantaria

import androidx.lifecycle.Observer
import app.gift.ui2.GiftWallFragment
import app.hall.MineFragment
import adapter.GiftWallAdapter
import com.veldevio.sirius.repository.api.gift.vo.GiftWallVo
import com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaVo
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.lantaRia.LantaRiaActivity
import com.zenravan.im.android.core.db.entity.Contact
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.IMMessageFragment

class LantaRiaEventObserver(
    private val target: Any,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 0) {
            val activity = target as LantaRiaActivity
            // The extra is replaced before the refresh, so anything reading "lantaRia" from the
            // intent during it gets the new value.
            activity.intent?.putExtra("lantaRia", value as LantaRiaVo?)
            activity.refreshTipFragment()
            return
        }
        if (kind == 1) {
            (value as Contact?)?.let { (target as MineFragment).onRelationUpdated(it.id.toString()) }
            return
        }
        if (kind == 2) {
            val activity = target as BaseActivity
            activity.finishWithReason(value as String)
            return
        }
        if (kind == 3) {
            (value as Session?)?.let { IMMessageFragment.onSessionChanged(target as IMMessageFragment, it) }
            return
        }
        (value as GiftWallVo)
        // With as?, wallAdapter is null when the list holds another adapter type, and then nothing
        // is updated.
        val wallAdapter = (target as GiftWallFragment).binding.recyclerView.adapter as? GiftWallAdapter
        wallAdapter?.updateGift(value)
    }
}
