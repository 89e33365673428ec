/*
 * Runs the one-to-one chat screen for a contact, showing the contact's name, level, follow or
 * block state, background image and silence icon above the message area, and starting voice or
 * video calls. User and contact arrive later from a user query whose subscriber sets them through
 * the companion functions, and bindContactInfo draws only once both are present. Event-bus
 * observers keep the session and contact current. A call goes from the option sheet through a
 * permission request and requestCall to JoinRoomSubscriber, which opens the call screen.
 */
package com.veldevio.sirius.ui.message.contact

import com.veldevio.sirius.ui.message.giftFragment
import com.veldevio.sirius.ui.message.session
import adapter.FunctionAdapter
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.ContactRelation
import app.EventType
import com.hjq.permissions.permission.base.IPermission
import com.hjq.toast.Toaster
import com.veldevio.sirius.R
import com.veldevio.sirius.module.livecall.CallType
import com.veldevio.sirius.module.livecall.RoomMode
import com.veldevio.sirius.module.livecall.api.vo.JoinRoomRes
import com.veldevio.sirius.repository.api.contact.vo.ContactExtData
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.veldevio.sirius.ui.base.BaseMessageActivity
import com.veldevio.sirius.ui.call.LiveCallActivity
import com.veldevio.sirius.ui.call.model.CallModel
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.IMEvent
import com.zenravan.im.android.core.SessionStatus
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.db.entity.Contact
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.db.entity.User
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.ui.manager.IMChatFunction
import app.ui.dialog.ListBottomSheet
import app.push.ImageLoader
import app.live.room.LiveRoomManager
import mapper.UserQueryMapper
import app.livecall.match.MatchManager
import room.request.VideoResolution

class ContactMessageActivity : BaseMessageActivity() {
    /**
     * Both stay null until the user query's subscriber sets them; every method that needs them
     * returns early while either is missing.
     */
    private var user: User? = null
    private var contact: Contact? = null
    /**
     * Set while a room is being created, so repeated taps start only one request;
     * JoinRoomSubscriber clears it through resetJoining on success and on error.
     */
    private var joiningCall = false
    private lateinit var binding: ContactMessageBinding

    private fun bindContactInfo() {
        // Does nothing until both user and contact are set, so it can be called after each one
        // arrives.
        val localUser = this.user ?: return
        val localContact = this.contact ?: return
        val userVo = BasisUserVo.fromUser(localUser)
        // A non-empty note name wins over the nickname, and a null nickname shows as empty text.
        val content = if (localContact.noteName.isNullOrEmpty()) {
            localUser.nickname.orEmpty()
        } else {
            localContact.noteName
        }
        binding.includedLayout.nicknameText.text = content
        binding.includedLayout.levelText.setTextColor(Color.WHITE)
        binding.includedLayout.levelText.setShape(userVo.levelBgColor(), floatArrayOf(4f, 4f, 4f, 4f), false)
        binding.includedLayout.levelText.text = userVo.levelText()
        binding.includedLayout.levelText.textSize = 9f
        binding.includedLayout.levelText.typeface = Typeface.DEFAULT_BOLD

        val relation = localContact.relation
        // Relation is a bit mask checked in order: a block bit wins over any follow bits. After
        // that, following plus the BeFellow bit gives the mutual text, following alone the
        // already-following text, and no bits the follow prompt. For example, a relation with both
        // the Black and Fellow bits shows the removed-from-block title.
        if ((relation and ContactRelation.Black.value) != 0) {
            binding.includedLayout.relationText.text = ContextCompat.getString(this, R.string.to_removed_black_title)
        } else if ((localContact.relation and ContactRelation.Fellow.value) != 0) {
            if ((localContact.relation and ContactRelation.BeFellow.value) != 0) {
                binding.includedLayout.relationText.text = ContextCompat.getString(this, R.string.each_invisible_fun)
            } else {
                binding.includedLayout.relationText.text = ContextCompat.getString(this, R.string.already_following_fun)
            }
        } else {
            binding.includedLayout.relationText.text = ContextCompat.getString(this, R.string.follow_fun_title)
        }

        val fromJson = ContactExtData.fromJson(localContact.extData)
        // A missing ext data object or an empty bgUrl clears the image, so a previous background
        // does not remain; the non-null assertions are reached only when both are present.
        if (fromJson?.bgUrl.isNullOrEmpty()) {
            binding.imageView.setImageDrawable(null)
        } else {
            IMImageLoader.displayImageUrl(binding.imageView, fromJson!!.bgUrl!!)
        }
    }

