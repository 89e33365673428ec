/*
 * Turns a contact's ext_data JSON into an object that holds bg_url. fromJson returns null for a
 * null or empty string without calling Gson, and it builds a new Gson on each call.
 */
package com.veldevio.sirius.repository.api.contact.vo

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The JSON a contact keeps in its ext_data.
 */
class ContactExtData(@SerializedName("bg_url") val bgUrl: String?) {
    companion object {
        @JvmStatic
        fun fromJson(json: String?): ContactExtData? =
            if (json.isNullOrEmpty()) null else Gson().fromJson(json, ContactExtData::class.java)
    }
}
