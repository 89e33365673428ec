package com.veldevio.sirius.im.modules.msg.share.plot

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The shared card's content: only the id, the card fetches the rest.
 */
data class SharePlotMsg(
    @SerializedName("id")
    val id: Long
) {
    companion object {
        /**
         * Null for malformed JSON, instead of throwing.
         */
        fun parse(data: String?): SharePlotMsg? {
            return try {
                Gson().fromJson(data, SharePlotMsg::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
