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
import com.veldevio.sirius.ui.skuPay.PurchaseVipActivity
import com.zenravan.im.android.core.base.utils.AppUtils

/**
 * The VIP sheet (shown in a SheetContainerFragment) for features that need VIP. VIP is bought
 * through the pay API, so the sheet says the current account is not VIP and offers a button to
 * the VIP plans (PurchaseVipActivity).
 */
class VipDialogFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = AppUtils.dp2px(20f)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(AppSession.theme.backgroundColor(2))
            addView(TextView(context).apply {
                text = getString(R.string.current_not_crrent_vip_title)
                textSize = 18f
                setTextColor(AppSession.theme.textColor(1))
            })
            addView(Button(context).apply {
                text = getString(R.string.purchase_vip_title)
                setOnClickListener { startActivity(Intent(context, PurchaseVipActivity::class.java)) }
            })
        }
    }
}
