/*
 * Handles the reply to a profile-save request. On completion it copies the sex, avatar and
 * nickname onto the session's cached user, saves it with saveLogin and tells the activity. On
 * error it calls onReturnToMain and shows the error. Sex and avatar come through Ref holders, so
 * their values are read when the request completes, not when this object is built.
 */
package com.veldevio.sirius.ui.login

import app.AppSession
import com.zenravan.im.android.core.base.BaseSubscriber
import kotlin.jvm.internal.Ref

class SaveProfileSubscriber(
    private val activity: LoginInfoInputActivity,
    private val sexRef: Ref.ObjectRef<Int>,
    private val avatarRef: Ref.ObjectRef<String?>,
    private val nickname: String
) : BaseSubscriber<Void>() {

    override fun onComplete() {
        super.onComplete()
        activity.onReturnToMain()
        
        val sex = sexRef.element
        val avatar = avatarRef.element
        
        // With no cached user nothing is saved and onUserInfoSaved is skipped, although
        // onReturnToMain has already run.
        AppSession.userData.user?.apply {
            this.sex = sex
            this.avatar = avatar
            this.nickname = this@SaveProfileSubscriber.nickname
            AppSession.userData.saveLogin(null, this)
            activity.onUserInfoSaved()
        }
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        activity.onReturnToMain()
        e?.let {
            activity.showErrorMessage(it)
        }
    }

    override fun onNext(t: Void?) {
        // Not used
    }
}
