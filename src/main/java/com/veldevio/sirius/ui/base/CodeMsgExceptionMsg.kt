package com.veldevio.sirius.ui.base

import com.zenravan.im.android.core.exception.CodeMsgException

/**
 * The server's message of a code error, empty when it sent none.
 */
val CodeMsgException.msg: String
    get() = message ?: ""
