package com.veldevio.sirius.repository.api.config.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The server's limit for one text field: its maximum length and the hint shown for it.
 */
@Parcelize
class ContentLimit(
    @SerializedName("max") val max: Int,
    @SerializedName("description") val description: String?
) : Parcelable
