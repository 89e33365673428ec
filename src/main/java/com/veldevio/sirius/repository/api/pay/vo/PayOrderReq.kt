/*
 * Plain Gson request body, not Parcelable, holding only the product_id to order.
 */
package com.veldevio.sirius.repository.api.pay.vo

import com.google.gson.annotations.SerializedName

class PayOrderReq(
    @SerializedName("product_id") val productId: Long,
)
