/*
 * Builds the sheet's rows in code from (item constant, title) pairs in the order help, customer
 * service, settings, each a centred 16 sp text row 52 dp tall across the full width. show creates
 * the dialog, stores the listener on it and shows it under the tag MoreMenuDialog.
 */
package app.hall

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import app.AppSession
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.utils.AppUtils

/**
 * The "more" sheet of the Me tab: help, customer service and settings rows; a tap closes the sheet
 * and tells the listener which row (MORE_ITEM_*).
 */
class MoreMenuDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * The values handed to the listener; each row carries its own value, independent of its
         * position.
         */
        const val MORE_ITEM_HELP = 0
        const val MORE_ITEM_KF = 1
        const val MORE_ITEM_SETTINGS = 2

        fun show(fragmentManager: FragmentManager, listener: (MoreMenuDialog, Int) -> Unit) {
            val dialog = MoreMenuDialog()
            dialog.listener = listener
            dialog.show(fragmentManager, "MoreMenuDialog")
        }
    }

    /**
     * Set only by show and kept neither in arguments nor in saved state, so a dialog the
     * FragmentManager recreates has no listener and a tap just closes it.
     */
    private var listener: ((MoreMenuDialog, Int) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setBackgroundColor(AppSession.theme.backgroundColor(1))
        val rows = listOf(
            MORE_ITEM_HELP to getString(R.string.help),
            MORE_ITEM_KF to getString(R.string.customer_service),
            MORE_ITEM_SETTINGS to getString(R.string.settings)
        )
        for ((type, title) in rows) {
            val row = AppCompatTextView(context)
            row.text = title
            row.gravity = Gravity.CENTER
            row.setTextColor(AppSession.theme.textColor(1))
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            row.setOnClickListener {
                // dismiss comes first, so the listener runs with the close already requested and
                // gets this dialog as its first argument.
                dismiss()
                listener?.invoke(this, type)
            }
            layout.addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dp2px(52f)))
        }
        return layout
    }
}