    override fun onReadyHook() {
        // No call is offered while a match is running; only a toast appears.
        if (MatchManager.isInMatch()) {
            showToastByResId(R.string.match_in_another_group_tip)
            return
        }

        val giftFrg = giftFragment
        // The gift fragment's keyboard is closed before the sheet opens, if that fragment exists.
        giftFrg?.closeKeyboard()

        val optionList = ArrayList<String>()
        val videoCall = getString(R.string.video_call_title)
        val audioCall = getString(R.string.audio_call_title)
        optionList.add(videoCall)
        optionList.add(audioCall)
        // Null preselects no row, and the picked label chooses video or audio mode by text
        // comparison.
        ListBottomSheet.Launcher.show(this, optionList, null) {
            if (it == videoCall) {
                checkPermissionsAndCall(RoomMode.Video)
            } else if (it == audioCall) {
                checkPermissionsAndCall(RoomMode.Audio)
            }
        }
    }

    private fun checkPermissionsAndCall(roomMode: RoomMode) {
        // Audio recording is always requested, and the camera is added for Video and VideoRoom
        // modes.
        val perms = arrayListOf<IPermission>(app.permission.PermissionCache.getRecordAudioPermission())
        if (roomMode == RoomMode.Video || roomMode == RoomMode.VideoRoom) {
            perms.add(app.permission.PermissionCache.getCameraPermission())
        }
        val request = com.hjq.permissions.XXPermissions.with(this)
        request.permissions(perms)
        request.request(object : com.hjq.permissions.OnPermissionCallback {
            override fun onGranted(permissions: ArrayList<IPermission?>?, allGranted: Boolean) {
                if (allGranted) {
                    // The call starts only when every permission was granted, posted on the frame
                    // view after 200 ms; a partial grant or a denial shows the same permission
                    // tip.
                    binding.frame.postDelayed({ requestCall(roomMode) }, 200)
                } else {
                    Toaster.show(R.string.str_permission_tips)
                }
            }

            override fun onDenied(permissions: ArrayList<IPermission?>?, doNotAskAgain: Boolean) {
                Toaster.show(R.string.str_permission_tips)
            }
        })
    }

    fun requestCall(roomMode: RoomMode) {
        // An existing live room blocks a new call with a toast, while a call already being created
        // is ignored without a message.
        if (LiveRoomManager.shared().currentRoom != null) {
            showToastByResId(R.string.call_exists_tip)
            return
        }
        if (joiningCall) {
            return
        }
        joiningCall = true
        showLoadingDialog()
        val subscriber = JoinRoomSubscriber(this)
        // The room is created with the R169_W720 media parameters and the current session id,
        // which may be null, and the result reaches JoinRoomSubscriber on the main thread.
        LiveRoomManager.shared().createRoom(roomMode, VideoResolution.R169_W720.mediaParams(), this.session?.id)
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }

    fun resetJoining() {
        joiningCall = false
    }

    fun launchIncomingCall(resp: JoinRoomRes) {
        val localSession = session ?: return
        // The member set holds the local user id and then the session's entity id in insertion
        // order, and it holds one entry if the two are equal.
        val member = linkedSetOf(IMCoreManager.uId, localSession.entityId)
        // Marks the local side as BeCalling with 0 as the fourth argument, and the three other
        // sets start empty.
        val callModel = CallModel(
            resp.room.id,
            localSession.id,
            CallType.BeCalling.value, 0, member, LinkedHashSet(), LinkedHashSet(), LinkedHashSet(), 0,
        )
        startActivity(
            Intent(this, LiveCallActivity::class.java).apply {
                putExtra("callModel", callModel)
            },
        )
    }

    fun launchOutgoingCall(resp: JoinRoomRes) {
        val localSession = session ?: return
        val member = linkedSetOf(IMCoreManager.uId, localSession.entityId)

        // Same model as launchIncomingCall except for the RequestCalling type and 20 in place of
        // 0.
        val callModel = CallModel(
            resp.room.id,
            localSession.id,
            CallType.RequestCalling.value,
            20,
            member,
            LinkedHashSet(),
            LinkedHashSet(),
            LinkedHashSet(),
            0,
        )
        startActivity(
            Intent(this, LiveCallActivity::class.java).apply {
                putExtra("callModel", callModel)
            },
        )
    }

