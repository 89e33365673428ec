package app.ui.listeners

import android.content.Intent
import android.view.View
import app.forwarding.CoinDialogFragment
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.base.SheetContainerFragment
import com.veldevio.sirius.ui.skuPay.GiftHallActivity
import com.zenravan.im.android.core.base.utils.AppUtils

/**
 * The buttons of the three-button dialog shown when a store reward is configured: the first
 * ("app store first") opens the coin sheet, the second ("app store again") the gift hall, as the
 * same labels do in MenuClickRouter's dialog; the third only closes. The target is the BaseActivity.
 */
class RewardDialogClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            else -> {
                val activity = target as BaseActivity
                when (view.id) {
                    R.id.emoji_text_view_2 -> SheetContainerFragment.Launcher.show(
                        activity, CoinDialogFragment::class.java, "CoinDialog", AppUtils.dp2px(450f)
                    )
                    R.id.emoji_text_view2_3 -> activity.startActivity(Intent(activity, GiftHallActivity::class.java))
                }
            }
        }
    }
}
