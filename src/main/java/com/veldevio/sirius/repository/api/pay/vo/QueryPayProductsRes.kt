/*
 * Wraps the PayProductVo list read from the "products" key.
 */
package com.veldevio.sirius.repository.api.pay.vo

import com.google.gson.annotations.SerializedName

class QueryPayProductsRes(
    @SerializedName("products") val products: List<PayProductVo>,
)
