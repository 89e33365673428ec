package com.veldevio.sirius.repository.api.login.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class ThirdPartLoginReq(
    @SerializedName("type") val type: String,
    @SerializedName("token") val token: String
) : Parcelable {
    companion object {
        /** The login type of a Google ID token. */
        const val Google = "google"
    }
}
