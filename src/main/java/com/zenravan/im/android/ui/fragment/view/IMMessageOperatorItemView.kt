/*
 * Shows one message action as an icon and a title in a row, and runs that action when the row is
 * tapped. The layout is inflated into this view during construction, so binding exists before
 * setOperator is called. The text color comes from the UI resource provider and falls back to a
 * dark gray.
 */
package com.zenravan.im.android.ui.fragment.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.databinding.ItemViewMessageOperatorBinding
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.IMMessageOperator
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender

class IMMessageOperatorItemView : LinearLayout {
    private var binding: ItemViewMessageOperatorBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Runs after every constructor's superclass call. Inflating with attachToRoot true makes the
     * layout a child of this LinearLayout.
     */
    init {
        binding = ItemViewMessageOperatorBinding.bind(
            LayoutInflater.from(getContext())
                .inflate(R.layout.item_view_message_operator, this, true)
        )
        // The fallback is used when the provider, or the color it returns, is null.
        val textColor = IMUIManager.uiResourceProvider?.inputTextColor() ?: Color.parseColor("#333333")
        binding.tvMsgOpr.setTextColor(textColor)
    }

    fun setOperator(operator: IMMessageOperator, sender: IMMsgSender, message: Message, clickListener: View.OnClickListener) {
        binding.ivMsgOpr.setImageDrawable(operator.icon())
        binding.tvMsgOpr.text = operator.title(getContext())
        // The caller's listener runs first and receives the root view. The operator then acts on
        // the message with the given sender.
        binding.root.setOnClickListener {
            clickListener.onClick(binding.root)
            operator.onClick(sender, message)
        }
    }
}
