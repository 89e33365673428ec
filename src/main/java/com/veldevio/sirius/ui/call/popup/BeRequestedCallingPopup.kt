/*
 * Shows an incoming live-room invitation, held in `signal`, as a popup as wide as the screen.
 * `signal` must be set before the popup is created. onCreate binds the views and loads the
 * caller's user record. It also listens for live signal events and starts a 1.5 s tick that closes
 * the popup once the signal expires. Tapping the badge runs tryJoinRoom, which does one of two
 * things. If the user is already in a room, it requests access to that current room. Otherwise it
 * asks for permissions, joins the signalled room and opens LiveCallActivity. The `joining` flag
 * blocks repeated taps and pauses timeout handling. dismiss clears every Rx subscription in
 * `disposables`, the tick and the event observer together.
 */
package com.veldevio.sirius.ui.call.popup

import io.reactivex.disposables.CompositeDisposable
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.shape.ShapeAppearanceModel
import app.livecall.match.MatchManager
import app.live.room.LiveRoomManager
import app.permission.PermissionCache
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import app.status.ActivityTracker
import app.ui.binding.UserItemBinding4
import com.hjq.permissions.permission.base.IPermission
import com.hjq.toast.Toaster
import com.lxj.xpopup.core.PositionPopupView
import com.veldevio.sirius.R
import com.veldevio.sirius.module.livecall.BeingRequestedSignal
import com.veldevio.sirius.module.livecall.CallType
import com.veldevio.sirius.module.livecall.ILiveSignal
import com.veldevio.sirius.module.livecall.RoomMode
import com.veldevio.sirius.module.livecall.Updating
import com.veldevio.sirius.module.livecall.api.vo.JoinRoomRes
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.call.LiveCallActivity
import com.veldevio.sirius.ui.call.model.CallModel
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.db.entity.User
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.ui.utils.withAlpha

class BeRequestedCallingPopup(activity: Activity) : PositionPopupView(activity) {

    private lateinit var binding: UserItemBinding4

    /**
     * Read by onCreate, checkTimeout and dismiss, so it must be assigned before the popup is
     * shown. Otherwise the lateinit access throws.
     */
    lateinit var signal: BeingRequestedSignal
    /**
     * Set to true in tryJoinRoom. It goes back to false on a permission refusal, on a join result
     * or error, and on a room-access error or completion.
     */
    private var joining: Boolean = false

    /**
     * Holds the user-query, join, refuse and room-access subscribers. Clearing it in dismiss stops
     * their callbacks from reaching a closed popup.
     */
    private val disposables = CompositeDisposable()

    private inner class TickRunnable : Runnable {
        override fun run() {
            checkTimeout()
        }
    }

    /**
     * A single instance, so the removeCallbacks call in dismiss cancels exactly the pending tick.
     */
    private val tickRunnable = TickRunnable()

    override fun getImplLayoutId(): Int = R.layout.user_item_4

    override fun getPopupWidth(): Int {
        return AppUtils.instance().screenWidth
    }

    /**
     * Returning true reports the back key as handled.
     */
    override fun onBackPressed(): Boolean {
        return true
    }


    override fun onCreate() {

        super.onCreate()

        binding = UserItemBinding4.bind(popupImplView)

        // Paired with the unObserve call in dismiss.
        XEventBus.observe("LiveSignalEvent", signalObserver)

        // Gives the info panel a black background at 85% alpha with all four corner radii set to
        // 20.
        this.binding.layoutInfo.setShape(withAlpha(0xFF000000.toInt(), 0.85F), FloatArray(4) { 20F }, false)

        val shapeBuilder = ShapeAppearanceModel.builder()

        shapeBuilder.setAllCornerSizes(AppUtils.dp2px(10F).toFloat())

        val avatarShape = shapeBuilder.build()

        this.binding.imageAvatar.setShapeAppearanceModel(avatarShape)

        // A mode that is neither Video nor Audio leaves textTime as the layout set it.
        if(this.signal.mode == RoomMode.Video.value) {
            this.binding.textTime.text = context.getString(R.string.common_video)
        }
        else if(this.signal.mode == RoomMode.Audio.value) {
            this.binding.textTime.text = context.getString(R.string.common_voice_chat)
        }

        this.binding.imageIcon.setOnClickListener {

            // Only closes the popup. No refuse request is sent from here.
            this.dismiss()

        }

        this.binding.imageBadge.setOnClickListener {
            tryJoinRoom()
        }


        val currentRoom = LiveRoomManager.shared().currentRoom

        // The same condition makes tryJoinRoom take the room-access branch instead of joining.
        if(currentRoom!=null) {
            this.binding.textName.visibility = View.VISIBLE
            this.binding.textName.setText(R.string.live_in_another_room)
        }
        else {
            this.binding.textName.visibility = View.GONE
        }


        val requestId = this.signal.requestId

        val disposable = QueryUserSubscriber(this)

        IMCoreManager.userModule.queryUser(requestId).compose(RxTransform.flowableToMain()).subscribe(disposable)

        this.disposables.add(disposable)

        // Runs the first check at once, so an already expired signal dismisses immediately. Later
        // checks follow every 1500 ms.
        this.checkTimeout()

    }

