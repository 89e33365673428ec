package com.veldevio.sirius.repository.api.group.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** Body of PUT group/{id}: only the fields that are set change. */
@Parcelize
class UpdateGroupReq(
    @SerializedName("name") val name: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("introduce") val introduce: String? = null,
    @SerializedName("enter_flag") val enterFlag: Int? = null,
) : Parcelable
