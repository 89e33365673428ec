/*
 * Wraps the non-null EmojiVo returned under the "emoji" key.
 */
package com.veldevio.sirius.repository.api.imageEmoji.vo

import com.google.gson.annotations.SerializedName

class PostEmojiRes(@SerializedName("emoji") val emoji: EmojiVo)
