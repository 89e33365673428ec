/*
 * Response carrying only an integer status under the "status" key.
 */
package com.veldevio.sirius.repository.api.aimedia.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class GenChatImageRes(
    @SerializedName("status") val status: Int
) : Parcelable
