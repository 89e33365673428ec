package com.veldevio.sirius.repository.api.pay.vo

import com.google.gson.annotations.SerializedName

/** The order the pay API opened; [paid] only once the store has taken the payment. */
class PayOrderRes(
    @SerializedName("order_id") val orderId: Long,
    @SerializedName("paid") val paid: Boolean,
)
