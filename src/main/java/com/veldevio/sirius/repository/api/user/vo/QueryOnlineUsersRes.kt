/*
 * Response whose "users" array holds OnlineUserVo entries, each a profile with its online time.
 */
package com.veldevio.sirius.repository.api.user.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class QueryOnlineUsersRes(
    @SerializedName("users") val users: List<OnlineUserVo>
) : Parcelable
