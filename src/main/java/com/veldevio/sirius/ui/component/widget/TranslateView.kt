/*
 * Shows a text's translation on demand. setSourceText hides both lines, stores the text and asks
 * LanguageTranslator to identify its language; onLanguageIdentified keeps the result and shows
 * firstText, the translate trigger, only if that language differs from the system's. Tapping
 * firstText calls translate, and the reply in onTextTranslated fills and shows secondText. Both
 * callbacks compare originText with sourceText, so replies for an earlier text are dropped.
 */
package com.veldevio.sirius.ui.component.widget

import com.veldevio.sirius.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.veldevio.sirius.ui.utils.TextStyles
import app.ui.binding.TwoTextBinding
import com.zenravan.im.android.core.base.utils.AppUtils
import app.services.LanguageTranslator
import app.translate.IdentifyListener
import app.translate.TranslateListener

class TranslateView (context: Context, attrs: AttributeSet) : LinearLayout(context, attrs),
    TranslateListener, IdentifyListener {

    private val binding = TwoTextBinding.bind(
        LayoutInflater.from(
            context
        ).inflate(R.layout.translate_view, this, true)
    )

    /**
     * sourceText is the text shown now; targetLanguage holds the last language identified for it,
     * and setSourceText does not clear it.
     */
    private var sourceText: String? = null
    private var targetLanguage: String? = null

    init {
        TextStyles.applyStyle(2, binding.secondText)
        binding.firstText.setOnClickListener { translate(this) }
    }

    companion object {
        // 翻译
        @JvmStatic
        fun translate(translateView: TranslateView) {
            // Runs only after language detection has set targetLanguage for the current text. The
            // result arrives in onTextTranslated.
            if (translateView.sourceText != null && translateView.targetLanguage != null) {
                val currentSystemLanguage = AppUtils.instance().language
                LanguageTranslator.getInstance().translateText(translateView.sourceText!!, translateView.targetLanguage!!,
                    currentSystemLanguage, translateView)
            }
        }
    }

    override fun onTextTranslated(originText: String, fromLanguage: String?, translateText: String) {
        if (originText != sourceText) return
        binding.secondText.visibility = View.VISIBLE
        binding.secondText.text = translateText
    }

    override fun onLanguageIdentified(originText: String, differentLanguage: String?) {
        if (originText == sourceText) {
            targetLanguage = differentLanguage
            // With a null language, targetLanguage becomes null and firstText keeps its current
            // visibility.
            differentLanguage?.let {
                val currentSystemLanguage = AppUtils.instance().language
                // Only the part before '-' is compared: system "zh-CN" and identified "zh-TW" both
                // give "zh", so firstText stays hidden; "en-US" against "zh-CN" shows it.
                val isSame = currentSystemLanguage.substringBefore("-") == it.substringBefore("-")
                if (!isSame) {
                    binding.firstText.visibility = View.VISIBLE
                } else {
                    binding.firstText.visibility = View.GONE
                }
            }

        }
    }

    fun setSourceText(text: String) {
        // 清除显示状态
        binding.firstText.visibility = View.GONE
        binding.secondText.visibility = View.GONE
        sourceText = text
        // 检测语言
        LanguageTranslator.getInstance().identifyLanguage(text, this)

    }

}
