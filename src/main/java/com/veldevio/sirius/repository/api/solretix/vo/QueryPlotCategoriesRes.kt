/*
 * Gson-mapped, Parcelable response that maps the JSON "categories" array to a list of
 * SolreTixCategoryVo.
 */
package com.veldevio.sirius.repository.api.solretix.vo

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
class QueryPlotCategoriesRes(@SerializedName("categories") val categories: List<SolreTixCategoryVo>) : Parcelable
