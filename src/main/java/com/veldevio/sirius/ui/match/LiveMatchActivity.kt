package com.veldevio.sirius.ui.match

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.EventType
import app.lantaria.LiveEventObserver
import app.livecall.match.DispatchFunction
import app.livecall.match.MatchCallbacks
import app.livecall.match.MatchManager
import app.permission.PermissionCache
import app.search.ValueChangeObserver
import app.settings.handlers.PopupActionClickListener
import app.settings.handlers.PrivacyClickListener
import app.ui.binding.LiveMatchBinding
import app.ui.handlers.ConfigCallbackRouter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.base.IPermission
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.component.widget.gift.SMEffectView
import com.zenravan.im.android.core.event.XEventBus
import connection.NetworkQuality

/**
 * Random video / voice match. The set-up panel (LiveMathInitLayout) picks the partner gender and
 * the chat type; a tap on it starts matching. While a match session runs, the calling panel shows
 * the own and the partner's video, and Back moves the match to a floating window
 * (LiveMatchFloatingService) when overlays are allowed. MatchManager drives the session and calls
 * back through [MatchCallbacks].
 */
class LiveMatchActivity : BaseActivity(), MatchCallbacks {

    private lateinit var binding: LiveMatchBinding

    /** Plays the gift effects sent between the matched users (LiveEventObserver kind 2). */
    var giftEffectView: SMEffectView? = null
        private set

    /** Back from the overlay-permission settings: the permission is checked again. */
    private val overlayLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ConfigCallbackRouter(this, 0)
    )

    companion object {
        fun handleActivityResult(activity: LiveMatchActivity) {
            if (Settings.canDrawOverlays(activity)) {
                activity.moveToBackground()
            } else {
                activity.showToastByResId(R.string.overlay_permission_required)
            }
        }

        /** Back: outside a match the screen closes; in a match it goes to the floating window. */
        @JvmStatic
        fun handleBackCallback(activity: LiveMatchActivity, callback: OnBackPressedCallback): Any {
            if (MatchManager.isInMatch()) {
                requestOverlayPermission(activity)
            } else {
                activity.finish()
            }
            // The dispatcher (DispatchFunction) hands this on as its function result.
            return Unit
        }

        /** The app went to the background: a running match moves to the floating window. */
        @JvmStatic fun onOverlayPermissionResult(activity: LiveMatchActivity, qualifier: String) {
            if (MatchManager.isInMatch() && Settings.canDrawOverlays(activity)) {
                activity.moveToBackground()
            }
        }

        /** The top-left icon behaves as Back. */
        fun onOverlayButtonClick(activity: LiveMatchActivity, view: View) {
            activity.onBackPressedDispatcher.onBackPressed()
        }

        /** Starts matching once the microphone (and, for video, the camera) may be used. */
        fun doAction(activity: LiveMatchActivity) {
            val permissions = arrayListOf<IPermission>(PermissionCache.getRecordAudioPermission())
            if (activity.binding.liveMatchInitLayout.selectedIndex == 0) {
                permissions.add(PermissionCache.getCameraPermission())
            }
            XXPermissions.with(activity).permissions(permissions).request(object : OnPermissionCallback {
                override fun onGranted(permissions: java.util.ArrayList<IPermission>, allGranted: Boolean) {
                    if (allGranted) {
                        MatchManager.beginSession()
                        MatchManager.startMatch()
                    } else {
                        activity.showToastByResId(R.string.live_record_permission)
                    }
                }

                override fun onDenied(permissions: java.util.ArrayList<IPermission>, doNotAskAgain: Boolean) {
                    activity.showToastByResId(R.string.live_record_permission)
                }
            })
        }

        private fun requestOverlayPermission(activity: LiveMatchActivity) {
            if (!Settings.canDrawOverlays(activity)) {
                activity.overlayLauncher.launch(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.packageName)
                    )
                )
            } else {
                activity.moveToBackground()
            }
        }
    }

    /** The match goes on in the floating window; this screen closes. */
    private fun moveToBackground() {
        val intent = Intent(this, LiveMatchFloatingService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = LiveMatchBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        giftEffectView = SMEffectView(this).also {
            binding.containerLayout.addView(
                it,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        binding.iconImage.setImageResource(R.drawable.arrow)
        binding.iconImage.setOnClickListener(PrivacyClickListener(this, 4))
        binding.liveMatchInitLayout.setOnClickListener(PopupActionClickListener(this, 5))
        binding.liveMatchCallingLayout.visibility = View.GONE

        onBackPressedDispatcher.addCallback(this) { DispatchFunction(this@LiveMatchActivity, 0).invoke(this) }
        XEventBus.observe(this, EventType.AppBackground.value, ValueChangeObserver(this, 2))
        XEventBus.observe(this, EventType.ShowGiftEffect.value, LiveEventObserver(this, 2))

        // A match kept in the floating window comes back here: its window goes away.
        XEventBus.post(EventType.ResumeMatching.value, "")
        MatchManager.attachCallback(this)
    }

    override fun getBackgroundColor(): Int = Color.BLACK

    // ---- MatchCallbacks ----

    /** The preferred partner gender sent with the start request: 0 all, otherwise the SexType value. */
    override fun getSessionId(): String = binding.liveMatchInitLayout.genderIndex.toString()

    /** 1 for a video chat, 0 for a voice chat (whose own video starts muted). */
    override fun getState(): Int = if (binding.liveMatchInitLayout.selectedIndex == 0) 1 else 0

    /** A request is under way. */
    override fun pause() {
        showLoadingDialog()
    }

    /** Matching: the calling panel waits for a partner. */
    override fun resume() {
        binding.liveMatchInitLayout.visibility = View.GONE
        binding.liveMatchCallingLayout.visibility = View.VISIBLE
        binding.liveMatchCallingLayout.hideCallViews()
        binding.liveMatchCallingLayout.refreshOnResume()
    }

    /** No session any more: back to the set-up panel. */
    override fun release() {
        binding.liveMatchCallingLayout.visibility = View.GONE
        binding.liveMatchInitLayout.visibility = View.VISIBLE
    }

    /** The stream of userId (own or partner) is connected: show its video. */
    override fun setDuration(duration: Long) {
        binding.liveMatchCallingLayout.showVideoView(duration)
    }

    /** A new partner joined. */
    override fun reset() {
        binding.liveMatchCallingLayout.refreshOnShow()
    }

    override fun start() {
        binding.liveMatchCallingLayout.updateCameraMirror()
    }

    override fun stop() {
        binding.liveMatchCallingLayout.refreshOnResume()
    }

    override fun dismiss() {
        binding.liveMatchCallingLayout.updateCameraMirror()
    }

    override fun cancel() {
        binding.liveMatchCallingLayout.refreshOnShow()
    }

    override fun clear() {
        binding.liveMatchCallingLayout.refreshOnHide()
    }

    /** Own network quality. */
    override fun onReceive(networkQuality: NetworkQuality) {
        binding.liveMatchCallingLayout.setCameraState(networkQuality)
    }

    /** The partner's network quality. */
    override fun onMessage(networkQuality: NetworkQuality) {
        binding.liveMatchCallingLayout.setMicState(networkQuality)
    }

    override fun showError(throwable: Throwable) {
        showErrorMessage(throwable)
    }
}
