/*
 * Request body with a required Long time value and nullable phone, country_code and email fields.
 */
package com.veldevio.sirius.repository.api.login.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class DispatchCodeReq(
    @SerializedName("time") val time: Long,
    @SerializedName("phone") val phone: String?,
    @SerializedName("country_code") val countryCode: String?,
    @SerializedName("email") val email: String?
) : Parcelable
