/*
 * Response wrapping the "records" array of UserCoinRecord, and the only one here not Parcelable.
 */
package com.veldevio.sirius.repository.api.user.vo

import com.google.gson.annotations.SerializedName

class QueryCoinRecordsRes(
    @SerializedName("records") val records: List<UserCoinRecord>,
)
