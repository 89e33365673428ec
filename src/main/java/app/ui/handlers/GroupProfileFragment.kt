/*
 * Shows a group's profile inside a sheet and lets the user open, join or apply to join the group's
 * chat. The group arrives as a parcelable "group" argument, and getGroup reads it on every call.
 * initData fills the views and looks up the group's local session. updateJoinButton caches a
 * usable session and labels the action button; joinOrOpenGroup then opens that session, calls the
 * join API or shows the apply sheet.
 */
package app.ui.handlers

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veldevio.sirius.ui.utils.TextStyles
import app.AppSession
import com.google.android.material.shape.ShapeAppearanceModel
import app.chat.message.BaseLocationFragment
import app.mapper.ListUtils2
import app.push.ImageLoader
import app.push.ViewStyler
import app.ui.binding.GroupMemberItemBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.group.vo.GroupVo
import com.veldevio.sirius.repository.api.group.vo.JoinGroupReq
import com.veldevio.sirius.ui.base.SheetContainerFragment
import com.veldevio.sirius.ui.preview.MediaPreviewActivity
import com.veldevio.sirius.ui.preview.model.MediaModel
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.manager.IMUIManager
import java.util.Locale

class GroupProfileFragment : BaseLocationFragment() {
    /**
     * This is set in onCreateView, so initView and initData throw
     * UninitializedPropertyAccessException if they run before it.
     */
    private lateinit var binding: GroupMemberItemBinding
    /**
     * Only updateJoinButton assigns this, and only for a session with a positive id that is not
     * deleted; nothing here clears it again.
     */
    private var session: Session? = null

    override fun initData() {
        // Without a group argument, the views keep their layout defaults and no session lookup
        // starts.
        val data = getGroup() ?: return
        binding.nameText.text = data.introduce?.trim()
        // Builds the title as the name plus a member ratio: name " Cats " with 12 members and no
        // totalCount gives "Cats(12/200)".
        binding.textFour.text = String.format(
            Locale.getDefault(),
            "%s(%d/%d)",
            data.name.trim(),
            data.memberCount,
            data.totalCount ?: 200,
        )
        IMImageLoader.displayImageUrl(binding.avatar, data.avatar)
        data.creator?.let(binding.ownerBadge::bindUser)
        // Both recommendation views become visible only when a reason exists, and nothing here
        // hides them again.
        data.recommendReason1?.let {
            binding.textSix.visibility = View.VISIBLE
            binding.textFive.visibility = View.VISIBLE
            binding.textFive.text = it.trim()
        }
        addSubscriber(
            IMCoreManager.messageModule.getSession(data.sessionId)
                .compose(RxTransform.flowableToMain())
                .subscribeWith(
                    SessionSubscriber2(this),
                ),
        )
    }

    override fun initView() {
        ImageLoader.applyShape(ShapeAppearanceModel.Builder(), AppUtils.dp2px(40f), binding.avatar)
        TextStyles.applyStyle(1, binding.textFour)
        ViewStyler.applyStyle(1, binding.dividerTop)
        ViewStyler.applyStyle(1, binding.dividerBottom)
        TextStyles.applyStyle(1, binding.textTwo)
        TextStyles.applyStyle(2, binding.nameText)
        // The three click targets use three listener classes: the avatar uses ActionClickListener
        // type 0, the action button uses ClickRouter type 2, and the owner badge uses
        // ClickDispatcher type 0, which opens the creator's profile.
        binding.avatar.setOnClickListener(ActionClickListener(this, 0))

        binding.textThree.setShape(AppSession.theme.tintColor(), floatArrayOf(21f, 21f, 21f, 21f), false)
        binding.textThree.setOnClickListener(ClickRouter(this, 2))
        binding.ownerBadge.setOnClickListener(ClickDispatcher(this, 0))
    }

    /**
     * API 33 added the class-typed getParcelable, and older versions use the untyped call. Either
     * way, the result is null when there are no arguments or no "group" entry.
     */
    fun getGroup(): GroupVo? = if (Build.VERSION.SDK_INT >= 33) {
        arguments?.getParcelable("group", GroupVo::class.java)
    } else {
        arguments?.getParcelable("group")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = GroupMemberItemBinding.inflate(inflater, container)
        return binding.root
    }

    companion object {
        @JvmStatic
        fun previewAvatar(fragment: GroupProfileFragment) {
            // Previews the group avatar as a one-item media list starting at index 0, anchored on
            // the avatar view; with no group, no preview opens.
            val group = fragment.getGroup() ?: return
            MediaPreviewActivity.start(
                fragment.requireActivity(),
                fragment.binding.avatar,
                0,
                MediaModel.fromUrls(ListUtils2.listOf(group.avatar)),
                false,
            )
        }

        fun joinOrOpenGroup(fragment: GroupProfileFragment) {
            val session = fragment.session
            // A session cached by updateJoinButton takes priority, so the fragment opens it and
            // skips joining.
            if (session != null) {
                fragment.openSession(session)
                return
            }

            val data = fragment.getGroup() ?: return
            // An enterFlag of 0 joins directly through the API, and GroupSessionSubscriber handles
            // the reply; any other value needs approval.
            if (data.enterFlag == 0) {
                fragment.addSubscriber(
                    AppSession.groupApi.joinGroup(JoinGroupReq(IMCoreManager.uId, data.id))
                        .compose(RxTransform.flowableToMain())
                        .subscribeWith(GroupSessionSubscriber(fragment)),
                )
            } else {
                // Joining needs approval: show the join request sheet
                val bundle = Bundle()
                // The group is read again from the arguments and passed to JoinGroupApplyFragment,
                // which opens with the tag "requestJoin" and 500dp converted to pixels.
                bundle.putParcelable("group", fragment.getGroup())
                SheetContainerFragment.Launcher.show(
                    fragment.requireActivity(),
                    JoinGroupApplyFragment::class.java,
                    "requestJoin",
                    AppUtils.dp2px(500f),
                    bundle,
                )
            }
        }

        fun openSessionFrom(
            fragment: GroupProfileFragment,
            session: Session,
        ) {
            fragment.openSession(session)
        }

        // Sets the action button text depending on whether a usable session exists
        @JvmStatic
        fun updateJoinButton(
            fragment: GroupProfileFragment,
            session: Session,
        ) {
            // A session is usable when its id is positive and deleted is 0. For example, id 5 with
            // deleted 0 shows Open, while id 0 falls through to Join or Apply depending on
            // enterFlag.
            if (session.id > 0 && session.deleted == 0) {
                fragment.session = session
                fragment.binding.textThree.text = fragment.getString(R.string.text_open)
                return
            }

            // A missing group gives a null enterFlag, which is not equal to 0, so the button shows
            // Apply.
            if (fragment.getGroup()?.enterFlag == 0) {
                fragment.binding.textThree.text = fragment.getString(R.string.text_join)
            } else {
                fragment.binding.textThree.text = fragment.getString(R.string.text_apply)
            }
        }
    }

    private fun openSession(session: Session) {
        (parentFragment as? BottomSheetDialogFragment)?.dismiss()
        IMUIManager.pageRouter?.openSession(requireActivity(), session)
    }
}
