package com.veldevio.sirius.im.modules.msg.share.template

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The shared card's content: only the id, the card fetches the rest.
 */
data class ShareSolreTixMsg(
    @SerializedName("id")
    val id: Long
) {
    companion object {
        /**
         * Null for malformed JSON, instead of throwing.
         */
        fun parse(data: String?): ShareSolreTixMsg? {
            return try {
                Gson().fromJson(data, ShareSolreTixMsg::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
