/*
 * Wraps the emoji category list read from the "categories" key.
 */
package com.veldevio.sirius.repository.api.imageEmoji.vo

import com.google.gson.annotations.SerializedName

class QueryCategoriesRes(@SerializedName("categories") val categories: List<EmojiCategoryVo>)
