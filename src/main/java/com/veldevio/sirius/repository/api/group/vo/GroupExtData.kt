/*
 * Parses a group's ext_data JSON into bg_url with Gson. fromJson returns null without parsing when
 * the string is null or empty.
 */
package com.veldevio.sirius.repository.api.group.vo

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The JSON a group keeps in its ext_data.
 */
class GroupExtData(@SerializedName("bg_url") val bgUrl: String?) {
    companion object {
        @JvmStatic
        fun fromJson(json: String?): GroupExtData? =
            if (json.isNullOrEmpty()) null else Gson().fromJson(json, GroupExtData::class.java)
    }
}
