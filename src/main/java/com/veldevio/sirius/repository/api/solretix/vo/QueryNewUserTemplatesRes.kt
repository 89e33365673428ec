/*
 * Gson-mapped, Parcelable response that reads the new-user template list from the JSON "templates"
 * key.
 */
package com.veldevio.sirius.repository.api.solretix.vo

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
class QueryNewUserTemplatesRes(@SerializedName("templates") var templates: List<NewUserSolreTixVo>) : Parcelable
