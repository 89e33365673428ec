/*
 * Wraps a category, which may be null, read from the "category" key.
 */
package com.veldevio.sirius.repository.api.imageEmoji.vo

import com.google.gson.annotations.SerializedName

class PostEmojiCategoryRes(@SerializedName("category") val category: EmojiCategoryVo?)
