/*
 * One invited user as Gson reads it: a basic user profile plus its "register_time" value,
 * parcelable.
 */
package com.veldevio.sirius.repository.api.user.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class InviteRecord(
    @SerializedName("user") val user: BasisUserVo,
    @SerializedName("register_time") val registerTime: Long
) : Parcelable
