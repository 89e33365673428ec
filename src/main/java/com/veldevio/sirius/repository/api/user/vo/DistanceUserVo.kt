/*
 * Pairs a BasisUserVo with a Double distance, as read from a response.
 */
package com.veldevio.sirius.repository.api.user.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class DistanceUserVo(
    @SerializedName("user") val user: BasisUserVo,
    @SerializedName("distance") val distance: Double
) : Parcelable
