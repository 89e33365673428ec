package com.veldevio.sirius.repository.api.group.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class GroupCategoryVo(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String
) : Parcelable
