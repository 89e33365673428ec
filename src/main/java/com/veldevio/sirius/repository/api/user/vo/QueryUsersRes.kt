/*
 * Response listing basic user profiles from the "users" array, parcelable through @Parcelize.
 */
package com.veldevio.sirius.repository.api.user.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class QueryUsersRes(
    @SerializedName("users") val users: List<BasisUserVo>
) : Parcelable
