/*
 * Builds and places the long-press menu for one message. The constructor inflates the card and
 * makes one IMMessageOperatorItemView per operator, in list order. It wires each item's callback
 * to onOperatorClick with this popup. show then measures the finished content and positions it
 * relative to the anchor, and the static show builds and shows in one call.
 */
package com.zenravan.im.android.ui.fragment.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.databinding.PopupMessageOperatorBinding
import com.zenravan.im.android.ui.fragment.view.IMMessageOperatorItemView
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.IMMessageOperator
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender

/**
 * The long-press menu of a message: one entry per operator that supports it, shown above the
 * message (below it when there is no room above).
 */
class IMMessageOperatorPopup(
    context: Context,
    private val message: Message,
    private val operators: List<IMMessageOperator>,
    private val sender: IMMsgSender
) : PopupWindow(context) {

    val binding: PopupMessageOperatorBinding =
        PopupMessageOperatorBinding.bind(LayoutInflater.from(context).inflate(R.layout.popup_message_operator, null, false))

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable and outside-touchable, so a tap elsewhere closes the menu. The transparent
        // background drawable keeps the card's own corners and colour visible.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0))
        IMUIManager.uiResourceProvider?.panelBgColor()?.let { binding.cdRoot.setCardBackgroundColor(it) }
        for (operator in operators) {
            val item = IMMessageOperatorItemView(context)
            // The operator's id is the item's tag, so an item can be found in layoutOperators by
            // operator id.
            item.tag = operator.id()
            item.setOperator(operator, sender, message) { onOperatorClick(this, it) }
            binding.layoutOperators.addView(item)
        }
    }

    fun show(anchor: View) {
        // The content has not been laid out yet, so it is measured unconstrained to learn its size
        // before it is placed.
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val popupHeight = binding.root.measuredHeight
        val x = location[0] + anchor.width / 2 - binding.root.measuredWidth / 2
        // The popup goes above the anchor when it fits, else just below it. Anchor top 300 and
        // popup height 200 give y 100; anchor top 150 gives y 150 plus the anchor height. x
        // centres the popup on the anchor and is clamped at 0.
        val y = if (location[1] - popupHeight > 0) location[1] - popupHeight else location[1] + anchor.height
        showAtLocation(anchor, Gravity.NO_GRAVITY, maxOf(x, 0), y)
    }

    companion object {
        /**
         * A chosen entry closes the menu; the operator runs after.
         */
        @JvmStatic
        fun onOperatorClick(popup: IMMessageOperatorPopup, view: View) {
            popup.dismiss()
        }

        @JvmStatic
        fun show(
            context: Context,
            anchor: View,
            message: Message,
            operators: List<IMMessageOperator>,
            sender: IMMsgSender
        ): IMMessageOperatorPopup {
            return IMMessageOperatorPopup(context, message, operators, sender).also { it.show(anchor) }
        }
    }
}
