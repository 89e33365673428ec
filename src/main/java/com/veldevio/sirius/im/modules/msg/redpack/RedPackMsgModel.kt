package com.veldevio.sirius.im.modules.msg.redpack

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.redpack.vo.RedPackVo

/**
 * A red-packet message's content: the red packet, whose status and my coins are rewritten once I
 * receive it.
 */
data class RedPackMsgModel(
    @SerializedName("red_pack")
    val redPack: RedPackVo
) {
    companion object {
        fun parse(data: String?): RedPackMsgModel? {
            return try {
                Gson().fromJson(data, RedPackMsgModel::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
