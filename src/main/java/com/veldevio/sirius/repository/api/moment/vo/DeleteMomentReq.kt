/*
 * Request body holding only the id of the moment to delete.
 */
package com.veldevio.sirius.repository.api.moment.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class DeleteMomentReq(
    @SerializedName("id") val id: Long
) : Parcelable
