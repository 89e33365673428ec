/*
 * Request body for logging in with an account string and its password, both required.
 */
package com.veldevio.sirius.repository.api.login.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class AccountLoginReq(
    @SerializedName("account") val account: String,
    @SerializedName("password") val password: String
) : Parcelable
