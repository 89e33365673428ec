/*
 * Request body carrying a prompt and an avatar, both nullable and sent under those keys.
 */
package com.veldevio.sirius.repository.api.lantaRia.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class ParseLantaRiaReq(
    @SerializedName("prompt") val prompt: String?,
    @SerializedName("avatar") val avatar: String?
) : Parcelable
