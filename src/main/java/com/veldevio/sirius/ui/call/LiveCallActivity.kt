/*
 * Runs the full-screen audio/video call screen around a LiveCallPresenter built from a CallModel.
 * onCreate takes the model from saved state or the intent and starts the presenter. It then loads
 * each other member's user info, requests microphone access (plus camera access in video modes)
 * and starts LiveCallFloatingService. Presenter callbacks and LiveRoomManager connection events
 * then switch between the request and calling layouts and update their status text. Back presses
 * and app-background events leave the call running in the floating service. They do this by
 * posting the CallModel and finishing, but only once overlay permission is granted. onDestroy
 * releases the presenter, clears pending tasks and unregisters the listener.
 */
package com.veldevio.sirius.ui.call

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.EventType
import com.hjq.permissions.permission.base.IPermission
import com.veldevio.sirius.R
import com.veldevio.sirius.module.livecall.RoomMode
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.call.model.CallModel
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.core.exception.CodeMsgException
import com.zenravan.im.android.ui.utils.withAlpha
import connection.ConnectionListener
import connection.ConnectionState
import connection.NetworkQuality
import app.ui.binding.CallingBinding
import app.live.room.LiveRoomManager
import app.permission.PermissionCache
import app.livecall2.LiveCallCallbacks
import app.livecall2.LiveCallPresenter
import com.hjq.permissions.XXPermissions
import java.nio.ByteBuffer

// 实时音视频通话的全屏 Activity。
// 生命周期：onCreate → present.observe() → 订阅成员信息 → 申请录音/摄像头权限 → 启动悬浮服务；
//   onDestroy 释放 present 并解除 LiveRoomManager 监听。
class LiveCallActivity : BaseActivity(), ConnectionListener, LiveCallCallbacks {

    /**
     * Backs scheduleAfter on the main thread. onDestroy clears it, so delayed runnables cannot run
     * after the activity is gone.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Registered as a field because the Activity Result API requires registration before the
     * activity starts. On return from the overlay settings screen, it checks the permission again.
     */
    private val overlayLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
    {
        checkOverlayAndMinimize(this)
    }

    private lateinit var binding: CallingBinding
    private lateinit var present: LiveCallPresenter


    companion object {
        const val NONE = 0

        fun getPresent(activity: LiveCallActivity): LiveCallPresenter {
            return activity.present
        }

        @JvmStatic
        fun hideBackground(activity: LiveCallActivity) {
            activity.binding.contentLayout.visibility = View.GONE
        }

        fun getBinding(activity: LiveCallActivity): CallingBinding {
            return activity.binding
        }

        /**
         * The qualifier is not used. This only minimizes when overlay permission already exists
         * and never asks for it.
         */
        fun onOverlayGranted(activity: LiveCallActivity, qualifier: String) {
            if (Settings.canDrawOverlays(activity)) {
                activity.moveToBackground()
            }
        }

        /**
         * Opens the system overlay settings for this package when permission is missing;
         * overlayLauncher handles the result.
         */
        fun requestOverlayPermission(activity: LiveCallActivity) {
            if (!Settings.canDrawOverlays(activity)) {
                activity.overlayLauncher.launch(
                    Intent(
                        "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + activity.packageName)
                    )
                )
            } else {
                activity.moveToBackground()
            }
        }

        fun checkOverlayAndMinimize(activity: LiveCallActivity) {
            if (Settings.canDrawOverlays(activity)) {
                activity.moveToBackground()
            } else {
                activity.showToastByResId(R.string.overlay_permission_required)
            }
        }
    }

    /**
     * Posts BackgroundCalling with the current CallModel before finishing, so the call state
     * reaches the event's observers. Without overlay permission, the empty else branch does
     * nothing.
     */
    private fun moveToBackground() = if (Settings.canDrawOverlays(this)) {
        XEventBus.post(
            EventType.BackgroundCalling.value,
            present.callModel
        )
        finish()
    } else {
    }

    override fun onMessageSent(messageId: Long) {
        present.redialMember(messageId)
    }

