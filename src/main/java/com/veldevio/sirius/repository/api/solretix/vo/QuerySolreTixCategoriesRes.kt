/*
 * Gson-mapped, Parcelable response that reads its category list from the JSON "categories" key, as
 * the plot categories response does.
 */
package com.veldevio.sirius.repository.api.solretix.vo

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
class QuerySolreTixCategoriesRes(@SerializedName("categories") val categories: List<SolreTixCategoryVo>) : Parcelable
