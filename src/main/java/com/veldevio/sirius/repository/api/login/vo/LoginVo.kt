/*
 * Login result holding a token and a user, both nullable. token is a var and can be replaced.
 */
package com.veldevio.sirius.repository.api.login.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class LoginVo(
    @SerializedName("token") var token: String?,
    @SerializedName("user") val user: UserVo?
) : Parcelable
