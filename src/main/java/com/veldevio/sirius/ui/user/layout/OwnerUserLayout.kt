/*
 * Builds a profile header on BaseUserLayout and adds a follow or unfollow button (binding.title)
 * for other users. bindUser cancels any earlier contact query and hides the button for the
 * signed-in user's own id. For any other user it subscribes to that user's contact, stores each
 * emitted contact and sets the button text from its Fellow relation bit. A tap goes to
 * toggleFellow, which picks follow or unfollow from the current button text. It then sends the API
 * call followed by a FollowRequest flowable, and on completion FollowCallback flips the stored
 * bit, shows a toast and refreshes the text. Every subscription is held in disposables, which is
 * cleared on detach.
 */
package com.veldevio.sirius.ui.user.layout

import com.google.android.material.shape.ShapeAppearanceModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.emoji2.widget.EmojiTextView
import app.AppSession
import app.ContactRelation
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.contact.vo.FollowVo
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.db.entity.Contact
import app.ui.binding.ProfileItemBinding
import follow.FollowRequest

class OwnerUserLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : BaseUserLayout(context, attrs) {
    /**
     * Every subscriber started here is added to it. onDetachedFromWindow clears this holder.
     */
    private val disposables = CompositeDisposable()

    private val binding = ProfileItemBinding.bind(
        (LayoutInflater.from(context)).inflate(
            R.layout.profile_item, this, true
        )
    )
    private var contact: Contact? = null
    private var contactSubscriber: BaseSubscriber<Contact>? = null

    init {
        // Clipping is turned off on the root so children can draw outside their own bounds and the
        // root's padding.
        binding.rootView.clipChildren = false
        binding.rootView.clipToPadding = false

        val avatarConfig = ShapeAppearanceModel.Builder()
        // Rounds all four corners of the cover image by 24 dp.
        avatarConfig.setAllCornerSizes(AppUtils.dp2px(24f).toFloat())
        binding.cover.setShapeAppearanceModel(avatarConfig.build())

        binding.subtitle.apply {
            setTypeface(null, Typeface.ITALIC)
        }

        binding.title.apply {
            // The follow button gets a tint-coloured background with corners of 12 and white text.
            setShape(
                AppSession.theme.tintColor(),
                floatArrayOf(12f, 12f, 12f, 12f),
                false
            )
            setTextColor(Color.WHITE)
        }

        // Taps go through the companion toggleFellow, which does nothing until a contact has been
        // loaded.
        binding.title.setOnClickListener { toggleFellow(this) }
    }

    override fun bindUser(vo: BasisUserVo) {
        super.bindUser(vo)
        // Removing the subscriber from the CompositeDisposable also disposes it, so a contact
        // query for a previously bound user can no longer change this view.
        contactSubscriber?.let { disposables.remove(it) }
        contactSubscriber = null
        // On the user's own profile the button is hidden and no contact query starts, so
        // contactSubscriber stays null.
        if (vo.id == IMCoreManager.uId) {
            binding.title.visibility = GONE
            return
        }
        binding.title.visibility = VISIBLE

        val subscriber = object : BaseSubscriber<Contact>() {
            override fun onNext(contact: Contact?) {
                // A null emission is ignored, and the stored contact and button text stay as they
                // were.
                contact ?: return

                setContact(contact)
                refreshRelationText()
            }
        }
        IMCoreManager.contactModule.queryContactByUserId(vo.id)
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        // The subscriber is kept both in disposables and in contactSubscriber, so the next
        // bindUser can remove just this query.
        disposables.add(subscriber)
        contactSubscriber = subscriber
    }

    override val authIcon: AppCompatImageView
        get() = binding.avatar

    override val idText: EmojiTextView
        get() = binding.subtitle

    /**
     * Uses theme colour 1 as the nickname colour.
     */
    override val defaultNickColor: Int
        get() = AppSession.theme.color(1)

    override val sexIcon: AppCompatImageView
        get() = binding.badge

