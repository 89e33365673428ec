/*
 * Wraps the single config_vo object that a config response returns.
 */
package com.veldevio.sirius.repository.api.config.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class QueryConfigRes(
    @SerializedName("config_vo") val configVo: ConfigVo
) : Parcelable
