package com.zenravan.im.android.core.exception

/**
 * A server answer with a non-success code and its message.
 */
class CodeMsgException(val code: Int, val msg: String?) : Exception(msg)
