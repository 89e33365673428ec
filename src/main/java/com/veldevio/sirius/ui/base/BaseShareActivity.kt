/*
 * Base activity for shareable content. Subclasses supply a share id and type, requestShareCode
 * asks the server for a share code, and on success showShareDialog opens a share bottom sheet with
 * the returned link, invite info and image. With the base defaults, no request is made.
 */
package com.veldevio.sirius.ui.base

import app.chat.message.ShareChannelHandler
import app.share.ShareBottomSheet
import app.share.ShareChannel
import app.webview.JsInvokeAdapter
import app.AppSession
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.share.vo.GenShareCodeReq
import com.veldevio.sirius.repository.api.share.vo.GenShareCodeResp
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform

/**
 * 可分享内容的基类
 */
open class BaseShareActivity : BaseActivity() {

    // 默认分享类型: see DEFAULT_CODE in the companion

    // 分享ID
    open fun getShareId(): String? {
        return null
    }

    // 分享类型
    open fun getShareType(): Int {
        // The default -1 fails the check in requestShareCode, so subclasses must override this
        // method and getShareId to enable sharing.
        return DEFAULT_CODE
    }

    // 分享文本内容
    open fun getShareText(): String? {
        return null
    }

    // 分享的数量
    open fun getShareCount(): Int? {
        return null
    }

    // 参数不足不展示弹窗
    fun requestShareCode() {
        val shareId = getShareId()
        if (shareId != null) {
            val shareType = getShareType()
            // Requires a non-null id and a type above -1. For example, type 0 proceeds, while the
            // default -1 returns without any dialog or message.
            if (shareType > DEFAULT_CODE) {
                showLoadingDialog()
                val req = GenShareCodeReq(shareId, shareType)
                val s = object : BaseSubscriber<GenShareCodeResp>() {
                    override fun onNext(res: GenShareCodeResp?) {
                        onReturnToMain()
                        // A null response only ends the loading state; no dialog opens.
                        if (res != null) {
                            showShareDialog(
                                activity = this@BaseShareActivity,
                                shareUrl = res.shareUrl,
                                inviteInfo = res.inviteInfo,
                                imageUrl = res.shareImageUrl,
                            )
                        }
                    }

                    override fun onError(_throwable: Throwable?) {
                        super.onError(_throwable)
                        onReturnToMain()
                        if (_throwable != null) {
                            showToastByResId(R.string.share_request_fail)
                        }
                    }
                }
                AppSession.shareCodeApi.genShareCode(req)
                    .compose(RxTransform.flowableToMain())
                    .subscribe(s)
                addSubscriber(s)
            }
        }
    }

    companion object {

        // 默认分享类型 (-1: none)
        const val DEFAULT_CODE = -1

        /**
         * 展示分享弹窗
         *
         * @param activity 调用实例
         * @param shareUrl 展示链接
         * @param inviteInfo 邀请链接
         * @param imageUrl 分享图片地址
         * @param callback 回调
         */
        fun showShareDialog(
            activity: BaseShareActivity,
            shareUrl: String? = null,
            inviteInfo: String? = null,
            imageUrl: String? = null,
            callback: JsInvokeAdapter? = null
        ) {
            // The channel is fixed to InApp, so the type != 0 check depends only on that
            // constant's value. The optional callback is cast to a (String, Long?) -> Unit
            // function for ShareChannelHandler, and null stays null.
            val type = ShareChannel.InApp.value
            val handler = ShareChannelHandler(callback as ((String, Long?) -> Unit)?, activity)
            if (type != 0) {
                ShareBottomSheet(activity, type, shareUrl, inviteInfo, imageUrl, handler).apply {
                    show()
                }
            }
        }
    }
}
