/*
 * Receives media picker results for BaseMediaUploadActivity: a cancel shows the upload-canceled
 * toast, and a result list is passed unchanged to startUpload.
 */
package com.veldevio.sirius.ui.base

import com.veldevio.sirius.R
import com.zenravan.im.android.ui.manager.IMFile
import com.zenravan.im.android.ui.protocol.IMContentResult

/**
 * 多媒体选择结果回调
 */
class MediaUploadCallback(private val activity: BaseMediaUploadActivity) : IMContentResult {

    /**
     * 取消多媒体上传处理
     */
    override fun onCancel() {
        activity.showToastByResId(R.string.upload_canceled)
    }

    /**
     * 获取多媒体选择结果并开始上传
     *
     * @param result 结果列表
     */
    override fun onResult(result: List<IMFile>) {
        activity.startUpload(result)
    }
}
