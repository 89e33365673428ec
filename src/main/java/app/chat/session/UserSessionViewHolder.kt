/*
 * A session row for user chats. It queries the user and the contact for the session's entity id as
 * two flows observed on the main thread, and adds both subscribers to the base disposable. The
 * user flow sets the nickname, avatar, nickname color and animated avatar frame. The contact flow
 * sets the extra message line from relation bits and can replace the nickname with a note name.
 * Since bindUserInfo writes the nickname only when it is empty, a note name wins whichever flow
 * arrives first.
 */
package app.chat.session

import app2.ErrorResultHandler

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Contact
import com.zenravan.im.android.core.db.entity.User
import com.zenravan.im.android.ui.manager.IMChatFunction
import com.zenravan.im.android.ui.manager.IMUIManager
import app.AppSession
import app.ContactRelation
import com.airbnb.lottie.RenderMode

class UserSessionViewHolder(owner: LifecycleOwner, group: ViewGroup) :
    SessionItemViewHolder(owner, group) {

    private val frameView: LottieAnimationView

    init {
        frameView = itemView.findViewById(R.id.imgFrame)
    }

    /**
     * It is overridden with no body, so nothing is drawn for the sender name.
     */
    override fun renderSenderName(name: String) {
    }

    override fun renderSessionEntityInfo() {
        super.renderSessionEntityInfo()
        val userSubscriber = object : BaseSubscriber<User?>() {
            override fun onNext(user: User?) {
                // A null user is ignored, which leaves the name and avatar as the bind reset them.
                user?.let { bindUserInfo(this@UserSessionViewHolder, it) }
            }
        }
        IMCoreManager.getUserModule().queryUser(session.entityId)
            .compose(RxTransform.flowableToMain())
            .subscribe(userSubscriber)
        // Adding the subscriber ties the subscription's lifetime to the holder's disposable.
        disposable.add(userSubscriber)
        val contactSubscriber = object : BaseSubscriber<Contact?>() {
            //设置角标 个性属性
            override fun onNext(contact: Contact?) {
                contact?.let {
                    val session = session

                    // Relation is a bit set checked in order, and Black comes first; for example,
                    // with both Black and Fellow set, the blacked text shows and stays visible.
                    if (it.relation and ContactRelation.Black.value != 0) {
                        getMessageView().text =
                            ContextCompat.getString(itemView.context, R.string.blacked)
                        getMessageView().visibility = View.VISIBLE
                    } else if (it.relation and ContactRelation.Fellow.value != 0) {
                        // Fellow together with BeFellow shows the new friend request text, while
                        // Fellow alone shows the added friend text.
                        if (it.relation and ContactRelation.BeFellow.value != 0) {
                            getMessageView().text =
                                ContextCompat.getString(itemView.context, R.string.new_friend_request)
                        } else {
                            getMessageView().text =
                                ContextCompat.getString(itemView.context, R.string.added_friend)
                        }
                        // For Fellow relations, the line shows only when the session's
                        // functionFlag includes the BaseInput bit.
                        if (session.functionFlag and IMChatFunction.BaseInput.value != 0L) {
                            getMessageView().visibility = View.VISIBLE
                        } else {
                            getMessageView().visibility = View.GONE
                        }
                    } else {
                        getMessageView().visibility = View.GONE
                    }

                    // If the user flow already set the nickname, a non-empty note name overwrites
                    // it; if the note comes first, bindUserInfo leaves it in place.
                    if (!it.noteName.isNullOrEmpty()) {
                        nickView.text = it.noteName?.trim()
                    }
                }
            }
        }
        IMCoreManager.getContactModule().queryContactByUserId(session.entityId)
            .compose(RxTransform.flowableToMain())
            .subscribe(contactSubscriber)
        disposable.add(contactSubscriber)
    }


    companion object {
        const val flag = 0

        //绑定个性属性
        @JvmStatic
        fun bindUserInfo(holder: UserSessionViewHolder, user: User) {
            if (holder.nickView.text.isNullOrEmpty()) {
                holder.nickView.text = user.nickname.trim()
            }
            // avatar
            if (user.avatar == null) {
                holder.avatarView.setImageDrawable(
                    IMUIManager
                        .getUiResourceProvider()?.avatar(user)
                )
            } else {
                IMImageLoader.displayImageUrl(
                    holder.avatarView,
                    user.avatar!!
                )
            }

            val basisUserVo = BasisUserVo.fromUser(user)
            // Color precedence: a non-empty nickColor first, then red when vipLevel is above zero,
            // then text style 1. For example, an empty nickColor with vipLevel 2 gives red.
            // Color.parseColor throws on a string it cannot parse.
            if (!TextUtils.isEmpty(basisUserVo.nickColor)) {
                holder.nickView.setTextColor(
                    Color.parseColor(
                        basisUserVo.nickColor!!
                    )
                )
            } else if (basisUserVo.vipLevel > 0) {
                AppSession.theme
                holder.nickView.setTextColor(Color.RED)
            } else {
                com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, holder.nickView)
            }

            //个性化属性
            val basisUserVo1 = BasisUserVo.fromUser(user)

            val frameView = holder.frameView
            // The frame scale defaults to 1.5 when the user has none and is applied on both axes.
            val scale = basisUserVo1.avatarFrameScale ?: 1.5f
            frameView.scaleX = scale
            frameView.scaleY = scale
            // With no frame, any running animation is stopped and the image is cleared, so a
            // reused row shows no earlier frame.
            if (basisUserVo1.avatarFrame == null) {
                frameView.cancelAnimation()
                frameView.clearAnimation()
                frameView.setImageDrawable(null)
            } else {
                val value = basisUserVo1.avatarFrame
                frameView.setRepeatMode(1)
                // A repeat count of -1 loops without end, and hardware rendering is requested.
                frameView.setRepeatCount(-1)
                frameView.setRenderMode(RenderMode.HARDWARE)
                // Exceptions thrown while starting the load are printed and swallowed; failures
                // reported later by the view go to ErrorResultHandler.
                try {
                    frameView.setFailureListener(ErrorResultHandler())
                    frameView.setAnimationFromUrl(value)
                    frameView.playAnimation()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
