/*
 * Handles media selection results the same way as MediaUploadCallback: a cancel shows the
 * upload-canceled toast, and the chosen file list goes straight to startUpload.
 */
package com.veldevio.sirius.ui.base

import com.veldevio.sirius.R
import com.zenravan.im.android.ui.manager.IMFile
import com.zenravan.im.android.ui.protocol.IMContentResult

/**
 * 多媒体选择结果回调
 */
class MediaUploadCallbackAlt(private val baseActivity: BaseMediaUploadActivity) :
    IMContentResult {

    /**
     * 回调取消处理
     */
    override fun onCancel() {
        baseActivity.showToastByResId(R.string.upload_canceled)
    }

    /**
     * 回调选择结果
     */
    override fun onResult(imFileList: List<IMFile>) {
        baseActivity.startUpload(imFileList)
    }
}
