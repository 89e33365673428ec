/*
 * Pairs any cached value with a Long time; equality and hashing cover both.
 */
package com.zenravan.im.android.core

data class IMCache(val time: Long, val data: Any)
