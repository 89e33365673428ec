package com.zenravan.im.android.ui.protocol

import com.zenravan.im.android.ui.manager.IMFile

/**
 * The result of a pick or camera task.
 */
interface IMContentResult {

    fun onResult(result: List<IMFile>)

    fun onCancel()
}
