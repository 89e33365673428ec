/*
 * Shows one gift wall entry from the giftWallVo argument and lets its tag claim the reward. The
 * entry shows the gift's image and name, the reward description, progress as current count over
 * limit count, and a rounded claim tag. It counts as claimable when currentCount has reached
 * rewardLimitCount and is above zero. initData uses that test to pick colors and the tag's text
 * and opacity. claimReward repeats the test before sending the claim request, so a tap on an
 * unclaimable entry does nothing.
 */
package app.gift.ui2

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.AppSession
import app.settings.handlers.SettingActionClickListener
import app.chat.message.BaseLocationFragment
import app.ui.binding.ImageTextItemBinding3
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.gift.vo.GiftWallRewardReq
import com.veldevio.sirius.repository.api.gift.vo.GiftWallVo
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape

class GiftWallRewardFragment : BaseLocationFragment() {

    private lateinit var binding: ImageTextItemBinding3

    private val giftWallVo: GiftWallVo?
        get() = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("giftWallVo", GiftWallVo::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("giftWallVo")
        }

    override fun initData() {
        val wallVo = giftWallVo ?: return
        IMImageLoader.displayImageUrl(binding.iconView, wallVo.gift.imgUrl, 0)
        val primaryText = binding.subtitleText
        primaryText.setText(wallVo.rewardDesc)
        val theme = AppSession.theme
        primaryText.setTextColor(theme.textColor(1))

        binding.valueText.setText(wallVo.gift.name)
        val secondaryText = binding.valueText
        val theme2 = AppSession.theme
        secondaryText.setTextColor(theme2.textColor(1))

        binding.subtitleText.setText(wallVo.rewardDesc)
        val descText = binding.subtitleText
        val theme3 = AppSession.theme
        descText.setTextColor(theme3.textColor(3))

        // For example, 3 of 5 shows "3/5" in textColor(3) with the tag at half opacity, while 5 of
        // 5 shows "5/5" in the tint color with the tag fully opaque.
        val rewardProgress = "${wallVo.currentCount}/${wallVo.rewardLimitCount}"
        binding.titleText.setText(rewardProgress)
        val progressText = binding.titleText
        // The currentCount > 0 check keeps a 0/0 entry from counting as reached.
        if (wallVo.currentCount >= wallVo.rewardLimitCount && wallVo.currentCount > 0) {
            val theme4 = AppSession.theme
            progressText.setTextColor(theme4.tintColor())
        } else {
            val theme5 = AppSession.theme
            progressText.setTextColor(theme5.textColor(3))
        }

        val claimView = binding.tagText
        val claimTheme = AppSession.theme
        // The tag gets the tint color as background with 18 in all four corner entries, and white
        // text, since -1 is the ARGB int for opaque white.
        claimView.setShape(claimTheme.tintColor(), floatArrayOf(18.0f, 18.0f, 18.0f, 18.0f), false)
        val tagText = binding.tagText
        tagText.setTextColor(-1)
        if (wallVo.currentCount >= wallVo.rewardLimitCount && wallVo.currentCount > 0) {
            val tag = binding.tagText
            tag.setAlpha(1.0f)
            val tagText2 = binding.tagText
            tagText2.setText(requireContext().getString(R.string.app_common_claim))
        } else {
            val tag = binding.tagText
            tag.setAlpha(0.5f)
            val tagText2 = binding.tagText
            tagText2.setText(requireContext().getString(R.string.app_gift_claim_already))
        }
    }

    override fun initView() {
        binding.tagText.setOnClickListener(SettingActionClickListener(this, 11))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ImageTextItemBinding3.inflate(inflater, container)
        return binding.root
    }

    companion object {

        @JvmStatic
        fun claimReward(receiver: GiftWallRewardFragment) {
            val wallVo = receiver.giftWallVo ?: return
            // This is the exact negation of the claimable test in initData, so the request is sent
            // only when the tag showed the claim text.
            if (wallVo.currentCount < wallVo.rewardLimitCount || wallVo.currentCount <= 0) {
                return
            }
            // Loading is shown before the request, and ClaimRewardSubscriber is built with both
            // the fragment and the entry.
            receiver.showLoading()
            val observer = ClaimRewardSubscriber(receiver, wallVo)
            AppSession.giftApi
                .claimGiftWallReward(GiftWallRewardReq(wallVo.giftId))
                .compose(RxTransform.flowableToMain())
                .subscribe(observer)
            receiver.addSubscriber(observer)
        }
    }
}
