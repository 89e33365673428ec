/*
 * Builds the styled text of a message bubble on top of the superclass rendering. Links, emails and
 * phone numbers found in that text are highlighted in the tint colour with click handlers. Any
 * translated text parsed from the message's extData JSON is appended after a blank line. In Plot
 * or LantaRia sessions, taken from the session or from the sender's origin session, bracketed runs
 * are then greyed, resized and italicised. Size and colours come from fields that setPosition
 * changes, so setPosition must run before render for position styling to apply; otherwise 14,
 * #666666 and #333333 are used.
 */
package com.veldevio.sirius.im.modules.msg.text

import click.EmailClickHandler
import click.PhoneClickHandler
import click.UrlClickHandler

import app.glide.options.UrlUtils
import app2.EntityType
import app2.MsgExtData

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import com.google.gson.Gson
import androidx.core.content.ContextCompat

import com.veldevio.sirius.R
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.provider.msg.view.IMTextMsgView
import com.zenravan.im.android.ui.utils.AtStringUtils

/**
 * Text bubble that makes links, emails and phone numbers clickable, appends any translation, and
 * styles bracketed text in Plot and LantaRia sessions.
 */
internal class TextMsgView(context: Context) : IMTextMsgView(context){
    /**
     * Matches ASCII or full-width parentheses lazily, so "(a) b (c)" gives two matches rather than
     * one spanning both; "." does not cross a line break, so a bracket opened on one line and
     * closed on the next is not matched.
     */
    private val parenthesesPattern = Regex("(\\(.*?\\))|(（.*?）)")
    /**
     * Applied with AbsoluteSizeSpan's dip flag set, so the value is in dp, not pixels.
     */
    private var textSize: Int = 14//文本字体大小
    private var tipColor: Int = Color.parseColor("#666666")//提示文本颜色
    private var inputColor: Int = Color.parseColor("#333333")//输入文本颜色

    companion object {
        const val DEFAULT_VALUE = 0
    }
    init {
        // Adds 4 px between lines and keeps the spacing multiplier at 1.
        binding.tvMsgContent.setLineSpacing(4f, 1f)
    }

    override fun render(
        message: Message,
        session: Session?,
        content: String,
        atNicknames: List<String>,
        hasSelf: Boolean
    ): SpannableStringBuilder {
        val sb: SpannableStringBuilder = super
            .render(message, session, content, atNicknames, hasSelf)
            .apply {
                // Falls back to Color.BLUE when no UI resource provider is registered.
                val color = IMUIManager.getUiResourceProvider()?.tintColor() ?: Color.BLUE
                // The three passes run in order (URLs, emails, then phones) over the text already
                // rendered by the superclass.
                UrlUtils.getUrlRegex().findAll(this).forEach {
                    val string = it.value
                    AtStringUtils.addHighlightFor(this, string, color, true, UrlClickHandler(this@TextMsgView, string))
                }
                UrlUtils.getEmailRegex().findAll(this).forEach {
                    val email = it.value
                    AtStringUtils.addHighlightFor(this, email, color, true, EmailClickHandler(this@TextMsgView, email))
                }
                UrlUtils.getPhoneRegex().findAll(this).forEach {
                    val phone = it.value
                    AtStringUtils.addHighlightFor(this, phone, color, true, PhoneClickHandler(this@TextMsgView, phone))
                }
            }

        //将翻译后的文本追加到当前消息末尾，用空行分隔
        message.extData?.let {
            (try { Gson().fromJson(it, MsgExtData::class.java) as MsgExtData? } catch (e: Exception) { null })?.let { translatedMsg ->
                translatedMsg.getTranslatedText()?.let {
                    // 添加文本到SpannableStringBuilder中
                    val text = "${ContextCompat.getString(context, R.string.message_translated) }: ${SpannableStringBuilder(it)}"
                    // The colour span covers both the label and the translation; with
                    // SPAN_EXCLUSIVE_INCLUSIVE, text later inserted at its end would take the same
                    // colour. Missing extData, JSON that fails to parse (the exception becomes
                    // null) and a null translation all append nothing.
                    val spannableStringBuilder = SpannableStringBuilder(text).apply {
                        // 创建一个颜色Span对象
                        val colorSpan = ForegroundColorSpan(inputColor)
                        // 将颜色Span对象设置到文本的指定范围内
                        setSpan(colorSpan, 0, text.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    }
                    // 追加到消息末尾
                    sb.append("\n\n")
                    // Appended after the link scan, so links in the translation are not made
                    // clickable, but before the bracket pass, so brackets in the translation are
                    // styled too.
                    sb.append(spannableStringBuilder)
                }
            }
        }


        //1.在客群内
        if (session?.type == EntityType.Plot.code
            //2.原始会话本身就是客群
            || delegate?.get()?.msgSender()?.getOriginSession()?.type == EntityType.Plot.code
        //机器人
        || session?.type == EntityType.LantaRia.code
            || delegate?.get()?.msgSender()?.getOriginSession()?.type == EntityType.LantaRia.code)
        {
            //括号消息区块
            parenthesesPattern.findAll(sb).forEach {
                val parenthesesStart: Int = it.range.first
                // setSpan takes an exclusive end while range.last is inclusive: "(ok)" at index 3
                // has range 3..6 and is spanned over 3 until 7.
                val parenthesesEnd: Int = it.range.last + 1
                sb.setSpan(
                    ForegroundColorSpan(tipColor),
                    parenthesesStart,
                    parenthesesEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                sb.setSpan(AbsoluteSizeSpan(textSize, true), parenthesesStart, parenthesesEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                sb.setSpan(StyleSpan(Typeface.ITALIC), parenthesesStart, parenthesesEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        return sb
    }

    /**
     * 设置消息的位置和样式。
     * @param position 消息的位置。
     */
    override fun setPosition(position: IMMsgPosType) {
        // Field changes only affect later render calls; text already rendered keeps its spans.
        super.setPosition(position)
        when (position) {
            // Mid shrinks bracket text to 10 dp and uses fixed colours instead of the provider's.
            IMMsgPosType.Mid -> {
                textSize = 10
                tipColor = Color.parseColor("#DDDDDD")
                inputColor = Color.WHITE
            }

            IMMsgPosType.Reply -> {
                textSize = 10
                // The fallbacks equal the initial field values, so a missing provider gives the
                // same look as before setPosition ran.
                tipColor = IMUIManager.getUiResourceProvider()?.tipTextColor() ?: Color.parseColor("#666666")
                inputColor = IMUIManager.getUiResourceProvider()?.inputTextColor() ?: Color.parseColor("#333333")
            }

            else -> {
                textSize = 14
                tipColor = IMUIManager.getUiResourceProvider()?.tipTextColor() ?: Color.parseColor("#666666")
                inputColor = IMUIManager.getUiResourceProvider()?.inputTextColor() ?: Color.parseColor("#333333")
            }
        }
    }
}
