/*
 * Request body holding only the title of a new emoji category.
 */
package com.veldevio.sirius.repository.api.imageEmoji.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class PostEmojiCategoryReq(
    @SerializedName("title") val title: String
) : Parcelable
