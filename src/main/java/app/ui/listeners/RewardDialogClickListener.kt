package app.ui.listeners

import android.view.View
import app.forwarding.CoinDialogFragment
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.base.SheetContainerFragment
import com.zenravan.im.android.core.base.utils.AppUtils

/**
 * The buttons of the "not enough coins" dialog that offers a store-review reward (kind 7, target a
 * BaseActivity): the first opens the coin sheet at 450 dp, the second the app's store page; the
 * cancel button does nothing more.
 */
class RewardDialogClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = target as BaseActivity
        when (view.id) {
            R.id.emoji_text_view_2 -> SheetContainerFragment.Launcher.show(
                activity, CoinDialogFragment::class.java, "CoinDialog", AppUtils.dp2px(450f)
            )
            R.id.emoji_text_view2_3 -> activity.openAppStore()
        }
    }
}
