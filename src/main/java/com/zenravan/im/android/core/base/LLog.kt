package com.zenravan.im.android.core.base

import android.util.Log

/**
 * Logging of the IM SDK under one tag unless a tag is given.
 */
object LLog {

    private const val TAG = "IMCore"

    @JvmStatic
    fun v(msg: String) {
        Log.v(TAG, msg)
    }

    @JvmStatic
    fun v(tag: String, msg: String) {
        Log.v(tag, msg)
    }

    @JvmStatic
    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun e(msg: String) {
        Log.e(TAG, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
