package com.zenravan.im.android.core.exception

/**
 * A server answer with a non-success code and its message.
 */
class CodeMsgException(val code: Int, msg: String?) : Exception(msg)