    private fun bindCallerInfo(user: User) {

        // A null avatar is passed on as an empty string.
        IMImageLoader.displayImageUrl(this.binding.imageAvatar, user.avatar ?: "")

        this.binding.textContent.text = user.nickname
    }




    /**
     * While a join is in flight the loop only re-posts itself, so no timeout dismissal or
     * notification happens during the join.
     */
    private fun checkTimeout() {

        if(this.joining) {
            this.binding.rootView.postDelayed(this.tickRunnable, 1500L)
            return
        }

        // The popup is dismissed only when the timeout is strictly earlier than the server time.
        // With timeoutTime 1000, a severTime of 1001 dismisses it. A severTime of 1000 keeps it
        // open and reschedules the tick.
        if(this.signal.timeoutTime<IMCoreManager.severTime) {

            this.dismiss()

            return
        }

        // Repeats on every tick while the invitation is pending, so the alert fires roughly every
        // 1.5 s.
        AppUtils.instance().notifyNewMessage()

        this.binding.rootView.postDelayed(this.tickRunnable, 1500L)
    }



    private fun tryJoinRoom() {

        // A user in a match only gets a toast, and `joining` stays unchanged.
        if(MatchManager.isInMatch()) {

            val currentActivity = ActivityTracker.current()

            val baseActivity = currentActivity as? BaseActivity

            baseActivity?.showToastByResId(R.string.calling_toast_content)

            return
        }

        if(this.joining) {
            return
        }

        // Set before the branch so both paths are guarded. Each path's callbacks clear it again.
        this.joining = true


        val currentRoom = LiveRoomManager.shared().currentRoom

        if(currentRoom!=null) {

            val disposable = RoomAccessSubscriber(currentRoom, this)

            LiveRoomManager.shared().requestRoomAccess(currentRoom.id).compose(RxTransform.flowableToMain()).subscribe(disposable)

            this.disposables.add(disposable)

            return
        }



        // The microphone is always needed, the camera only for video rooms.
        val requiredPermissions = ArrayList<IPermission>()

        requiredPermissions.add(PermissionCache.getRecordAudioPermission())

        // VideoRoom mode needs the camera as well as plain Video.
        if(this.signal.mode== RoomMode.Video.value || this.signal.mode== RoomMode.VideoRoom.value) {
            requiredPermissions.add(PermissionCache.getCameraPermission())
        }

        val permissionRequest = XXPermissions.with(this.context)


        permissionRequest.permissions(requiredPermissions)

        // The outcome arrives in PermissionRequestCallback, which starts the join only if every
        // permission was granted.
        permissionRequest.request(PermissionRequestCallback(this))


    }



    /**
     * Called only from onLiveSignalEvent. RefuseRoomSubscriber closes the popup on both success
     * and error.
     */
    private fun refuseRoom() {


        val disposable = RefuseRoomSubscriber(this)

        LiveRoomManager.shared().refuseJoinRoom(this.signal.roomId).compose(RxTransform.flowableToMain()).subscribe(disposable)


        this.disposables.add(disposable)

    }




    private fun joinRoom() {


        val disposable = JoinRoomSubscriber(this)

        LiveRoomManager.shared().joinRoom(this.signal.roomId).compose(RxTransform.flowableToMain()).subscribe(disposable)


        this.disposables.add(disposable)

    }






    override fun dismiss() {

        super.dismiss()

        // Stops the timeout loop so a later tick cannot touch a dismissed popup.
        this.binding.rootView.removeCallbacks(this.tickRunnable)

        XEventBus.unObserve("LiveSignalEvent", this.signalObserver)

        this.disposables.clear()


        // If signalListener is null, the pending room entry is left alone.
        LiveRoomManager.shared().signalListener?.removePendingRoom(this.signal.roomId)

    }


    private class PermissionRequestCallback(val popup: BeRequestedCallingPopup) : OnPermissionCallback {


        override fun onGranted(
            permissions: java.util.ArrayList<IPermission>,
            all: Boolean
        ) {

            if(all) {

                // The join starts 200 ms after full approval. `joining` stays true through that
                // delay, so taps are still ignored.
                popup.binding.rootView.postDelayed(JoinRoomRunnable(popup), 200L)

            }
            else {

                // Some permissions were granted but not all. This is treated like a denial, so the
                // user can tap again.
                popup.joining = false

                Toaster.show(R.string.live_record_permission)

            }
        }


