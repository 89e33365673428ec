/*
 * Shows a BasisUserVo as a themed user_panel card. The constructor inflates the panel into this
 * view, styles the name text and shapes the root in the session theme's background color. bindUser
 * passes the user on.
 */
package com.veldevio.sirius.ui.setting.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.veldevio.sirius.ui.utils.TextStyles

import app.AppSession
import app.ui.binding.UserPanelBinding

import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.zenravan.im.android.core.base.extension.setShape

class ReportUserLayout : LinearLayout {

    private val binding: UserPanelBinding
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = UserPanelBinding.bind(View.inflate(getContext(), R.layout.user_panel, this))
        TextStyles.applyStyle(1, binding.nameText)
        binding.rootView.setShape(
            AppSession.theme.backgroundColor(1),
            floatArrayOf(10f, 10f, 10f, 10f),
            false
        )
    }

    fun bindUser(vo: BasisUserVo) {
        // Showing the user is left entirely to the nested userLayout; this layout only provides
        // the themed frame around it.
        binding.userLayout.bindUser(vo)
    }
}