    override fun onFailure(type: String, e: Throwable?, memberId: Long) {
        // An error is shown only for a CodeMsgException whose code is below 5000000. A null error,
        // any other exception type or a higher code triggers a retry instead. For example, code
        // 4001 reaches onError, while code 5000001 triggers a redial. Failure types other than
        // these two are ignored.
        if (type == "publishStream") { // 发布流失败
            when {
                e is CodeMsgException && e.code < 5000000 -> {
                    onError(e)
                }

                else -> {
                    present.redial()
                }
            }
        } else if (type == "playStream") { // 拉取流失败
            when {
                e is CodeMsgException && e.code < 5000000 -> {
                    onError(e)
                }

                else -> {
                    present.redialMember(memberId)
                }
            }
        }
    }

    override fun onAckReceived(messageId: Long) {
        present.onMemberJoin(messageId)
    }

    override fun onNotice(id: String) {
        // Finishes only when the notice names the current room; a null current room never matches.
        if (id == present.currentRoom?.id) {
            finish()
        }
    }

    override fun onRetry() {
        present.callModel.needCallMembers().size
        LiveRoomManager.shared().apply {
            // The room is left before the check, so the floating service stops only when the
            // manager has no room left.
            leaveRoom(present.callModel.roomId)
            // 只有当没有房间时才停止悬浮服务
            if (room == null) {
                val serviceIntent =
                    Intent(this@LiveCallActivity, LiveCallFloatingService::class.java)
                stopService(serviceIntent)
            }
        }
        finish()
    }

    override fun onStatusChanged(status: Int) {
        // status is a string resource id, shown as inactive text.
        setStatusText(getString(status), false)
    }

    fun setStatusText(text: String, isActive: Boolean) {
        binding.callingInfoLayout.showInfo(text, isActive)
    }

    override fun onError(e: Throwable) {
        Log.e(LiveCallActivity::class.java.name, e.toString())
        showErrorMessage(e)
    }

    override fun onStarted() {
        binding.callingLayout.refreshVideoButton()
        binding.requestCallLayout.updateSpeakerSelection()
    }

    override fun onStopped() {
        binding.callingVideoLayout.setVideoSession(LiveRoomManager.shared().userId)
    }

    override fun onDurationChanged(duration: Long) {
        binding.callingVideoLayout.setVideoSession(duration)
    }

    override fun onReconnecting() {
        binding.requestCallLayout.visibility = View.VISIBLE
        binding.callingLayout.visibility = View.INVISIBLE
        setStatusText(getString(R.string.connecting), false)
    }

    override fun onDisconnected() {
        binding.callingLayout.refreshMuteButton()
    }

    override fun onReconnecting2() {
        binding.callingLayout.refreshLayout()
        binding.requestCallLayout.refreshLayout()
    }

    override fun onCallEnded() {
        binding.requestCallLayout.visibility = View.VISIBLE
        binding.callingLayout.visibility = View.INVISIBLE
        setStatusText(getString(R.string.call_end), false)
    }

    /**
     * Bad or Poor quality shows the second info view. The per-session quality in onQualityUpdated
     * drives the third view separately.
     */
    override fun onQualityChanged(quality: NetworkQuality) {
        // 更新通话质量显示
        if (quality == NetworkQuality.Bad || quality == NetworkQuality.Poor)
            binding.callingInfoLayout.setSecondViewVisible(true)
        else
            binding.callingInfoLayout.setSecondViewVisible(false)
    }

    override fun onCallStarted() {
        binding.requestCallLayout.visibility = View.INVISIBLE
        binding.callingLayout.visibility = View.VISIBLE
        setStatusText(getString(R.string.call_connecting), true)
        // The start time is shown only when the model has one.
        present.callModel.callingStartTime()?.let {
            binding.callingInfoLayout.setStartTime(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = CallingBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        // Registered before the model check; if the activity finishes early, onDestroy still
        // removes it.
        LiveRoomManager.shared().registerListener(this)
        setContentView(binding.root)
        // Saved state comes first, so a recreated activity continues with the model stored in
        // onSaveInstanceState rather than the original intent.
        val callModel: CallModel? = if (savedInstanceState != null) {
            savedInstanceState.getParcelable("saveCallModel")
        } else {
            intent.getParcelableExtra("callModel")
        }
        if (callModel == null) {
            // Returning here leaves present uninitialized, which the isInitialized check in
            // onDestroy allows for.
            finish()
            return
        }

        present = LiveCallPresenter(
            this,// 传递 Activity
            callModel,
            this,
        )
        present.observe()

        // 注册返回键回调
        this.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back does not end the call; it tries to minimize to the floating window, asking
                // for overlay permission if needed.
                requestOverlayPermission(this@LiveCallActivity)
            }
        })

