/*
 * Invite records response: the "records" list of InviteRecord plus a separate "total_amount"
 * number held as Long, parcelable.
 */
package com.veldevio.sirius.repository.api.user.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class QueryInviteRecordResp(
    @SerializedName("records") val records: List<InviteRecord>,
    @SerializedName("total_amount") val totalAmount: Long
) : Parcelable