        override fun onDenied(
            permissions: java.util.ArrayList<IPermission>,
            never: Boolean
        ) {

            popup.joining = false

            Toaster.show(R.string.live_record_permission)

        }

    }





    private class JoinRoomRunnable(val popup: BeRequestedCallingPopup) : Runnable {

        override fun run() {

            popup.joinRoom()

        }

    }





    /**
     * Property initializers run during construction, so this observer exists before onCreate
     * registers it.
     */
    private val signalObserver = Observer<ILiveSignal>(this::onLiveSignalEvent)


    private fun onLiveSignalEvent(event: ILiveSignal?) {

        // Only an Updating event for this popup's room refuses the invitation. Every other event
        // is ignored.
        if(event is Updating) {

            if(!this.signal.isRoomEquals(event.signal)) {
                return
            }

            this.refuseRoom()

        }

    }




    /**
     * Only onNext is overridden. A failed query leaves the avatar and name as the layout set them,
     * and errors go to BaseSubscriber.
     */
    private class QueryUserSubscriber(private val popup: BeRequestedCallingPopup) : BaseSubscriber<User>() {



        override fun onNext(user: User) {
            this.popup.bindCallerInfo(user)
        }


    }


    private class JoinRoomSubscriber(private val popup: BeRequestedCallingPopup) : BaseSubscriber<JoinRoomRes>() {


        override fun onError(e: Throwable?) {

            super.onError(e)

            // Cleared so the answer button works again after a failure.
            popup.joining = false

            if(e!=null) {

                val currentActivity = ActivityTracker.current()

                val baseActivity = currentActivity as? BaseActivity

                baseActivity?.showErrorMessage(e)
            }

        }


        override fun onNext(res: JoinRoomRes) {

            popup.joining = false

            // Only rooms running on the supported engine can be entered.
            if(res.room.engine != "cloudflare_sfu") {
                // The popup stays open, and `joining` is already false, so another tap retries the
                // join.
                Toaster.show(R.string.live_engine_unsupport)
            }
            else {

                // The insertion-ordered set keeps the signal's member order and drops a duplicate
                // owner. For example, members [5, 7] with owner 5 give {5, 7}, while owner 9 gives
                // {5, 7, 9}.
                val members = LinkedHashSet<Long>()

                members.addAll(popup.signal.members)

                members.add(res.room.ownerId)

                // Only the room id, the BeCalling type and the members are filled in. The other
                // counts are 0 and the other sets are empty.
                val callModel = CallModel(
                    res.room.id,
                    0,
                    CallType.BeCalling.value,
                    0,
                    members,
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet(),
                    0
                )

                val context = popup.context

                val intent = Intent(context, LiveCallActivity::class.java)

                intent.putExtra("callModel", callModel)

                context.startActivity(intent)

                // Dismissed only after LiveCallActivity has been started, which also removes the
                // pending room entry.
                popup.dismiss()
            }

        }


    }

    /** Already in a room: access to the calling room was asked for, the invitation closes. */
    private class RoomAccessSubscriber(
        private val room: com.veldevio.sirius.module.livecall.api.vo.RoomVo,
        private val popup: BeRequestedCallingPopup
    ) : BaseSubscriber<Any?>() {
        override fun onError(e: Throwable?) {
            super.onError(e)
            popup.joining = false
            e?.let { (ActivityTracker.current() as? BaseActivity)?.showErrorMessage(it) }
        }

        /**
         * Emitted values are ignored. Only completion closes the invitation.
         */
        override fun onNext(t: Any?) {}

        override fun onComplete() {
            super.onComplete()
            popup.joining = false
            popup.dismiss()
        }
    }

    /** The invitation was turned down: it closes, whatever the server answered. */
    private class RefuseRoomSubscriber(private val popup: BeRequestedCallingPopup) : BaseSubscriber<Any?>() {
        override fun onError(e: Throwable?) {
            super.onError(e)
            popup.dismiss()
        }

        /**
         * Any response body is ignored. Only termination matters.
         */
        override fun onNext(t: Any?) {}

        override fun onComplete() {
            super.onComplete()
            popup.dismiss()
        }
    }

    /**
     * Static entry points for Java callers. Both simply run the instance tryJoinRoom, with the
     * same match, joining and permission checks.
     */
    companion object {
        /** The answer button (dispatchers' entries): join the calling room. */
        @JvmStatic
        fun onAnswerClick(popup: BeRequestedCallingPopup) {
            popup.tryJoinRoom()
        }

        @JvmStatic
        fun tryJoinRoom(popup: BeRequestedCallingPopup) {
            popup.tryJoinRoom()
        }
    }
}
