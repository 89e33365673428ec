package com.veldevio.sirius.im.modules.msg.sys

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.bag.UserBagGood

/**
 * "You received an item": the goods put in my bag, maybe shown as a popup, and maybe my new
 * level.
 */
data class BagGoodMsg(
    @SerializedName("title")
    val title: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("goods")
    val goods: List<UserBagGood> = emptyList(),
    @SerializedName("level")
    val level: Long? = null,
    @SerializedName("is_popup")
    val popup: Boolean = false
) {
    fun isPopup(): Boolean = popup

    companion object {
        /**
         * Null for malformed JSON, instead of throwing.
         */
        fun parse(text: String): BagGoodMsg? = try {
            Gson().fromJson(text, BagGoodMsg::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
