/*
 * Shows one GroupVo as a themed card: construction inflates group_item into this view, styles the
 * title and shapes the root in the session theme's background color. Afterwards, bindGroup hands
 * the value to the nested group view.
 */
package com.veldevio.sirius.ui.setting.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.veldevio.sirius.ui.utils.TextStyles

import app.AppSession
import app.ui.binding.GroupItemBinding

import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.group.vo.GroupVo
import com.zenravan.im.android.core.base.extension.setShape

class ReportGroupLayout : LinearLayout {

    private val binding: GroupItemBinding
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Passing this as the root attaches the inflated children to this layout and returns it,
        // so bind finds the child views inside this view.
        binding = GroupItemBinding.bind(View.inflate(getContext(), R.layout.group_item, this))
        TextStyles.applyStyle(1, binding.titleText)
        binding.rootLayout.setShape(
            AppSession.theme.backgroundColor(1),
            floatArrayOf(10f, 10f, 10f, 10f),
            false
        )
    }

    fun bindGroup(vo: GroupVo) {
        binding.groupLayout.bind(vo)
    }
}
