/*
 * Offers translating a text message into the app's language. onClick first replaces @-mentioned
 * user ids with nicknames. It then asks LanguageTranslator to identify the source language and
 * requests a translation unless that language already matches the app's. The translation callback
 * stores the result in the message's extData JSON and starts SaveTranslationTask on a new thread.
 * supportMessage offers the action for text messages without a stored translation, the opposite
 * test to TranslateDeleteOperator for parseable ext data.
 */
package app.chat.operator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.IMMessageOperator
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender
import com.zenravan.im.android.ui.utils.AtStringUtils
import app.callback.AtNicknameCallback
import app.text2.StringUtils2
import app.services.LanguageTranslator
import app.translate.IdentifyListener
import app.translate.TranslateListener
import app2.MsgExtData
import com.veldevio.sirius.R

class TranslateOperator : IMMessageOperator() {
    override fun id(): String {
        return "translate"
    }

    override fun title(context: Context): String {
        return context.getString(R.string.str_msg_operator_translate)
    }

    override fun icon(): Drawable? {
        val color = IMUIManager.getUiResourceProvider()?.inputTextColor() ?: Color.parseColor("#333333")
        val drawable = ContextCompat.getDrawable(IMCoreManager.app, R.drawable.ic_clear_translated)
        drawable?.setTint(color)
        return drawable
    }

    override fun onClick(sender: IMMsgSender, message: Message) {
        if (message.type != MsgType.Text.value) return

        val text = message.content
        val content = if (text == null) {
            null
        } else {
            // The text that gets translated is the displayed text with mentions resolved to
            // nicknames, not the raw content.
            AtStringUtils.replaceAtUIdsToNickname(
                text,
                message.atUIds,
                AtNicknameCallback(sender, 1)
            )
        }

        // This is true when content is null, because null != false, and also when it is empty.
        // Either way nothing is translated.
        if (content?.isEmpty() != false) return


        LanguageTranslator.getInstance().identifyLanguage(content, object : IdentifyListener {
            override fun onLanguageIdentified(originText: String, detectedLanguage: String?) {
                // If the language cannot be detected (null), no translation is requested.
                detectedLanguage?.let { detectResult ->
                    val targetLanguage: String = AppUtils.instance().getLanguage()
                    // No translation when the text is already in the app's language
                    if (StringUtils2.substringBefore(targetLanguage, "-") == StringUtils2.substringBefore(detectResult, "-")) return
                    val language: String = AppUtils.instance().getLanguage()
                    // The detected language is passed as the source and the app language as the
                    // target.
                    LanguageTranslator.getInstance().translateText(originText, detectResult, language, object: TranslateListener{
                        override fun onTextTranslated(originText: String, targetLanguage: String?, resultText: String) {
                            // The callback works on the same message object captured by onClick
                            // and re-checks its type before writing to it.
                            if (message.type != MsgType.Text.value) return
                            val extData = message.extData
                            // Unlike the clear operator, missing or unparseable extData still gets
                            // a new MsgExtData, so the translation is stored either way.
                            val msgExtData = if (extData == null) MsgExtData() else try {
                                Gson().fromJson(extData, MsgExtData::class.java)!!
                            } catch (e: Exception) {
                                MsgExtData()
                            }
                            msgExtData.setTranslatedText(resultText)
                            message.extData = Gson().toJson(msgExtData)
                            Thread(SaveTranslationTask(message, 0)).start()
                        }
                    })
                }
            }
        })
    }

    override fun supportMessage(message: Message, session: Session, sender: IMMsgSender): Boolean {
        if (message.type == MsgType.Text.value) {
            message.extData?.let {
                val ext = try {
                    // The nullable cast lets a null parse result reach the elvis operator, which
                    // hides the operator rather than throwing.
                    Gson().fromJson(it, MsgExtData::class.java) as MsgExtData?
                } catch (e: Exception) {
                    // Unparseable ext data holds no translation, so the operator is offered.
                    return true
                } ?: return false
                // The operator is shown only while no translation is stored, so it and
                // TranslateDeleteOperator are not offered together for the same parsed data.
                return ext.getTranslatedText() == null
            }
            // Text messages with no extData have never been translated, so the action is offered.
            return true
        }
        return false
    }
}
