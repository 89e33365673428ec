/*
 * Response holding an Int code and a Long valid_time, as Gson reads them.
 */
package com.veldevio.sirius.repository.api.login.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class DispatchCodeRes(
    @SerializedName("code") val code: Int,
    @SerializedName("valid_time") val validTime: Long
) : Parcelable
