/*
 * Wraps the single non-null PlotVo read from the "plot" key.
 */
package com.veldevio.sirius.repository.api.plot.vo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class QueryPlotRes(
    @SerializedName("plot") val plot: PlotVo
) : Parcelable
