/*
 * Holds a message's extra data, which Gson reads and writes under the names translated_text and
 * reply_ai_ids. Equality and hashCode use both fields, so instances with the same text and the
 * same id list are equal. A null field hashes as 0.
 */
package app2

import com.google.gson.annotations.SerializedName

internal class MsgExtData {
    @SerializedName("translated_text")
    private var translatedText: String? = null

    @SerializedName("reply_ai_ids")
    private var replyAiIds: List<Long>? = null

    fun getTranslatedText(): String? {
        return translatedText
    }

    fun setTranslatedText(text: String?) {
        this.translatedText = text
    }

    fun setReplyAiIds(ids: ArrayList<Long>?) {
        this.replyAiIds = ids
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MsgExtData) return false

        if (translatedText != other.translatedText) return false
        // Lists are compared element by element in order, so the same ids in a different order are
        // not equal.
        if (replyAiIds != other.replyAiIds) return false

        return true
    }

    override fun hashCode(): Int {
        var result = translatedText?.hashCode() ?: 0
        result = 31 * result + (replyAiIds?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "IMMsgExtData(translatedText=$translatedText, replyAiIds=$replyAiIds)"
    }
}
