/*
 * A category with id, title, icon and synopsis, all non-null, read by Gson and passed as a
 * Parcelable.
 */
package com.veldevio.sirius.repository.api.solretix.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class PlotCategoryVo(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("synopsis") val synopsis: String
) : Parcelable
