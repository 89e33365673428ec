/*
 * Builds the coin sheet's view in code: a label, the balance and a purchase button stacked
 * vertically and centred, with colours taken from AppSession.theme.
 */
package app.forwarding

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.AppSession
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.skuPay.PurchaseCoinActivity
import com.zenravan.im.android.core.base.utils.AppUtils

/**
 * The coin sheet (shown in a SheetContainerFragment): the user's coin balance from the stored
 * wallet, and a button to the coin packs (PurchaseCoinActivity), where orders go to the pay API.
 */
class CoinDialogFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 20 dp converted to pixels, used on all four sides.
        val padding = AppUtils.dp2px(20f)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(AppSession.theme.backgroundColor(2))
            addView(TextView(context).apply {
                text = getString(R.string.info_total_coin_cn)
                setTextColor(AppSession.theme.textColor(2))
            })
            addView(TextView(context).apply {
                // The balance is read once when the view is created, so it changes only when the
                // view is built again; with no wallet stored it shows 0.
                text = (AppSession.userData.userWallet?.golds ?: 0L).toString()
                textSize = 28f
                setTextColor(AppSession.theme.textColor(1))
            })
            addView(Button(context).apply {
                text = getString(R.string.purchase_coin_title)
                // The click starts PurchaseCoinActivity from this fragment, using the context
                // taken at view creation.
                setOnClickListener { startActivity(Intent(context, PurchaseCoinActivity::class.java)) }
            })
        }
    }
}
