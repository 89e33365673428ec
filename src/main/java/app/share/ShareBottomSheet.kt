/*
 * Shows a share sheet with an optional image preview, a row of third-party channels and a row of
 * in-app targets built from local sessions; each row is hidden unless its bit is set in
 * shareChannels. The constructor inflates and styles the layout, starts the session query and
 * sizes the sheet's peek height. The companion functions take the sheet as a parameter and carry
 * out selection, copying, image saving and dismissal against its private state. Every outcome
 * reaches shareChannelHandler as a ShareTarget value plus an id. The shared flag decides whether a
 * dismiss reports the empty target.
 */
package app.share

import io.reactivex.disposables.CompositeDisposable
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.AppSession
import com.google.android.material.shape.ShapeAppearanceModel
import app.chat.message.ShareChannelHandler
import app.contact.ContactPickerDialog
import app.mapper.ListUtils2
import app.permission.PermissionCache
import app.push.ImageLoader
import app.services.TaskCallbacks
import app.settings.handlers.NotifyClickListener
import app.settings.handlers.SettingsClickListener
import app.ui.binding.ProfileInfoBinding
import app.ui.handlers.AnalyticsCallbackRouter
import app.ui.handlers.GroupSelectDialog
import com.bumptech.glide.Glide
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.imageview.ShapeableImageView
import com.hjq.permissions.permission.base.IPermission
import com.veldevio.sirius.ui.base.BaseShareActivity
import com.veldevio.sirius.ui.component.widget.IconTextLayout
import com.veldevio.sirius.ui.share.ShareChannelLayout
import com.veldevio.sirius.ui.share.ShareSessionLayout
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.SessionType
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.db.entity.Session

/**
 * shareChannels is a bit set of ShareChannel values. text and subject feed the copied text, and
 * imageUrl feeds both the preview and the saved image. shareChannelHandler receives a ShareTarget
 * value and an entity id.
 */
