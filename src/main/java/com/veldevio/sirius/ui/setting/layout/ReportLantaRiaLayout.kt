/*
 * Shows a LantaRiaVo as a themed chat_row card. The constructor inflates the row into this view,
 * styles both text fields and shapes the root in the session theme's background color.
 * bindLantaRia then fills in the text.
 */
package com.veldevio.sirius.ui.setting.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.veldevio.sirius.ui.utils.TextStyles

import app.AppSession
import app.ui.binding.ChatRowBinding

import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaVo
import com.zenravan.im.android.core.base.extension.setShape

class ReportLantaRiaLayout : LinearLayout {

    private val binding: ChatRowBinding
    /**
     * The only constructor takes an AttributeSet, so instances come from XML inflation or from a
     * caller that supplies one; binding is set here before any bind call reads it.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ChatRowBinding.bind(View.inflate(getContext(), R.layout.chat_row, this))
        // textTwo is styled here, but bindLantaRia never writes to it.
        TextStyles.applyStyle(1, binding.textTwo)
        TextStyles.applyStyle(1, binding.textOne)
        binding.root.setShape(
            AppSession.theme.backgroundColor(1),
            floatArrayOf(10f, 10f, 10f, 10f),
            false
        )
    }

    /**
     * Only the nickname is bound, into textOne; no other LantaRiaVo field is shown.
     */
    fun bindLantaRia(vo: LantaRiaVo) {
        binding.textOne.text = vo.nickname
    }
}
