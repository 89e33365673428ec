/*
 * Wraps the emoji list read from the "emojis" key.
 */
package com.veldevio.sirius.repository.api.imageEmoji.vo

import com.google.gson.annotations.SerializedName

class QueryEmojisRes(@SerializedName("emojis") val emojis: List<EmojiVo>)
