/*
 * A vertical settings section for a group chat: the group's avatar, name, display id and
 * introduction, the user's own note name in the group session, and a share row. Nothing is shown
 * until bind supplies the GroupVo and the Session; the companion handlers then read and edit those
 * objects in place. Group fields are sent to the group API, while the note name is saved on the
 * local session through the message module. A new avatar goes through GroupChatSettingActivity's
 * upload, or through a launcher that exists only while the view is attached and whose result is
 * uploaded and passed to setAvatar.
 */
package com.veldevio.sirius.ui.message.group.layout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.AppSession
import app.EventType
import app.forwarding.ForwardingHandler
import app.settings.handlers.ActionClickListener2
import app.settings.handlers.NavigationActionClickListener
import app.ui.handlers.ActivityClickDispatcher
import app.ui.handlers.ClickDispatcher
import app.ui.handlers.ClickDispatcher2
import app.ui.handlers.ClickRouter
import appendix.FileUploader
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.group.vo.GroupVo
import com.veldevio.sirius.repository.api.group.vo.UpdateGroupReq
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.base.BaseShareActivity
import com.veldevio.sirius.ui.message.group.GroupChatSettingActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.SessionRole
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.event.XEventBus
import java.io.File

/**
 * Group section of the group chat settings: avatar, name, display id and introduction of the
 * group (editable by admins and the owner), the member's own name in the group session, and a
 * share row.
 */
class GroupInfoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** The views of this section; the fields are read from Java, so they are plain fields. */
    class Binding(root: LinearLayout) {
        /**
         * Every id is looked up under the layout itself, so Binding must be built after
         * layout_group_info has been inflated into it.
         */
        @JvmField val avatarImage: ImageView = root.findViewById(R.id.group_info_avatar)
        @JvmField val nameText: TextView = root.findViewById(R.id.group_info_name)
        @JvmField val displayIdText: TextView = root.findViewById(R.id.group_info_display_id)
        @JvmField val introduceText: TextView = root.findViewById(R.id.group_info_introduce)
        @JvmField val noteNameText: TextView = root.findViewById(R.id.group_info_note_name)
        @JvmField val shareText: TextView = root.findViewById(R.id.group_info_share)
    }

    private val binding: Binding
    /**
     * Both stay null until bind. Each handler that needs one returns early while it is null.
     */
    private var group: GroupVo? = null
    private var session: Session? = null
    /**
     * Non-null only between attach and detach. While it is null, handleClick's launch is skipped
     * through the safe call.
     */
    private var picker: ActivityResultLauncher<Intent>? = null

    init {
        orientation = VERTICAL
        // Inflating with this layout as the root attaches the section's children directly to it.
        inflate(context, R.layout.layout_group_info, this)
        binding = Binding(this)
        binding.avatarImage.setOnClickListener(ClickDispatcher2(this, 7))
        binding.nameText.setOnClickListener(NavigationActionClickListener(this, 5))
        binding.introduceText.setOnClickListener(ActionClickListener2(this, 4))
        binding.noteNameText.setOnClickListener(ClickRouter(this, 5))
        binding.shareText.setOnClickListener(ClickDispatcher(this, 5))
        binding.displayIdText.setOnClickListener(ActivityClickDispatcher(this, 8))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only a ComponentActivity has an activityResultRegistry; with any other context the
        // picker stays null.
        val host = context as? ComponentActivity ?: return
        // Registered through the registry with an explicit key, because a view may be attached
        // after its activity has been created. The key includes the view id, so sections with
        // different ids get separate entries. Keyed registrations like this have to be
        // unregistered by hand, which onDetachedFromWindow does.
        @Suppress("UNCHECKED_CAST")
        picker = host.activityResultRegistry.register(
            "group_info_avatar_$id",
            ActivityResultContracts.StartActivityForResult(),
            ForwardingHandler(this, 0) as ActivityResultCallback<ActivityResult>,
        )
    }

    override fun onDetachedFromWindow() {
        // Pairs with the registration in onAttachedToWindow; attaching the view again registers a
        // new launcher.
        picker?.unregister()
        picker = null
        super.onDetachedFromWindow()
    }

    /**
     * Stores the group and session that the handlers edit, then fills the rows. A null
     * introduction or note name is shown as empty text inside its format string.
     */
    fun bind(group: GroupVo, session: Session) {
        this.group = group
        this.session = session
        IMImageLoader.displayImageUrl(binding.avatarImage, group.avatar)
        binding.nameText.text = group.name
        binding.displayIdText.text = context.getString(R.string.group_display_id, group.displayId)
        binding.introduceText.text = context.getString(R.string.group_introduce_format, group.introduce.orEmpty())
        binding.noteNameText.text = context.getString(R.string.group_note_name, session.noteName.orEmpty())
    }

    /**
     * Compares role values numerically: any role at or above Admin's value counts, and without a
     * session the role is taken as 0.
     */
    private fun isManager(): Boolean = (session?.role ?: 0) >= SessionRole.Admin.value

    /** An uploaded image (its url on the server) becomes the group avatar. */
    fun setAvatar(url: String) {
        val group = group ?: return
        // The loading dialog, error display and subscriber registration need a BaseActivity host.
        // With any other context the request still runs, but without them.
        val activity = context as? BaseActivity
        activity?.showLoadingDialog()
        val subscriber = object : BaseSubscriber<Void>() {
            override fun onNext(t: Void?) {}
            override fun onComplete() {
                super.onComplete()
                activity?.onReturnToMain()
                // The new avatar is shown and stored on the held GroupVo only after the server
                // accepts it; GroupUpdate then carries that same object.
                IMImageLoader.displayImageUrl(binding.avatarImage, url)
                group.avatar = url
                XEventBus.post(EventType.GroupUpdate.value, group)
            }
            override fun onError(e: Throwable?) {
                super.onError(e)
                activity?.onReturnToMain()
                if (e != null) activity?.showErrorMessage(e)
            }
        }
        // Only the avatar is set in the request.
        AppSession.groupApi.updateGroup(group.id, UpdateGroupReq(avatar = url))
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        activity?.addSubscriber(subscriber)
    }

    companion object {
        /**
         * Gives callers outside the class access to the private binding.
         */
        @JvmStatic
        fun getBinding(layout: GroupInfoLayout): Binding = layout.binding

        /**
         * Avatar: managers pick a new one (uploaded by the settings screen when it hosts this, else by
         * handleActivityResult).
         */
        @JvmStatic
        fun handleClick(layout: GroupInfoLayout) {
            // For anyone who is not a manager, tapping the avatar does nothing.
            if (!layout.isManager()) return
            val host = layout.context
            if (host is GroupChatSettingActivity) {
                // Inside GroupChatSettingActivity, that screen's own upload is used with the key
                // "group_avatar"; any other host uses this view's picker.
                host.startUpload("group_avatar")
            } else {
                layout.picker?.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
            }
        }

        @JvmStatic
        fun handleActivityResult(layout: GroupInfoLayout, result: ActivityResult) {
            // A cancelled pick, or one without a uri, is ignored.
            if (result.resultCode != Activity.RESULT_OK) return
            val uri = result.data?.data ?: return
            // The picked image is a content address on this device: it is copied to a cache file and
            // uploaded, and the uploaded url becomes the avatar, as with the settings screen's upload.
            val context = layout.context
            // openInputStream can return null, and then nothing happens.
            val input = context.contentResolver.openInputStream(uri) ?: return
            // With a null suffix, createTempFile names the file with the group_avatar prefix and a
            // ".tmp" suffix inside cacheDir.
            val file = File.createTempFile("group_avatar", null, context.cacheDir)
            // The nested use blocks close both streams, even if the copy throws.
            input.use { from -> file.outputStream().use { from.copyTo(it) } }
            // layout.post runs the result on the view's thread, where setAvatar touches views. A
            // url takes precedence over an error, and with neither nothing happens.
            FileUploader("group_avatar", file.path) { _, url, e ->
                layout.post { if (url != null) layout.setAvatar(url) else if (e != null) (context as? BaseActivity)?.showErrorMessage(e) }
            }.upload()
        }

        /** Name row: managers rename the group. */
        @JvmStatic
        fun onInfoClick(layout: GroupInfoLayout) {
            val group = layout.group ?: return
            if (!layout.isManager()) return
            // Names left empty after trimming are dropped, so a group cannot be renamed to blank
            // text.
            GroupEditDialog.show(layout.context, R.string.edit_group_name, group.name) { name ->
                if (name.isEmpty()) return@show
                (layout.context as? BaseActivity)?.showLoadingDialog()
                // The new name is handed to GroupNameSubscriber; nothing local is changed here.
                val subscriber = GroupNameSubscriber(layout, group, name)
                AppSession.groupApi.updateGroup(group.id, UpdateGroupReq(name = name))
                    .compose(RxTransform.flowableToMain())
                    .subscribe(subscriber)
                (layout.context as? BaseActivity)?.addSubscriber(subscriber)
            }
        }

        /** Introduction row: managers edit the introduction. */
        @JvmStatic
        fun onGroupInfoClick(layout: GroupInfoLayout) {
            val group = layout.group ?: return
            if (!layout.isManager()) return
            // Unlike the name, an empty introduction is sent as is.
            GroupEditDialog.show(layout.context, R.string.edit_group_introduce, group.introduce) { text ->
                (layout.context as? BaseActivity)?.showLoadingDialog()
                val subscriber = GroupIntroduceSubscriber(layout, group, text)
                AppSession.groupApi.updateGroup(group.id, UpdateGroupReq(introduce = text))
                    .compose(RxTransform.flowableToMain())
                    .subscribe(subscriber)
                (layout.context as? BaseActivity)?.addSubscriber(subscriber)
            }
        }

        /** Own name in the group: kept on the local session, then SessionUpdate is posted. */
        @JvmStatic
        fun onLayoutClick(layout: GroupInfoLayout) {
            // There is no manager check here: any member can set their own name in the group.
            val session = layout.session ?: return
            // Empty text becomes null. It is set on the session before the save starts, so the
            // object is already changed when the request begins.
            GroupEditDialog.show(layout.context, R.string.group_note_name_title, session.noteName) { text ->
                session.noteName = text.ifEmpty { null }
                (layout.context as? BaseActivity)?.showLoadingDialog()
                val subscriber = GroupSessionUpdateSubscriber(layout, session)
                // ignoreElements drops the items and toFlowable turns the result into an empty
                // Flowable<Void>, so the subscriber only sees completion or an error.
                IMCoreManager.messageModule.updateSession(session)
                    .ignoreElements().toFlowable<Void>()
                    .compose(RxTransform.flowableToMain())
                    .subscribe(subscriber)
                (layout.context as? BaseActivity)?.addSubscriber(subscriber)
            }
        }

        /** Share row: the hosting screen shares the group. */
        @JvmStatic
        fun onMoreClick(layout: GroupInfoLayout) {
            (layout.context as? BaseShareActivity)?.requestShareCode()
        }

        /** Display id row: leaves the settings for the chat. */
        @JvmStatic
        fun onQuitClick(layout: GroupInfoLayout) {
            (layout.context as? Activity)?.finish()
        }
    }
}
