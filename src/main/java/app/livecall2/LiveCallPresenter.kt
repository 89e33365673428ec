/*
 * Drives one live call screen: it reads room and stream state from IMLiveSdkBusiness, pushes
 * status and retry callbacks to the LiveCallCallbacks view, and keeps the CallModel's member sets
 * in step with incoming live signals. refreshState is the central pass; when the local user owns a
 * connected room and the call status is 0, it goes on into sendRequestCall, whose completion
 * schedules retryTask through the view. Signals arrive through the observer that observe registers
 * and are applied by handleSignal, where the first reject, hangup, own kick or end call sets ended
 * and calls joinRoom. The ended flag stops further request calls and their callbacks; release sets
 * it, disposes all held subscriptions and unregisters the observer.
 */
package app.livecall2

import com.veldevio.sirius.R
import android.content.ContextWrapper
import app.live.IMLiveSdkBusiness
import rtc.Participant
import io.reactivex.disposables.CompositeDisposable
import com.veldevio.sirius.module.livecall.AcceptRequestSignal
import com.veldevio.sirius.module.livecall.CallType
import com.veldevio.sirius.module.livecall.EndCallSignal
import com.veldevio.sirius.module.livecall.HangupSignal
import com.veldevio.sirius.module.livecall.KickMemberSignal
import com.veldevio.sirius.module.livecall.LiveSignal
import com.veldevio.sirius.module.livecall.LiveSignalType
import com.veldevio.sirius.module.livecall.RejectRequestSignal
import com.veldevio.sirius.module.livecall.api.vo.RoomVo
import com.veldevio.sirius.ui.call.model.CallModel
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.event.XEventBus
import connection.ConnectionState

