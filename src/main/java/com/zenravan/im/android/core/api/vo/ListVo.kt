package com.zenravan.im.android.core.api.vo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A page of results from the IM server.
 */
@Keep
class ListVo<T>(
    @SerializedName("data") var data: List<T>,
)
