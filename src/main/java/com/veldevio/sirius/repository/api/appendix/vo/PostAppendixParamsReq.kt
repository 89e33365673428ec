/*
 * Request body carrying a business string and a file_name, both required and sent under those
 * keys.
 */
package com.veldevio.sirius.repository.api.appendix.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class PostAppendixParamsReq(
    @SerializedName("business") val business: String,
    @SerializedName("file_name") val fileName: String
) : Parcelable
