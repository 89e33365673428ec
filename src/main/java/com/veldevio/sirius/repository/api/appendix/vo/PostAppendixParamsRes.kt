/*
 * Response giving a method string, a url, a params map of strings and an upload_key; params may be
 * null, so callers must handle a missing map as well as an empty one.
 */
package com.veldevio.sirius.repository.api.appendix.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class PostAppendixParamsRes(
    @SerializedName("method") val method: String,
    @SerializedName("url") val url: String,
    @SerializedName("params") val params: Map<String, String>?,
    @SerializedName("upload_key") val uploadKey: String
) : Parcelable
