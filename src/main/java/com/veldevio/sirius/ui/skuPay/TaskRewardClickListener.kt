/*
 * Turns a tap on a task row into an action chosen by the task's status. Status 1 claims the
 * reward: it shows a loading dialog and sends ReceiveRewardReq with the task key, leaving the
 * outcome to ReceiveRewardSubscriber. Status 0 routes by rewardKey to another screen or main tab,
 * and any other status does nothing.
 */
package com.veldevio.sirius.ui.skuPay

import android.content.Intent
import android.net.Uri
import android.view.View
import app.AppSession
import app.EventType
import app.TaskRewardKey
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.task.vo.ReceiveRewardReq
import com.veldevio.sirius.repository.api.task.vo.TaskVo
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.friends.FriendHallActivity
import com.veldevio.sirius.ui.moment.PostMomentActivity
import com.veldevio.sirius.ui.solreTix.PostSolreTixActivity
import com.veldevio.sirius.ui.lantaRia.CreateLantaRiaActivity
import com.veldevio.sirius.ui.user.UserInfoEditActivity
import com.veldevio.sirius.ui.user.UserInviteCodeActivity
import com.veldevio.sirius.ui.web.WebAppActivity
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.event.XEventBus
import urls.UrlKeys
import app.glide.options.UrlUtils

class TaskRewardClickListener(
    private val activity: GiftHallActivity,
    private val task: TaskVo
) : View.OnClickListener {
    override fun onClick(v: View) {
        val resp = task
        if (resp.status == 1) {
            activity.showLoadingDialog()
            val req = ReceiveRewardReq(resp.key)
            val callback = ReceiveRewardSubscriber(activity)
            AppSession.taskApi.receiveReward(req).compose(RxTransform.flowableToMain())
                .subscribe(callback)
            activity.addSubscriber(callback)
        } else if (task.status == 0) {
            // The EditUser, PostMoment and PostSolreTix branches finish this activity before
            // starting the next screen, so it does not stay beneath that screen. finish only
            // schedules the close, so startActivity on the same activity still works. The other
            // branches leave it open.
            when (task.rewardKey) {
                TaskRewardKey.EditUser.value -> {
                    activity.finish()
                    activity.startActivity(Intent(activity, UserInfoEditActivity::class.java))
                }
                TaskRewardKey.PostMoment.value -> {
                    activity.finish()
                    val intent = Intent(
                        activity,
                        PostMomentActivity::class.java
                    )
                    intent.putExtra("loadDraft", true)
                    activity.startActivity(intent)
                }
                TaskRewardKey.MomentHall.value -> {
                    // Both hall keys post the return-to-main event and then
                    // SwitchMainChildViewController, with 1 for MomentHall and 0 for TemplateHall.
                    BaseActivity.postReturnMainEvent()
                    XEventBus.post(EventType.SwitchMainChildViewController.value, 1)
                }
                TaskRewardKey.TemplateHall.value -> {
                    BaseActivity.postReturnMainEvent()
                    XEventBus.post(EventType.SwitchMainChildViewController.value, 0)
                }
                TaskRewardKey.PostSolreTix.value -> {
                    activity.finish()
                    PostSolreTixActivity.start(activity, null)
                }
                // Matched explicitly so that a RewardAd task does nothing instead of falling
                // through to the "coming" toast.
                TaskRewardKey.RewardAd.value -> {}
                TaskRewardKey.Invite.value -> {
                    // A configured inviteUrl follows the same host rule as web links: same host
                    // opens in WebAppActivity, and any other host goes through ACTION_VIEW. With
                    // no URL it falls back to UserInviteCodeActivity.
                    val config = AppSession.config
                    val url = config?.inviteUrl
                    if (url != null) {
                        if (UrlUtils.isSameHost(url, UrlKeys.getBaseUrl("user"))) {
                            val intent = Intent(activity, WebAppActivity::class.java)
                            intent.putExtra("url", url)
                            activity.startActivity(intent)
                        } else {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(url)
                            activity.startActivity(intent)
                        }
                    } else {
                        activity.startActivity(Intent(activity, UserInviteCodeActivity::class.java))
                    }
                }
                TaskRewardKey.WebApp.value -> {
                    // The task's data field is the URL; null data does nothing, and otherwise the
                    // same host rule applies.
                    val url = task.data
                    if (url != null) {
                        if (UrlUtils.isSameHost(url, UrlKeys.getBaseUrl("user"))) {
                            val intent = Intent(activity, WebAppActivity::class.java)
                            intent.putExtra("url", url)
                            activity.startActivity(intent)
                        } else {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(url)
                            activity.startActivity(intent)
                        }
                    }
                }
                TaskRewardKey.FriendsWall.value -> {
                    val intent = Intent(activity, FriendHallActivity::class.java)
                    // The cast selects the String overload of putExtra, since a bare null would
                    // match several overloads and not compile.
                    intent.putExtra("page", null as String?)
                    activity.startActivity(intent)
                }
                // The create branches open their screens without finishing this activity.
                TaskRewardKey.CreateLantaRia.value -> {
                    CreateLantaRiaActivity.Starter.start(activity, null)
                }
                TaskRewardKey.CreateSolreTix.value -> {
                    PostSolreTixActivity.start(activity, null)
                }
                else -> {
                    // Any rewardKey not listed above shows the "coming" toast.
                    activity.showToastByResId(R.string.coming)
                }
            }
        }
    }
}