    private fun updateSilenceState() {
        val currentSession = session ?: return
        // Silence is one bit of the session status; when set the icon shows, and otherwise it is
        // removed from layout.
        val isSilence = (currentSession.status and SessionStatus.Silence.value) > 0
        binding.includedLayout.silenceIcon.visibility = if (isSilence) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is created before super.onCreate, so any use of it during the base class setup
        // finds the lateinit property assigned.
        binding = ContactMessageBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())
        XEventBus.observe(this, IMEvent.SessionUpdate.value, object : Observer<Session> {
            override fun onChanged(newSession: Session) {
                // Matches by session id, the same handling as onSessionUpdated.
                if (session != null && session!!.id == newSession.id) {
                    getIntent().putExtra("session", newSession)
                    updateSilenceState()
                }
            }
        })
        XEventBus.observe(this, EventType.RelationUpdate.value, object : Observer<Contact> {
            override fun onChanged(contact: Contact) {
                val currentContact = this@ContactMessageActivity.contact
                // A relation update for another contact id, or one that arrives before the contact
                // is loaded, is ignored.
                if (currentContact != null && currentContact.id == contact.id) {
                    this@ContactMessageActivity.contact = contact
                    bindContactInfo()
                }
            }
        })
        showLocationFragment(binding.frame.getId())

        // The first action opens the call picker, the relation text toggles follow or block state,
        // and the third action opens chat settings.
        binding.includedLayout.firstAction.setOnClickListener { onReadyHook() }
        binding.includedLayout.relationText.setOnClickListener { onFollowClicked() }
        binding.includedLayout.thirdAction.setOnClickListener { openChatSettings() }

        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(3, binding.includedLayout.relationText)
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, binding.includedLayout.nicknameText)

        ImageLoader.load(R.drawable.icon_msg_bar_video, binding.includedLayout.thirdAction)
        ImageLoader.load(R.drawable.icon_msg_bar_voice, binding.includedLayout.firstAction)
        ImageLoader.load(R.drawable.icon_silence_alert, binding.includedLayout.silenceIcon)

        // The silence icon is refreshed before the null check. Without a session, everything
        // below, including the user query, is skipped.
        updateSilenceState()
        val localSession = session ?: return
        // Without the BaseInput bit in functionFlag, the call action and the relation text are
        // hidden.
        if ((localSession.functionFlag and IMChatFunction.BaseInput.value) == 0L) {
            binding.includedLayout.firstAction.visibility = View.GONE
            binding.includedLayout.relationText.visibility = View.GONE
        }

        val subscriber = ContactMessagePairSubscriber(this)
        // The session's entity id is queried as a user, and the result comes back on the main
        // thread to ContactMessagePairSubscriber, which is registered with the activity.
        IMCoreManager.userModule.queryUser(localSession.entityId)
            .flatMap(FunctionAdapter(UserQueryMapper(1), 3))
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }

    private fun onFollowClicked() {
        // Follows the same order as bindContactInfo: a blocked contact is unblocked, a followed
        // one unfollowed, and otherwise the contact is followed.
        val currentContact = contact ?: return
        if ((currentContact.relation and ContactRelation.Black.value) != 0) {
            setBlackRelation(currentContact, false)
        } else if ((currentContact.relation and ContactRelation.Fellow.value) != 0) {
            setFollowRelation(currentContact, false)
        } else {
            setFollowRelation(currentContact, true)
        }
    }

    fun openChatSettings() {
        // Opens settings only when both user and session are known, passing them as the "session"
        // and "user" extras.
        val chatUser = user ?: return
        val currentSession = session ?: return
        startActivity(
            Intent(this, ContactChatSettingActivity::class.java).apply {
                putExtra("session", currentSession)
                putExtra("user", chatUser)
            },
        )
    }

    /** A SessionUpdate for the shown session: keeps the newer copy in the "session" extra and refreshes the silence icon. */
    fun onSessionUpdated(newSession: Session) {
        if (session != null && session!!.id == newSession.id) {
            intent.putExtra("session", newSession)
            updateSilenceState()
        }
    }

    // Entry points for the Java subscribers (ContactMessagePairSubscriber, moment.tag.ObserverAdapter).
    companion object {
        @JvmStatic fun setUser(activity: ContactMessageActivity, user: User?) { activity.user = user }
        @JvmStatic fun setContact(activity: ContactMessageActivity, contact: Contact?) { activity.contact = contact }
        @JvmStatic fun refreshContactInfo(activity: ContactMessageActivity) = activity.bindContactInfo()
        /**
         * Same rule as the RelationUpdate observer: the contact is replaced and redrawn only when
         * its id matches the current one.
         */
        @JvmStatic fun onContactChanged(activity: ContactMessageActivity, contact: Contact) {
            val current = activity.contact
            if (current != null && current.id == contact.id) {
                activity.contact = contact
                activity.bindContactInfo()
            }
        }
    }
}