        // 监听后台Event
        XEventBus.observe(
            this,
            EventType.AppBackground.value
        ) { value: String ->
            onOverlayGranted(this, value)
        }

        // Black at 20% alpha acts as a dimming layer that hides itself when tapped.
        binding.contentLayout.setBackgroundColor(
            0xFF000000.toInt().withAlpha(0.2f)
        )

        binding.requestCallLayout.bindCallInfo(present)
        binding.callingLayout.bindListeners(present)

        // 点击遮罩层后隐藏
        binding.contentLayout.setOnClickListener {
            hideBackground(this)
        }

        binding.callingVideoLayout.setListener(LiveCallTagListener(this))
        val members = present.callModel.members
        for (member in members) {
            // The current user is skipped, so only other members are looked up. Each result is
            // delivered on the main thread and kept with addSubscriber.
            if (member.toLong() != LiveRoomManager.shared().userId) {
                val subscriber = LiveCallUserSubscriber(this)
                IMCoreManager.userModule.queryUser(member.toLong()).compose(RxTransform.flowableToMain())
                    .subscribe(subscriber)
                addSubscriber(subscriber)
            }
        }

        // 申请录音权限，视频模式下另需摄像头权限
        val permissions = arrayListOf<IPermission>(PermissionCache.getRecordAudioPermission())
        // A null room or any non-video mode requests only the microphone.
        val mediaMode = LiveRoomManager.shared().currentRoom?.mode
        if (mediaMode == RoomMode.Video.value || mediaMode == RoomMode.VideoRoom.value)
            permissions.add(PermissionCache.getCameraPermission())
        XXPermissions.with(this).run {
            this.permissions(permissions)
            request(
                LiveCallPermissionCallback(
                    this@LiveCallActivity
                )
            )
        }

        val serviceIntent = Intent(this, LiveCallFloatingService::class.java)
        // From Android O on, a background-capable start has to be a foreground service start.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForegroundService(serviceIntent)
        } else {
            startService(serviceIntent)
        }
    }

    override fun getBackgroundColor(): Int = Color.BLACK

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("saveCallModel", present.callModel)
    }

    override fun onDestroy() {
        super.onDestroy()
        // present may never have been set if onCreate finished early without a model.
        if (::present.isInitialized) present.release()
        handler.removeCallbacksAndMessages(null)
        LiveRoomManager.shared().removeListener(this)
    }

    override fun onSessionMessage(sessionId: Long, message: String) {
    }

    override fun onClosed() {
        present.reset()
    }

    override fun onIdle() {
        present.redial()
    }

    override fun onReady() {
        // Returns early when no camera position is stored. Only the value "front" selects the
        // front camera; any other value selects the back one.
        val cameraId = LiveRoomManager.shared().roomStore.getCameraPosition() ?: return
        LiveRoomManager.shared().roomStore.setFrontCamera(cameraId == "front")
    }

    override fun onStateChanged(
        sessionId: Long,
        oldState: ConnectionState,
        newState: ConnectionState
    ) {
    }

    override fun onQualityUpdated(sessionId: Long, quality: NetworkQuality) {
        if (quality == NetworkQuality.Bad || quality == NetworkQuality.Poor)
            binding.callingInfoLayout.setThirdViewVisible(true)
        else
            binding.callingInfoLayout.setThirdViewVisible(false)
    }

    override fun onBinaryReceived(sessionId: Long, data: ByteBuffer) {
    }

    override fun scheduleAfter(delay: Long, r: Runnable) {
        // delay is in milliseconds, and r runs on the main looper.
        handler.postDelayed(r, delay)
    }
}