    override val avatarFrameView: LottieAnimationView
        get() = binding.animation

    override val avatarView: ShapeableImageView
        get() = binding.cover

    override val levelView: EmojiTextView
        get() = binding.caption

    override val nicknameView: EmojiTextView
        get() = binding.footer

    override val vipIcon: AppCompatImageView
        get() = binding.icon

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear disposes the contact query and any pending follow calls without ending the
        // composite, so the view can be attached and bound again afterwards. Calls cut off here
        // never reach FollowCallback.onComplete, so the relation and text are not updated for
        // them.
        disposables.clear()
    }

    fun setContact(contact: Contact) {
        this.contact = contact
    }

    fun refreshRelationText() {
        // relation is a bit mask. If the Fellow bit is set the button offers cancel_fellow,
        // otherwise follow. With no contact stored the text is left unchanged.
        this.contact?.also { contact ->
            if ((contact.relation and ContactRelation.Fellow.value) != 0) {
                binding.title.text = context.getString(R.string.cancel_fellow)
                return@also
            }

            binding.title.text = context.getString(R.string.follow)
        }
    }

    private fun updateFellow(contact: Contact, isFellow: Boolean) {
        // The request pairs the signed-in user's id with the contact's id.
        val vo = FollowVo(IMCoreManager.uId, contact.id)
        val obs = FollowCallback(isFellow, this, contact)
        if (isFellow) {
            AppSession.contactApi
                .follow(vo)
                .concatWith(Flowable.create(FollowRequest(contact.id, true, 0), BackpressureStrategy.BUFFER))
                .compose(RxTransform.flowableToMain())
                .subscribe(obs)
            // Added to disposables so that detaching the view disposes the request.
            disposables.add(obs)
            return
        }

        AppSession.contactApi
            .unfollow(vo)
            .concatWith(Flowable.create(FollowRequest(contact.id, false, 0), BackpressureStrategy.BUFFER))
            .compose(RxTransform.flowableToMain())
            .subscribe(obs)
        disposables.add(obs)
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        fun toggleFellow(layout: OwnerUserLayout) {
            // With no contact (not loaded yet, or the user's own profile) the tap is ignored.
            val contact = layout.contact ?: return

            // The choice rests on the displayed text. Once a contact is stored,
            // refreshRelationText has set it to either cancel_fellow or follow, so cancel_fellow
            // means unfollow and anything else means follow.
            if (layout.binding.title.text == layout.context.getString(R.string.cancel_fellow)) {
                layout.updateFellow(contact, false)
                return
            }

            layout.updateFellow(contact, true)
        }
    }

    private class FollowCallback(
        private val follow: Boolean,
        private val layout: OwnerUserLayout,
        private val contact: Contact
    ) : BaseSubscriber<Void>() {
        /**
         * Emitted items are ignored; only completion of both the API call and the FollowRequest
         * matters.
         */
        override fun onNext(t: Void?) {}

        override fun onComplete() {
            super.onComplete()

            if (follow) {
                (layout.context as? BaseActivity)?.showToastByResId(com.veldevio.sirius.R.string.text_follow_already)
                // OR sets the Fellow bit and leaves the other relation bits unchanged.
                contact.relation = contact.relation or ContactRelation.Fellow.value
            } else {
                (layout.context as? BaseActivity)?.showToastByResId(R.string.text_unfollow_already)
                // ANDing with the inverted Fellow value clears only that bit. For example, a
                // relation with the Fellow bit and one other bit set keeps just the other bit.
                contact.relation = contact.relation and ContactRelation.Fellow.value.inv()
            }
            // Refreshing the text makes the next tap go the other way.
            layout.refreshRelationText()
        }

        override fun onError(throwable: Throwable?) {
            super.onError(throwable)

            // On error the relation and button text are left unchanged. The message is shown only
            // when the context is a BaseActivity.
            throwable ?: return
            (layout.context as? BaseActivity)?.showErrorMessage(throwable)
        }
    }
}
