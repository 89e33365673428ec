/*
 * A popup as wide as the screen that presents a role recruitment notification: the creator, plus
 * the role's nickname, descriptor, avatar and sex badge. setNotification must be called before
 * onCreate, because onCreate reads the notification once to fill the views and a later call
 * refreshes nothing. joinPlot and loadPlot show a loading dialog on the current BaseActivity,
 * start a plotApi request and add its subscriber to disposables, so dismissing the popup cancels
 * them.
 */
package com.veldevio.sirius.ui.plot.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import app.AppSession
import app.group.ActivityClickListener
import app.group.ClickDispatcher
import app.status.ActivityTracker
import app.ui.binding.BasisUserDetailBinding
import app.ui.handlers.MenuClickRouter
import com.lxj.xpopup.core.PositionPopupView
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.plot.vo.JoinPlotReq
import com.veldevio.sirius.repository.api.plot.vo.PlotRoleRecruitNotificationVo
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.SexType
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.google.android.material.shape.ShapeAppearanceModel
import io.reactivex.disposables.CompositeDisposable
import app.push.ImageLoader

@SuppressLint("ViewConstructor")
class PlotRoleRecruitPopup(context: Context): PositionPopupView(context) {
    /**
     * Holds each request subscriber started by the companion functions; dismiss disposes it, and a
     * disposed CompositeDisposable disposes anything added afterwards at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Assigned only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: BasisUserDetailBinding
    private var notification: PlotRoleRecruitNotificationVo? = null

    override fun onCreate() {
        super.onCreate()

        // popupImplView is the view the popup inflated from getImplLayoutId, so this binds
        // basis_user_detail.
        binding = BasisUserDetailBinding.bind(popupImplView)

        binding.layoutContent.setShape(AppSession.theme.backgroundColor(2), floatArrayOf(20f, 20f, 20f, 20f), false)

        ImageLoader.load(R.drawable.my_background, binding.imageBackground)

        binding.textFollow.setTextColor(AppSession.theme.textColor(1))

        // If the drawable cannot be found, blur is null and the arrow image is cleared.
        val blur = ContextCompat.getDrawable(context, R.drawable.ic_blur)?.apply {
            setTint(AppSession.theme.tintColor())
        }
        binding.imageArrow.setImageDrawable(blur)

        binding.userLayout.setAvatarSize(36f)
        binding.textLevel.setTypeface(binding.textLevel.typeface, Typeface.BOLD)

        binding.textSignature.setTypeface(binding.textSignature.typeface, Typeface.ITALIC)

        binding.textCount.setTypeface(binding.textCount.typeface, Typeface.BOLD)

        binding.textNickname.setTypeface(binding.textNickname.typeface, Typeface.BOLD)

        binding.layoutHeader.setShape(AppSession.theme.backgroundColor(1), floatArrayOf(21f, 21f, 21f, 21f), false)

        binding.layoutFooter.setShape(AppSession.theme.backgroundColor(1), floatArrayOf(21f, 21f, 21f, 21f), false)

        binding.imageAvatar.setShapeAppearanceModel(ShapeAppearanceModel.builder().apply {
            setAllCornerSizes(AppUtils.dp2px(30f).toFloat())
        }.build())

        binding.layoutHeader.setOnClickListener(ClickDispatcher(this, 12))

        binding.layoutFooter.setOnClickListener(ActivityClickListener(this, 12))

        binding.imageBackground.setOnClickListener(MenuClickRouter(this, 12))

        // With no notification set, the texts and images keep what the layout defines.
        notification?.let { notification ->
            binding.userLayout.bindUser(notification.creator)

            notification.role.let {
                binding.textLevel.text = it.nickname

                binding.textSignature.text = it.descriptor

                IMImageLoader.displayImageUrl(
                    binding.imageAvatar,
                    it.avatar,
                    if (it.sex == SexType.Man.value) R.drawable.default_avatar_man_1 else R.drawable.default_avatar_man
                )

                // A sex equal to SexType.Man.value gets the boy badge; any other value gets the
                // girl badge.
                binding.imageBadge.setImageResource(if (it.sex == SexType.Man.value) R.drawable.ic_level_badge_boy else R.drawable.ic_level_badge_girl)
            }
        }
    }

    fun setNotification(notification: PlotRoleRecruitNotificationVo?) {
        this.notification = notification
    }

    override fun dismiss() {
        super.dismiss()
        // Cancels any join or query that is still pending, so a dismissed popup never receives its
        // result.
        disposables.dispose()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.basis_user_detail
    }

    override fun getPopupWidth(): Int {
        return AppUtils.instance().screenWidth
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    companion object {
        fun joinPlot(popup: PlotRoleRecruitPopup) {
            // Both the plot id and the role id are required; if either is missing, the function
            // returns before showing a loading dialog or sending a request.
            val plotId = popup.notification?.plotId ?: return
            val roleId = popup.notification?.role?.id ?: return

            (ActivityTracker.currentActivity() as? BaseActivity)?.showLoadingDialog()

            val subscriber = PlotRoleRecruitSubscriber(popup)
            val obs = AppSession.plotApi
                .joinPlot(JoinPlotReq(plotId, roleId))
                .compose(RxTransform.flowableToMain())
            obs.subscribe(subscriber)

            // The subscriber is itself the Disposable kept here, so disposing the set cancels this
            // request.
            popup.disposables.add(subscriber)

        }

        @JvmStatic
        fun loadPlot(popup: PlotRoleRecruitPopup) {
            // Only the plot id is needed; a missing notification or plot id returns before any
            // loading dialog is shown.
            val plotId = popup.notification?.plotId ?: return

            (ActivityTracker.currentActivity() as? BaseActivity)?.showLoadingDialog()

            val subscriber = PlotQuerySubscriber(popup)

            AppSession.plotApi
                .queryPlot(plotId)
                .compose(RxTransform.flowableToMain())
                .subscribe(subscriber)

            popup.disposables.add(subscriber)
        }

        @JvmStatic
        fun hideLoading(popup: PlotRoleRecruitPopup) {
            (ActivityTracker.currentActivity() as? BaseActivity)?.onReturnToMain()
        }
    }
}
