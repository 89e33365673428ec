package com.veldevio.sirius.repository.api.login.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** Logs in with the code dispatched to the phone (with its country code) or to the e-mail address. */
@Parcelize
class CodeLoginReq(
    @SerializedName("phone") val phone: String?,
    @SerializedName("country_code") val countryCode: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("code") val code: String
) : Parcelable
