package com.veldevio.sirius.im.modules.msg.randomimage

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.im.modules.panel.randomimage.IMRandomImageModel

/**
 * A random image message: the image set and the index of the face it landed on.
 */
internal data class RandomImageMsgModel(
    @SerializedName("model")
    val model: IMRandomImageModel,
    @SerializedName("index")
    val index: Int
) {
    /** The face it landed on. */
    fun result(): String = model.subIcons[index]

    companion object {
        fun parse(data: String?): RandomImageMsgModel? {
            return try {
                Gson().fromJson(data, RandomImageMsgModel::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
