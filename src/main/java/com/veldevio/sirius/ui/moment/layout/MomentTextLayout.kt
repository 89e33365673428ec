/*
 * Shows a moment's tag and content as one coloured line, and can also feed the same text to a
 * translate view. The translate view gets the text only if it is already visible when setMoment
 * runs, so setTranslateVisible(true) must come before setMoment for translation to have source
 * text.
 */
package com.veldevio.sirius.ui.moment.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import app.AppSession
import app.ui.binding.TranslateCollapseBinding

class MomentTextLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val binding: TranslateCollapseBinding = TranslateCollapseBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.translate_collapse, this, true)
    )

    fun setMoment(moment: MomentVo) {
        // Tag in the theme's tint colour, then a space, then the content in text colour 1; each
        // span covers only the piece appended with it.
        val spanned = SpannableStringBuilder().append(moment.tag, ForegroundColorSpan(AppSession.theme.tintColor()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanned.append(" ")
        spanned.append(moment.content, ForegroundColorSpan(AppSession.theme.textColor(1)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.collapseText.setText(spanned)

        // A hidden translate view is not given the text; making it visible later leaves it with
        // whatever text it had before.
        if (binding.translateView.visibility == View.VISIBLE) {
            binding.translateView.setSourceText("${moment.tag} ${moment.content}")
        }
    }

    fun setTranslateVisible(visible: Boolean) {
        if (visible) {
            binding.translateView.visibility = View.VISIBLE
        } else {
            binding.translateView.visibility = View.GONE
        }
    }
}