class ShareBottomSheet(
    private val activity: BaseShareActivity,
    shareChannels: Int,
    private val text: String?,
    private val subject: String?,
    private val imageUrl: String?,
    internal var shareChannelHandler: ShareChannelHandler
) : BottomSheetDialog(activity, com.veldevio.sirius.R.style.ShareBottomSheetStyle) {
    /**
     * Cleared in onDismissed.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val binding: ProfileInfoBinding
    /**
     * Becomes true once a share has happened. onDismissed reports ShareTarget.Empty only while it
     * is still false.
     */
    private var shared: Boolean

    init {
        this.shared = false
        // Inflated with a null parent, so the root's own layout params are ignored; setContentView
        // attaches it to the dialog.
        val contentView = LayoutInflater.from(context).inflate(com.veldevio.sirius.R.layout.share_bottom_sheet_layout, null)
        this.binding = ProfileInfoBinding.bind(contentView)
        val onDismissListener = DismissListener(this)
        setOnDismissListener(onDismissListener)
        setContentView(contentView)

        val lyContainer: RelativeLayout = this.binding.headerLayout
        lyContainer.setShape(AppSession.theme.color(2), floatArrayOf(12f, 12f, 0f, 0f), false)

        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, this.binding.nameText)
        val avatar: ShapeableImageView = this.binding.avatar
        ImageLoader.applyShape(ShapeAppearanceModel.Builder(), AppUtils.dp2px(8.0f), avatar)
        val tagFirst: IconTextLayout = this.binding.tagFirst
        tagFirst.setShape(AppSession.theme.color(1), floatArrayOf(20f, 20f, 20f, 20f), false)
        tagFirst.setIconText(
            AppSession.theme.drawable(com.veldevio.sirius.R.drawable.ic_share_link),
            context.getString(com.veldevio.sirius.R.string.share_copy_link)
        )
        val tagSecond: IconTextLayout = this.binding.tagSecond
        tagSecond.setShape(AppSession.theme.color(1), floatArrayOf(20f, 20f, 20f, 20f), false)
        tagSecond.setIconText(
            AppSession.theme.drawable(com.veldevio.sirius.R.drawable.ic_msg_album),
            context.getString(com.veldevio.sirius.R.string.share_save_image)
        )

        tagFirst.setOnClickListener(NotifyClickListener(this, 1))
        tagSecond.setOnClickListener(SettingsClickListener(this, 1))
        // With the InApp bit set, this queries local sessions with Int.MAX_VALUE as the count
        // argument. It narrows them through ShareFunction(0) and delivers the list on the main
        // thread to SessionsLoadObserver; without the bit, the session row is hidden.
        if ((shareChannels and ShareChannel.InApp.value) == ShareChannel.InApp.value) {
            val observer = SessionsLoadObserver(this)
            val flowable = IMCoreManager.messageModule
                .queryLocalSessions(0L, Int.MAX_VALUE, IMCoreManager.severTime, true)
                .flatMap(AnalyticsCallbackRouter(ShareFunction(0), 1) as io.reactivex.functions.Function<Any, org.reactivestreams.Publisher<List<Session>>>)
                .compose(RxTransform.flowableToMain<List<Session>>())
            flowable.subscribe(observer)
        } else {
            this.binding.scrollSecond.visibility = View.GONE
        }

        // A clear Third bit hides the external-channel row.
        if ((shareChannels and ShareChannel.Third.value) != ShareChannel.Third.value) {
            this.binding.scrollFirst.visibility = View.GONE
        }
        if (this.imageUrl != null) {
            IMImageLoader.displayImageUrl(avatar, this.imageUrl)
        }
        // Without an image, the avatar stays unloaded and the right-hand block is hidden.
        if (this.imageUrl == null) {
            this.binding.rightLayout.visibility = View.GONE
        }

        // Peek height is 100dp, plus 470dp with an image, plus 80dp for each enabled channel row.
        // For example, an image with both InApp and Third set gives 100 + 470 + 80 + 80 = 730dp,
        // converted to pixels.
        var dp2px = AppUtils.dp2px(100.0f)
        val imageUrlNotNull = this.imageUrl != null
        if (imageUrlNotNull) {
            dp2px += AppUtils.dp2px(470.0f)
        }
        if ((shareChannels and ShareChannel.InApp.value) == ShareChannel.InApp.value) {
            dp2px += AppUtils.dp2px(80.0f)
        }
        if ((shareChannels and ShareChannel.Third.value) == ShareChannel.Third.value) {
            dp2px += AppUtils.dp2px(80.0f)
        }
        // The Material container view exists once setContentView has wrapped the content. An
        // expanded offset of 0 lets the sheet open to the top of the window.
        findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
            val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
            sheetBehavior.setPeekHeight(dp2px)
            sheetBehavior.setExpandedOffset(0)
        }
    }

    companion object {
        @JvmStatic
        fun onSessionSelected(bottomSheet: ShareBottomSheet, session: Session) {
            val handler = bottomSheet.shareChannelHandler
            bottomSheet.dismiss()
            bottomSheet.shared = true
            when (session.type) {
                SessionType.Single.value -> handler.invoke(ShareTarget.User.value, session.entityId)
                SessionType.Group.value, SessionType.SuperGroup.value -> handler.invoke(
                    ShareTarget.Group.value,
                    session.entityId
                )
            }
        }

        @JvmStatic
        fun onDismissed(bottomSheet: ShareBottomSheet) {
            bottomSheet.disposables.clear()
            if (!bottomSheet.shared) {
                bottomSheet.shareChannelHandler.invoke(ShareTarget.Empty.value, 0L)
            }
        }

        @JvmStatic
        fun saveImageWithPermission(bottomSheet: ShareBottomSheet) {
            if (Build.VERSION.SDK_INT >= 29) {
                val url = bottomSheet.imageUrl ?: return
                Glide.with(bottomSheet.context)
                    .asBitmap()
                    .load(url)
                    .into(ShareImageTarget(bottomSheet))
                return
            }
            val request = com.hjq.permissions.XXPermissions.with(bottomSheet.context)
            request.permissions(ListUtils2.fromArray(arrayOf<IPermission>(PermissionCache.getWriteExternalStoragePermission())))
            request.request(PermissionCallback(bottomSheet))
        }

        @JvmStatic
        fun copyText(bottomSheet: ShareBottomSheet) {
            val value = bottomSheet.text ?: return
            val systemService =
                bottomSheet.context.getSystemService("clipboard") as ClipboardManager
            val clipData = ClipData.newPlainText(
                "text",
                bottomSheet.subject?.let { TaskCallbacks.concat3(value, "\n\n", it) } ?: value
            )
            // Replaces whatever the clipboard held before.
            systemService.primaryClip = clipData
            bottomSheet.activity.showToastByResId(com.veldevio.sirius.R.string.had_copyed)
        }

        @JvmStatic
        fun onChannelSelected(bottomSheet: ShareBottomSheet, channel: String) {
            val activity = bottomSheet.activity
            if (channel == ContextCompat.getString(bottomSheet.context, com.veldevio.sirius.R.string.share_to_contact)) {
                val callback = ContactSelectCallback(bottomSheet)
                val dialog = ContactPickerDialog()
                val args = Bundle()
                // The contact picker is opened with relation 0 in its arguments.
                args.putInt("relation", 0)
                dialog.arguments = args
                dialog.callback = callback
                dialog.show(activity.supportFragmentManager, ContactPickerDialog::class.java.name)
                return
            }
            if (channel == ContextCompat.getString(bottomSheet.context, com.veldevio.sirius.R.string.share_to_group)) {
                val callback2 = ReportCallback(bottomSheet)
                val dialog2 = GroupSelectDialog()
                dialog2.setListener(callback2)
                dialog2.show(activity.supportFragmentManager, GroupSelectDialog::class.java.name)
                return
            }
        }

        @JvmStatic
        fun getCallback(bottomSheet: ShareBottomSheet): Function2<*, *, *> = bottomSheet.shareChannelHandler

        @JvmStatic
        fun addShareTargets(bottomSheet: ShareBottomSheet, sessions: List<Session>) {
            // Each entry is 72dp wide and fills the row height (-1 is MATCH_PARENT). The margins
            // are raw pixels, not dp.
            val layoutParams = LinearLayout.LayoutParams(AppUtils.dp2px(72.0f), -1).apply {
                leftMargin = 8
                rightMargin = 8
            }

            val contactLabel = ContextCompat.getString(bottomSheet.context, com.veldevio.sirius.R.string.share_to_contact)
            bottomSheet.binding.leftLayout.addView(
                ShareChannelLayout(bottomSheet.context).apply {
                    setChannelName(contactLabel)
                    setOnClickListener(ChannelClickListener(0, bottomSheet, contactLabel))
                },
                layoutParams
            )

            val groupLabel = ContextCompat.getString(bottomSheet.context, com.veldevio.sirius.R.string.share_to_group)
            bottomSheet.binding.leftLayout.addView(
                ShareChannelLayout(bottomSheet.context).apply {
                    setChannelName(groupLabel)
                    setOnClickListener(ChannelClickListener(0, bottomSheet, groupLabel))
                },
                layoutParams
            )

            for (session in sessions) {
                bottomSheet.binding.leftLayout.addView(
                    ShareSessionLayout(bottomSheet.context).apply {
                        bindSession(session)
                        setOnClickListener(SessionClickListener(bottomSheet, session))
                    },
                    layoutParams
                )
            }
        }

        @JvmStatic
        fun downloadImage(bottomSheet: ShareBottomSheet) {
            val url = bottomSheet.imageUrl ?: return
            Glide.with(bottomSheet.context).asBitmap().load(url).into(ShareImageTarget(bottomSheet))
        }

        @JvmStatic
        fun markShared(bottomSheet: ShareBottomSheet) {
            bottomSheet.shared = true
        }
    }
}
