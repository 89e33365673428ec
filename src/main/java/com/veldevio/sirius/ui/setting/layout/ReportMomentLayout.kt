/*
 * Shows a MomentVo as a themed card. The constructor inflates dual_emoji into this view, styles
 * secondText and shapes the root. bindMoment then builds one spanned string, with the creator's
 * name as a prefix and the content after it, and puts it in firstText.
 */
package com.veldevio.sirius.ui.setting.layout

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.veldevio.sirius.ui.utils.TextStyles

import app.AppSession
import app.ui.binding.DualEmojiBinding

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import com.zenravan.im.android.core.base.extension.setShape

class ReportMomentLayout : LinearLayout {

    private val binding: DualEmojiBinding
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = DualEmojiBinding.bind(View.inflate(getContext(), R.layout.dual_emoji, this))
        TextStyles.applyStyle(1, binding.secondText)
        binding.rootLayout.setShape(
            AppSession.theme.backgroundColor(1),
            floatArrayOf(10f, 10f, 10f, 10f),
            false
        )
    }

    fun bindMoment(vo: MomentVo) {
        // A missing creator or nickname leaves the name empty, so no prefix is added. For example,
        // nickname "Ana" with content "hi" gives "Ana: hi", while a null creator gives just "hi".
        var realName = vo.creator?.nickname ?: ""
        if (realName.isNotEmpty()) {
            realName = "$realName: "
        }

        // Each part gets its own color span covering only the characters it appended.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside that span.
        // Both parts use the same theme text color.
        val builder: SpannableStringBuilder = SpannableStringBuilder()
            .append(realName, ForegroundColorSpan(AppSession.theme.textColor(1)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .append(vo.content, ForegroundColorSpan(AppSession.theme.textColor(1)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.firstText.text = builder
    }
}
