/*
 * Holds left and right chat bubble urls and an optional text colour string, read by Gson.
 */
package com.veldevio.sirius.repository.api.user.vo

import com.google.gson.annotations.SerializedName

class ChatBubbleVo(
    @SerializedName("chat_left_url9") val chatLeftUrl9: String,
    @SerializedName("chat_right_url9") val chatRightUrl9: String,
    @SerializedName("chat_text_color") val chatTextColor: String?
)
