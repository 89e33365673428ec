/*
 * A basic user profile paired with its "online_time" value, read by Gson and passable through a
 * Parcel.
 */
package com.veldevio.sirius.repository.api.user.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class OnlineUserVo(
    @SerializedName("user") val user: BasisUserVo,
    @SerializedName("online_time") val onlineTime: Long
) : Parcelable
