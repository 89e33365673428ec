/*
 * Shows a user card that can hide identity behind blur, based on a level set before binding. With
 * blurLevel 0 or less, the avatar is loaded as a Gaussian-blurred image, the level badge is
 * hidden, and the nickname and ID text are blurred. With a positive level, everything binds
 * normally and earlier blur is removed. bindUser runs the base sequence first, which dispatches to
 * the overridden bindAvatar and bindLevel, then applies or clears the view effects; this layout
 * has no avatar frame.
 */
package com.veldevio.sirius.ui.user.layout

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import com.veldevio.sirius.ui.utils.TextStyles
import androidx.core.view.isVisible
import androidx.emoji2.widget.EmojiTextView
import app.AppSession
import app.ui.binding.CardItemBinding2
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.utils.AppUtils

class GaussUserLayout(context: Context, attrs: AttributeSet) :
    BaseUserLayout(context, attrs) {
    /**
     * <=0:高斯模糊显示，>0:正常显示
     */
    private var blurLevel = 0
    private val binding = CardItemBinding2.bind(LayoutInflater.from(context).inflate(R.layout.card_item2,this,true))

    override val avatarView: ShapeableImageView
        get() = binding.avatarImage
    override val authIcon: AppCompatImageView
        get() = binding.iconImage
    override val vipIcon: AppCompatImageView
        get() = binding.badgeImage
    override val sexIcon: AppCompatImageView
        get() = binding.coverImage
    override val nicknameView: EmojiTextView
        get() = binding.titleText
    override val levelView: EmojiTextView?
        get() = binding.subtitleText
    override val idText: EmojiTextView
        get() = binding.contentText
    override val defaultNickColor: Int
        get() = AppSession.theme.color(1)
    override val avatarFrameView: LottieAnimationView?
        get() = null

    init {

        val shapeModel = ShapeAppearanceModel.Builder().setAllCornerSizes(AppUtils.dp2px(24f).toFloat()).build()
        binding.avatarImage.shapeAppearanceModel = shapeModel
        TextStyles.applyStyle(4, binding.contentText)

    }

    /**
     * The level is only stored here and takes effect at the next bindUser call.
     */
    fun setBlurLevel(level: Int){
        this.blurLevel = level
    }

    override fun bindUser(user: BasisUserVo) {
        // The base bind runs first, so the blur below applies to views that already hold the new
        // text and image.
        super.bindUser(user)
        if(blurLevel <= 0){
            // RenderEffect exists from API 31 (S); it blurs the drawn output of the avatar, ID
            // text and nickname, with one effect instance shared by all three.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12+ 使用 RenderEffect
                val blurEffect = RenderEffect.createBlurEffect(
                    20f,//模糊半径
                    20f,
                    Shader.TileMode.CLAMP
                )
                binding.avatarImage.setRenderEffect(blurEffect)
                binding.contentText.setRenderEffect(blurEffect)
                binding.titleText.setRenderEffect(blurEffect)
            } else {
                // Android 11 及以下使用兼容方案，头像不做模糊
                val blurFilter = BlurMaskFilter(20f, BlurMaskFilter.Blur.NORMAL)
                // BlurMaskFilter works through the Paint and needs a software layer to render, so
                // each text view is switched to LAYER_TYPE_SOFTWARE and invalidated to redraw.
                binding.contentText.setLayerType(LAYER_TYPE_SOFTWARE, null)
                binding.contentText.getPaint().setMaskFilter(blurFilter)
                binding.contentText.invalidate()

                binding.titleText.setLayerType(LAYER_TYPE_SOFTWARE, null)
                binding.titleText.getPaint().setMaskFilter(blurFilter)
                binding.titleText.invalidate()
            }
        }else{
            // Removing the effect matters for reused cards; without it, a card that was once
            // blurred would stay blurred after a positive level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                binding.avatarImage.setRenderEffect(null)
                binding.contentText.setRenderEffect(null)
                binding.titleText.setRenderEffect(null)
            } else {
                // Undoes the older path in reverse order: drop the mask filter, return to no
                // layer, then redraw.
                binding.contentText.getPaint().setMaskFilter(null)
                binding.contentText.setLayerType(LAYER_TYPE_NONE, null)
                binding.contentText.invalidate()

                binding.titleText.getPaint().setMaskFilter(null)
                binding.titleText.setLayerType(LAYER_TYPE_NONE, null)
                binding.titleText.invalidate()
            }
        }
    }

    override fun bindLevel(user: BasisUserVo) {
        // Blurred cards hide and empty the level badge instead of styling it.
        if(blurLevel <= 0){
            binding.subtitleText.run {
                this.isVisible = false
                this.text = null
            }
        }else{
            binding.subtitleText.isVisible = true
            super.bindLevel(user)
        }
    }

    override fun bindAvatar(user: BasisUserVo) {
        if(blurLevel <= 0){
            //高斯模糊头像
            IMImageLoader.displayGaussImage(avatarView,user.avatar?:"",20,4)
        }else{
            super.bindAvatar(user)
        }
    }

}
