/*
 * Holds only a Long id, read from the "id" key.
 */
package com.veldevio.sirius.repository.api.solretix.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class NewUserSolreTixVo(
    @SerializedName("id") val id: Long
) : Parcelable
