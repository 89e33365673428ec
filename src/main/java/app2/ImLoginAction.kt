/*
 * Emits a single true after making sure the IM stack is set up for the given user. If the IM core
 * already holds this uid, nothing is reinitialized. Otherwise, any session for a different user is
 * shut down, and then the image size limit, the media token, the file loader, the API and the
 * signal connection are configured with the token. After that the user is initialized, read state
 * is synced, and the live room is given the user.
 */
package app2

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import app.AppSession
import app.live.room.LiveRoomManager
import urls.UrlKeys
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.api.internal.DefaultIMApi
import com.zenravan.im.android.core.fileloader.internal.DefaultFileLoadModule
import com.zenravan.im.android.ui.manager.IMUIManager

internal class ImLoginAction(private val uid: Long, private val token: String) :
    FlowableOnSubscribe<Boolean> {

    override fun subscribe(callback: FlowableEmitter<Boolean>) {

        // 初始化 IM
        if (IMCoreManager.getUId() != uid) {
            // A current uid of 0 is treated as no logged-in user, so there is nothing to shut
            // down.
            if (IMCoreManager.getUId() != 0L) {
                IMCoreManager.shutdown()
            }

            // 设置上传、下载图片最大拍下
            IMUIManager.setMaxImageSize(
                ((AppSession.config?.sourceMaxSize
                    ?: 1024 * 1024) / 1024) as Int
            )
            IMUIManager.getMediaPreviewer()?.setTokenForEndpoint(UrlKeys.getBaseUrl("msg"), token)

            // 文件上传下载模块
            val fileLoadModule =
                DefaultFileLoadModule(AppHolder.application, UrlKeys.getBaseUrl("msg"), token)
            // IM/Signal 等网络 API 接口
            val imApi = DefaultIMApi(token, UrlKeys.getBaseUrl("msg"))

            // 1. 设置 IM 信号通道 Server
            IMCoreManager.getSignalModule().initConnect(UrlKeys.getBaseUrl("websocket"), token)

            IMCoreManager.setFileLoadModule(fileLoadModule)
            IMCoreManager.setImApi(imApi)

            // 2. 初始化用户
            IMCoreManager.initUser(uid)

            IMUIManager.syncMsgClientReadToServer()

            LiveRoomManager.shared()
                .setUserId(uid, token)
        }

        // 成功登录
        callback.onNext(true)
        // onComplete follows right after the single true, so subscribers get exactly one value.
        callback.onComplete()
    }
}
