package com.veldevio.sirius.im.modules.msg.randomimage

import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.im.modules.panel.randomimage.IMRandomImageModel

/**
 * Body of a random image message: the panel's model and the index of the sub-icon drawn.
 */
internal data class RandomImageMsgModel(
    @SerializedName("model")
    val model: IMRandomImageModel,
    @SerializedName("index")
    val index: Int
)
