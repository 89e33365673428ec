package com.veldevio.sirius.repository.api.pay.vo

import com.google.gson.annotations.SerializedName

/** A coin pack or VIP plan the pay API sells: [coins] for a coin pack, [vipDays] for a VIP plan; [price] as shown. */
class PayProductVo(
    @SerializedName("id") val id: Long,
    @SerializedName("type") val type: String,
    @SerializedName("name") val name: String,
    @SerializedName("price") val price: String,
    @SerializedName("coins") val coins: Long,
    @SerializedName("vip_days") val vipDays: Int,
)
