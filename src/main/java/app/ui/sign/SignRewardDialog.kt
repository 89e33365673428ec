/*
 * Shows the daily sign-in reward grid described by a QuerySignResp and signs the user in. onCreate
 * sizes the card and grid from the shorter screen side, themes the views, fills a RewardAdapter
 * and, when signedToday is 0, calls requestSign at once. requestSign sends the reward API call,
 * and SignSubscriber hides the loading state and, on success, hands the result to onSignResult.
 * That method marks the matching reward and sets resp.signedToday to 1. Because this field is
 * shared, a later press of the title button dismisses the dialog instead of signing again.
 */
package app.ui.sign

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.AppSession
import app.reward.RewardAdapter
import app.settings.handlers.PopupActionClickListener
import app.settings.handlers.PrivacyClickListener
import app.ui.binding.FragmentFeedBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.reward.vo.QuerySignResp
import com.veldevio.sirius.repository.api.reward.vo.SignResp
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils

class SignRewardDialog(
    private val context: Context,
    private val resp: QuerySignResp
) : Dialog(context, R.style.SignRewardDialogStyle) {

    companion object {
        /** The sign button (PrivacyClickListener kind 1): signs today, or closes once signed. */
        @JvmStatic
        fun refresh(dialog: SignRewardDialog) = dialog.requestSign()

        /**
         * Both callbacks call onReturnToMain before anything else; a null error or a null result
         * is otherwise ignored.
         */
        class SignSubscriber(
            private val activity: BaseActivity,
            private val dialog: SignRewardDialog
        ) : BaseSubscriber<SignResp>() {
            override fun onError(t: Throwable?) {
                super.onError(t)
                activity.onReturnToMain()
                t?.let { activity.showErrorMessage(it) }
            }

            override fun onNext(t: SignResp?) {
                activity.onReturnToMain()
                t?.let { dialog.onSignResult(it) }
            }
        }
    }

    /**
     * Inflated when the dialog is constructed, so onCreate and onSignResult work on the same
     * views.
     */
    private val binding = FragmentFeedBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(true)
        val b = binding
        setContentView(b.root)

        // Example: a 1080 px shorter side at a density of 3 gives 1080 - 180 = 900 px of card
        // width.
        val width = (minOf(AppUtils.instance().screenWidth, AppUtils.instance().screenHeight) - AppUtils.dp2px(60f))
        val container = b.container
        val imageView = b.imageView
        val titleText = b.titleText
        val recyclerView = b.recyclerView

        container.layoutParams?.let { params ->
            params.width = width
            container.layoutParams = params
        }

        val rawWidth: Int = minOf(AppUtils.instance().screenWidth, AppUtils.instance().screenHeight)
        val cardWidth: Int = (rawWidth - AppUtils.dp2px(80f)) / 4
        // The grid is two rows of four cards: with a 1080 px side and density 3, each card is
        // (1080 - 240) / 4 = 210 px, so the grid is 210 * 2 + 18 = 438 px tall.
        val cardHeight = cardWidth * 2 + AppUtils.dp2px(6f)
        val recyclerParams = recyclerView.layoutParams
        recyclerParams.height = cardHeight
        recyclerView.layoutParams = recyclerParams
        container.setShape(AppSession.theme.backgroundColor(2), floatArrayOf(12f, 12f, 12f, 12f), false)

        b.timeText.setTextColor(AppSession.theme.textColor(1))
        imageView.setImageDrawable(AppSession.theme.drawable(R.drawable.ic_sign_reward))
        b.subtitleText.setTextColor(AppSession.theme.textColor(2))
        b.authorText.setTextColor(AppSession.theme.textColor(2))
        titleText.setTextColor(Color.WHITE)
        titleText.setShape(AppSession.theme.tintColor(), floatArrayOf(18f, 18f, 18f, 18f), false)

        recyclerView.layoutManager = GridLayoutManager(getContext(), 4)
        recyclerView.adapter = RewardAdapter()

        imageView.setOnClickListener(PopupActionClickListener(this, 1))
        titleText.setOnClickListener(PrivacyClickListener(this, 1))

        b.subtitleText.text = resp.tips1
        b.authorText.text = resp.tips2
        // Only 0 counts as not signed; any other value shows the signed text.
        if (resp.signedToday == 0) {
            titleText.text = getContext().getString(R.string.sign_in_today)
        } else {
            titleText.text = getContext().getString(R.string.signed_in_today)
        }

        resp.signRewards?.let {
            recyclerView.adapter?.let { adapter -> if (adapter is RewardAdapter) adapter.setData(it) }
        }
        if (resp.signedToday == 0) requestSign()
    }

    override fun show() {
        super.show()
        // Each call to show also triggers a vibration of 50, right after the dialog is shown.
        AppUtils.instance().vibrate(50)
    }

    private fun requestSign() {
        // After a successful sign, signedToday is 1, so the same button now closes the dialog.
        if (resp.signedToday > 0) return dismiss()
        // Without a BaseActivity context, no loading dialog is shown and no request is sent.
        val activity = context as? BaseActivity ?: return
        activity.showLoadingDialog()
        val subscriber = SignSubscriber(activity, this)
        AppSession.rewardApi.sign()
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        activity.addSubscriber(subscriber)
    }

    private fun onSignResult(resp: SignResp) {
        val self = this.resp
        val b = binding
        (context as? BaseActivity)?.showToastText(resp.desc)
        val successId = resp.successId?.toLong()
        val watchReward = self.signRewards?.firstOrNull { it.id == successId }
        watchReward?.let { reward ->
            reward.signed = 1
            val adapter = b.recyclerView.adapter as? RewardAdapter
            val idx = adapter?.replaceReward(reward) ?: -1
            // idx > 0 skips scrolling both when there is no RewardAdapter (-1) and when the reward
            // sits at position 0.
            if (idx > 0) b.recyclerView.scrollToPosition(idx)
        }
        self.signedToday = 1
        b.titleText.text = getContext().getString(R.string.signed_in_today)
    }

}
