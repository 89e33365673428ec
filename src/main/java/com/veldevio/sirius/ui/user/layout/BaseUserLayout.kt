/*
 * Fills a user card from a BasisUserVo through abstract view getters, so each subclass supplies
 * its own layout while sharing one binding sequence. bindUser sets the avatar, the optional Lottie
 * avatar frame, the sex icon, the ID and nickname, the nickname colour, the VIP icon, the
 * verification icon and the level badge, in that order. bindAvatar, bindVipIcon and bindLevel are
 * open and called from bindUser, so an override changes that step without touching the rest. When
 * a subclass returns null for levelView, idText or avatarFrameView, the matching step is skipped.
 */
package com.veldevio.sirius.ui.user.layout

import android.content.Context
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.emoji2.widget.EmojiTextView
import app.AppSession
import app.ui.lottie.AvatarFrameListener
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.google.android.material.imageview.ShapeableImageView
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.zenravan.im.android.core.SexType
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.extension.setShape

abstract class BaseUserLayout(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs) {

    abstract val avatarView: ShapeableImageView
    abstract val authIcon: AppCompatImageView
    abstract val vipIcon: AppCompatImageView
    abstract val sexIcon: AppCompatImageView
    abstract val nicknameView: EmojiTextView
    abstract val levelView: EmojiTextView?
    abstract val idText: EmojiTextView?
    abstract val defaultNickColor: Int //默认昵称颜色
    abstract val avatarFrameView: LottieAnimationView? //头像框

    open fun bindUser(user: BasisUserVo){
        //头像
        bindAvatar(user)
        //头像框
        avatarFrameView?.let { frameView ->
            //是否注销了
            user.deleted?.let {
                // Any positive deleted value counts as a cancelled account; the frame is cleared
                // on the passed user object itself, so it stays null for later readers of that
                // instance.
                if(it > 0){
                    //注销用户，无头像框
                    user.avatarFrame = null
                }
            }
            // A missing scale falls back to 1.5, enlarging the frame view 1.5 times on both axes.
            frameView.scaleX = user.avatarFrameScale?:1.5f
            frameView.scaleY = user.avatarFrameScale?:1.5f
            // Stopping and clearing the animation matters when a view is rebound to a user without
            // a frame; otherwise the previous user's frame would keep showing.
            if(user.avatarFrame == null){
                //清理资源
                frameView.cancelAnimation()
                frameView.clearAnimation()
                frameView.setImageDrawable(null)
            }else{
                val url = user.avatarFrame
                frameView.setRepeatMode(1)
                frameView.setRepeatCount(-1)
                frameView.setRenderMode(RenderMode.HARDWARE)
                // Exceptions from setting the listener, loading the URL or starting playback are
                // printed and swallowed, so the rest of the bind still runs.
                try {
                    frameView.setFailureListener(AvatarFrameListener())
                    frameView.setAnimationFromUrl(url)
                    frameView.playAnimation()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        //性别
        sexIcon.setImageResource(if(user.sex?.toInt() == SexType.Women.value)R.drawable.ic_sex_female else R.drawable.ic_sex_male)
        //昵称
        idText?.let {
            //设置显示ID
            it.text = String.format("ID:%s",user.displayId)

        }
        nicknameView.text = user.nickname
        //昵称颜色
        val nickColor = user.nickColor
        // A custom nickname colour wins over the VIP colour; parseColor throws
        // IllegalArgumentException for a string it cannot read, and nothing here catches it.
        if(nickColor != null){
            //自定义昵称颜色
            nicknameView.setTextColor(Color.parseColor(nickColor))
        }else if(user.vipLevel > 0){
            //vip昵称颜色
            AppSession.theme
            // Any vipLevel above 0 without a custom colour shows red; 0 or below falls through to
            // defaultNickColor.
            nicknameView.setTextColor(Color.RED)
        }else{
            //默认昵称颜色
            nicknameView.setTextColor(defaultNickColor)
        }
        //VIP
        bindVipIcon(user)
        //认证图标
        authIcon.let {
            // The drawable is cleared as well as hidden, so a reused card does not keep the
            // previous user's icon.
            if(user.icon == null){
                it.visibility = GONE
                it.setImageDrawable(null)
            }else{
                it.visibility = VISIBLE
                IMImageLoader.displayImageUrl(it, user.icon!!)
            }
        }
        //等级
        bindLevel(user)
    }

    open fun bindVipIcon(user: BasisUserVo){
        //VIP
        vipIcon.run {
            // Only exactly 0 hides the icon; any other level, including a negative one, shows the
            // same square VIP drawable.
            if(user.vipLevel == DEFAULT_VALUE){
                isVisible = false
            }else{
                isVisible = true
                //使用代码着色方案
                val drawable = ContextCompat.getDrawable(this@BaseUserLayout.context, R.drawable.vip_icon_square1)
                drawable?.let {
                    // 清除资源文件中的着色
                    it.setTintList(null)
                }
                setImageDrawable(drawable)
            }
        }
    }

    open fun bindLevel(user: BasisUserVo){
        // Layouts without a level view skip the badge entirely.
        val textView = levelView ?: return
        textView.setTextColor(Color.WHITE)
        // The background colour comes from levelBgColor() with radii of 4 on each corner; colour,
        // text, size and bold face are set again on every bind.
        textView.setShape(
            user.levelBgColor(),
            floatArrayOf(4f,4f,4f,4f),false
        )
        textView.text = user.levelText()
        textView.textSize = 9f
        textView.typeface = Typeface.DEFAULT_BOLD
    }

    open fun bindAvatar(user: BasisUserVo){
        val defaultRes = if(user.sex?.toInt() == SexType.Women.value)R.drawable.ic_default_female_large else R.drawable.ic_default_male
        // A null deleted flag counts as 0, so only positive values grey the avatar.
        val isDeleted = (user.deleted?:0) > 0  //是否注销账号
        //添加或取消灰度效果
        if (isDeleted) {
            val colorMatrix = ColorMatrix().apply { setSaturation(0f) } // 设置饱和度为0实现灰度
            avatarView.colorFilter = ColorMatrixColorFilter(colorMatrix)
        } else {
            // Clearing the filter undoes greying left from a previous deleted user on a reused
            // view.
            avatarView.colorFilter = null
        }
        // A null avatar URL is passed as an empty string, with the sex-based default drawable as
        // fallback.
        IMImageLoader.displayImageUrl(avatarView,user.avatar?:"", defaultRes)
    }


    companion object{
        /**
         * The vipLevel that bindVipIcon treats as having no VIP icon.
         */
        const val DEFAULT_VALUE = 0
    }
}
