/*
 * Request body with a category_id, a nullable url and an image_id.
 */
package com.veldevio.sirius.repository.api.imageEmoji.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class PostEmojiReq(
    @SerializedName("category_id") val categoryId: Long,
    @SerializedName("url") val url: String?,
    @SerializedName("image_id") val imageId: Long
) : Parcelable
