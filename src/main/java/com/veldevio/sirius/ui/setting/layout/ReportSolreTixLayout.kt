/*
 * Shows a SolreTixVo as a themed title_row card. The constructor inflates the row into this view,
 * styles both text fields and shapes the root in the session theme's background color.
 * bindSolreTix then fills it in.
 */
package com.veldevio.sirius.ui.setting.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.veldevio.sirius.ui.utils.TextStyles

import app.AppSession
import app.ui.binding.TitleRowBinding

import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.solretix.vo.SolreTixVo
import com.zenravan.im.android.core.base.extension.setShape

class ReportSolreTixLayout : LinearLayout {

    private val binding: TitleRowBinding
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // The binding is assigned here, in the only constructor, so it is ready before
        // bindSolreTix reads it.
        binding = TitleRowBinding.bind(View.inflate(getContext(), R.layout.title_row, this))
        // textTwo is styled here, but bindSolreTix never writes to it.
        TextStyles.applyStyle(1, binding.textTwo)
        TextStyles.applyStyle(1, binding.textOne)
        binding.root.setShape(
            AppSession.theme.backgroundColor(1),
            floatArrayOf(10f, 10f, 10f, 10f),
            false
        )
    }

    /**
     * Only the template title is bound, into textOne; no other SolreTixVo field is shown.
     */
    fun bindSolreTix(vo: SolreTixVo) {
        binding.textOne.text = vo.title
    }
}