class LiveCallPresenter constructor(
  context: ContextWrapper,
  val callModel: CallModel,
  val view: LiveCallCallbacks
) : RoomController {

  /**
   * Holds every network subscription started here so release can dispose them together.
   */
  private val disposables = CompositeDisposable()
  private val retryTask = DispatchRunnable(this, 0)
  /**
   * Set by release or by the first terminating signal in handleSignal, and never cleared here;
   * once true, sendRequestCall does nothing and its callbacks return early.
   */
  private var ended = false
  private val signalObserver = LiveSignalObserver(this)
  // Last push retry time per member, used to throttle redials
  private val lastPushTimes = mutableMapOf<Long, Long>()
  /**
   * Time of the last accepted redial in epoch milliseconds; 0 means the next redial runs at once,
   * which reset relies on.
   */
  private var lastRetryTime: Long = 0L
  /**
   * Recomputes the screen from the current room. A missing room means an error status plus retry.
   * Otherwise durations are reported for the local user and, only while connected, for each other
   * stream. Finally, status 0 means the call is still being placed, and a connected room owner
   * re-sends the request.
   */
  fun refreshState() {
    val room: RoomVo? = this.getCurrentRoom()
    if (room == null) {
      view.onStatusChanged(R.string.call_state_error)
      view.onRetry()
      return
    }
    // Stream userIds are strings, so the local Long id is compared as text; without a local stream
    // no durations are reported at all.
    val participant: Participant? = IMLiveSdkBusiness.shared().getRoomStore().streams.find { it.userId == IMLiveSdkBusiness.shared().getUserId().toString() }
    if (participant != null) {
      val userId = IMLiveSdkBusiness.shared().getUserId()
      view.onDurationChanged(userId)
      if (IMLiveSdkBusiness.shared().getRoomStore().getConnectionState() == ConnectionState.Connected) {
        for (participant2 in IMLiveSdkBusiness.shared().getRoomStore().streams) {
          // Stream ids that do not parse as a Long are skipped rather than failing.
          val id: Long? = participant2.userId.toLongOrNull()
          if (id != null && id != IMLiveSdkBusiness.shared().getUserId()) {
            view.onDurationChanged(id)
          }
        }
      }
    }
    if (callModel.status == 0) {
      val userId = IMLiveSdkBusiness.shared().getUserId()
      if (IMLiveSdkBusiness.shared().getRoomStore().getConnectionState() == ConnectionState.Connected) {
        if (room.ownerId == userId) {
          view.onCallEnded()
          this.sendRequestCall()
        } else {
          view.onReconnecting()
        }
      } else {
        view.onReconnecting()
      }
    } else {
      view.onCallStarted()
    }
  }
  /**
   * Must be paired with release, which removes the same observer under the same event name.
   */
  fun observe() {
    XEventBus.observe("LiveSignalEvent", signalObserver)
  }
  fun release() {
    // Set before disposing, so sendRequestCall callbacks that still arrive see the call as over.
    this.ended = true
    this.disposables.clear()
    XEventBus.unObserve("LiveSignalEvent", signalObserver)
  }
  override fun getCurrentRoom(): RoomVo? = IMLiveSdkBusiness.shared().getCurrentRoom()
  fun reset() {
    // Zeroing the timestamp makes the next redial skip the 2500 ms throttle.
    this.lastRetryTime = 0L
    this.refreshState()
  }
  /**
   * Asks the room store to refresh the local stream unless already connected, at most once per
   * 2500 ms. With lastRetryTime at 10,000 and now 11,000, the 1,000 ms gap reschedules the call;
   * at 13,500, the 3,500 ms gap proceeds and records 13,500.
   */
  fun redial() {
    val userId = IMLiveSdkBusiness.shared().getUserId()
    if (IMLiveSdkBusiness.shared().getRoomStore().getConnectionState() == ConnectionState.Connected) {
      return
    }
    view.onStatusChanged(R.string.call_state_connecting)
    val currentTime = System.currentTimeMillis()
    val intervalTime = currentTime - lastRetryTime
    // Retries closer than 2.5s apart are postponed
    if (intervalTime < 2500L) {
      // The rescheduled call starts over, so it returns quietly if the connection came up
      // meanwhile.
      view.scheduleAfter(2500L, Runnable {
        redial()
      })
      return
    }
    lastRetryTime = currentTime
    IMLiveSdkBusiness.shared().getRoomStore().refreshStream(userId)
  }
  /**
   * Same throttle as redial, but kept per member in lastPushTimes; a member with no entry counts
   * as 0 and is refreshed at once.
   */
  fun redialMember(userId: Long) {
    if (IMLiveSdkBusiness.shared().getRoomStore().getConnectionState() == ConnectionState.Connected) {
      return
    }
    view.onStatusChanged(R.string.call_state_connecting)
    val currentTime = System.currentTimeMillis()
    val intervalTime = currentTime - (lastPushTimes[userId] ?: 0L)
    if (intervalTime < 2500L) {
      view.scheduleAfter(2500L, Runnable {
        redialMember(userId = userId)
      })
      return
    }
    lastPushTimes[userId] = currentTime
    IMLiveSdkBusiness.shared().getRoomStore().refreshStream(userId)
  }
  fun onMemberJoin(userId: Long) {
    // Clearing the member's timestamp lets the next redialMember for them run without waiting.
    this.lastPushTimes[userId] = 0L
    this.callModel.memberJoin(id = userId, joinTime = System.currentTimeMillis())
    this.refreshState()
  }
  /**
   * Re-sends the call request to members still to be called, but only for RequestCalling calls.
   * requestCallRemainTime drops by one on every pass that gets past the two early returns, so with
   * 2 left, the third pass finds 0 and stops calling.
   */
  fun sendRequestCall() {
    if (ended) {
      return
    }
    val callModel = this.callModel
    if (callModel.callType != CallType.RequestCalling.getValue()) {
      return
    }
    val needCallMembers = callModel.needCallMembers()
    if (needCallMembers.isEmpty() || callModel.requestCallRemainTime <= 0) {
      // A non-empty list here means the attempt budget ran out, so the cancel status is shown; if
      // nobody accepted and status is 0, onRetry is called as well.
      if (!needCallMembers.isEmpty()) {
        view.onStatusChanged(R.string.call_cancel_call)
      }
      if (callModel.acceptMembers.size < 1 && callModel.status == 0) {
        view.onRetry()
      }
    } else {
      view.onCallEnded()
      val subscriber = object : BaseSubscriber<Void>() {
        override fun onComplete() {
          super.onComplete()
          if (ended) {
            return
          }
          // The next round is handed to the view as retryTask after 3000 ms.
          view.scheduleAfter(3000L, retryTask)
        }
        override fun onNext(t: Void?) {
        }
        override fun onError(throwable: Throwable?) {
          super.onError(throwable)
          if (ended) {
            return
          }
          throwable?.let {
            view.onError(it)
          }
          view.onRetry()
        }
      }
      IMLiveSdkBusiness.shared()
          .callMembers(roomId = callModel.roomId , userIds = needCallMembers.toList())
          .compose(RxTransform.flowableToMain())
          .subscribe(subscriber)
      // Kept so release can dispose the pending request.
      disposables.add(subscriber)
    }
    callModel.requestCallRemainTime = callModel.requestCallRemainTime - 1
  }
  /**
   * Requests room access; both completion and error end in onRetry. It does not check ended, so
   * handleSignal can set ended first and still reach it.
   */
  override fun joinRoom() {
    val subscriber = object : BaseSubscriber<Void>() {
      override fun onComplete() {
        super.onComplete()
        view.onRetry()
      }
      override fun onNext(t: Void?) {
      }
      override fun onError(throwable: Throwable?) {
        super.onError(throwable)
        throwable?.let {
          view.onError(it)
        }
        view.onRetry()
      }
    }
    IMLiveSdkBusiness.shared()
        .requestRoomAccess(roomId = callModel.roomId)
        .compose(RxTransform.flowableToMain())
        .subscribe(subscriber)
    disposables.add(subscriber)
  }
  /**
   * Cancels the outstanding calls to members still to be called; with none left, it goes straight
   * to onRetry without sending a request.
   */
  override fun leaveRoom() {
    val callIds = callModel.needCallMembers()
    if (callIds.isEmpty()) {
      view.onRetry()
      return
    }
    val subscriber = object : BaseSubscriber<Void>() {
      override fun onComplete() {
        super.onComplete()
        view.onRetry()
      }
      override fun onNext(t: Void?) {
      }
      override fun onError(throwable: Throwable?) {
        super.onError(throwable)
        throwable?.let {
          view.onError(it)
        }
        view.onRetry()
      }
    }
    IMLiveSdkBusiness.shared()
        .cancelCallMembers(roomId = callModel.roomId, userIds = callIds.toList())
        .compose(RxTransform.flowableToMain())
        .subscribe(subscriber)
    disposables.add(subscriber)
  }
  companion object {
    // Applies an incoming live signal to the call model of the given presenter
    @JvmStatic
    fun handleSignal(presenter: LiveCallPresenter, signal: LiveSignal) {
      val view = presenter.view
      val callModel = presenter.callModel
      // Each run block handles one signal type and acts only when signalForType returns a value
      // for it, so the blocks do not depend on one another.
      run {
        val vo = signal.signalForType(
            type = LiveSignalType.AcceptRequest.getValue(),
            cls = AcceptRequestSignal::class.java
        )
        if (vo != null) {
          val roomId = vo.getRoomId()
          val acceptId = vo.getUId()
          val acceptTime = vo.getAcceptTime()
          val currentRoomId = callModel.roomId
          // Accepts from the local user or for another room are ignored; otherwise the member
          // moves into acceptMembers and out of the other two sets.
          if (acceptId != IMCoreManager.getUId() && currentRoomId == roomId) {
            callModel.acceptMembers.add(acceptId)
            callModel.hangupMembers.remove(acceptId)
            callModel.rejectMembers.remove(acceptId)
            callModel.memberAccept(id = acceptId, acceptTime = acceptTime)
          }
        }
      }
      run {
        val vo = signal.signalForType(
            type = LiveSignalType.RejectRequest.getValue(),
            cls = RejectRequestSignal::class.java
        )
        if (vo != null) {
          val roomId = vo.roomId
          val rejectId = vo.uId
          val msg = vo.msg
          if (callModel.roomId == roomId) {
            callModel.acceptMembers.remove(rejectId)
            callModel.hangupMembers.remove(rejectId)
            callModel.rejectMembers.add(rejectId)
            // Checked before ended is set below; swapping the two steps would hide the status. The
            // local user's own reject shows nothing.
            if (!presenter.ended && rejectId != IMCoreManager.getUId()) {
              view.onStatusChanged(R.string.call_state_rejected)
            }
            // Only the first terminating signal marks the call ended and calls joinRoom; later
            // ones just update the member sets.
            if (!presenter.ended) {
              presenter.ended = true
              presenter.joinRoom()
            }
          }
        }
      }
      run {
        val vo = signal.signalForType(
            type = LiveSignalType.Hangup.getValue(),
            cls = HangupSignal::class.java
        )
        if (vo != null) {
          val roomId = vo.getRoomId()
          val hangUpId = vo.getUId()
          val msg = vo.getMsg()
          if (callModel.roomId == roomId) {
            callModel.acceptMembers.remove(hangUpId)
            callModel.hangupMembers.add(hangUpId)
            callModel.rejectMembers.remove(hangUpId)
            if (!presenter.ended && hangUpId != IMCoreManager.getUId()) {
              view.onStatusChanged(R.string.call_state_hangup)
            }
            if (!presenter.ended) {
              presenter.ended = true
              presenter.joinRoom()
            }
          }
        }
      }
      run {
        val vo = signal.signalForType(
            type = LiveSignalType.KickMember.getValue(),
            cls = KickMemberSignal::class.java
        )
        if (vo != null) {
          val roomId = vo.getRoomId()
          val kickIds = vo.getKickIds()
          val msg = vo.getMsg()
          if (callModel.roomId == roomId) {
            // Only a kick list containing the local user's id ends the call; other kicks change
            // nothing here.
            if (IMLiveSdkBusiness.shared().getUserId() in kickIds) {
              if (!presenter.ended) {
                presenter.ended = true
                presenter.joinRoom()
              }
            }
          }
        }
      }
      run {
        // An end call for this room shows the end status and ends the call, unless the call is
        // already ended.
        val vo = signal.signalForType(type = LiveSignalType.EndCall.getValue(), cls = EndCallSignal::class.java)
        if (vo != null) {
          val roomId = vo.getRoomId()
          if (callModel.roomId == roomId) {
            if (!presenter.ended) {
              view.onStatusChanged(R.string.call_end_status)
            }
            if (!presenter.ended) {
              presenter.ended = true
              presenter.joinRoom()
            }
          }
        }
      }
    }
  }
}
