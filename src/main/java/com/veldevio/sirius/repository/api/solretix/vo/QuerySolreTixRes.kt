/*
 * Gson-mapped, Parcelable response that wraps the single SolreTixVo found under the JSON
 * "template" key.
 */
package com.veldevio.sirius.repository.api.solretix.vo

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
class QuerySolreTixRes(@SerializedName("template") val template: SolreTixVo) : Parcelable
