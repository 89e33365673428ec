/*
 * Click listener that asks the AI chat service to restart the current session's chat.
 */
package com.veldevio.sirius.ui.base

import android.view.View
import app.AppSession
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.aichat.vo.RestartReq
import com.zenravan.im.android.core.base.RxTransform

/**
 * 重启按钮监听，请求重新开始聊天
 */
class RestartClickListener(private val activity: BaseMessageActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // Only clicks on third_text_2 act, and only when the intent carries a session;
        // RestartSubscriber receives the result of the request built from that session id.
        if (v.id == R.id.third_text_2) {
            activity.getSession()?.also {
                activity.showLoadingDialog()
                val s = RestartSubscriber(activity)
                val req = RestartReq(it.id)
                AppSession.aiChatApi.restart(req)
                    .compose(RxTransform.flowableToMain())
                    .subscribe(s)
                activity.addSubscriber(s)
            }
        }
    }
}
