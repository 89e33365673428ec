/*
 * Request body with an id and an Int favor value, sent under "id" and "favor".
 */
package com.veldevio.sirius.repository.api.solretix.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class FavorSolreTixReq(
    @SerializedName("id") val id: Long,
    @SerializedName("favor") val favor: Int
) : Parcelable
