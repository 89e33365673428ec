/*
 * A base row for the session list. It inflates view_session, looks up the extra views, and applies
 * theme colors, the unread badge and the avatar shape once, at construction. Each bind clears the
 * name, the avatar and the extra message line before the base class fills them, then closes the
 * swipe menu so a reused row does not show it open. Subclasses reach the extra message line
 * through getMessageView, and pinned sessions get a themed background.
 */
package app.chat.session

import com.google.android.material.imageview.ShapeableImageView
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.emoji2.widget.EmojiTextView
import androidx.lifecycle.LifecycleOwner
import app.AppSession
import app.push.ImageLoader
import com.google.android.material.shape.ShapeAppearanceModel
import com.aitsuki.swipe.SwipeLayout
import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.viewholder.session.IMBaseSessionVH
import com.zenravan.im.android.ui.protocol.internal.IMSessionVHOperator

abstract class SessionItemViewHolder(owner: LifecycleOwner, group: ViewGroup) :
    IMBaseSessionVH(
        owner,
        LayoutInflater.from(group.context).inflate(R.layout.view_session, group, false)
    ) {

    private val messageView: EmojiTextView
    private val indicatorView: View
    private val extraIconView: AppCompatImageView

    init {
        messageView = itemView.findViewById(R.id.text_last_msg)
        indicatorView = itemView.findViewById(R.id.view_unread_tag)
        extraIconView = itemView.findViewById(R.id.img_at)
        val statusView =
            itemView.findViewById<TextView>(R.id.tv_status)

        // The extra message line stays hidden until a subclass makes it visible.
        messageView.visibility = View.GONE

        nickView.setTextColor(AppSession.theme.textColor(1))
        lastMsgView.setTextColor(AppSession.theme.textColor(3))
        messageView.setTextColor(AppSession.theme.textColor(4))
        lastTimeView.setTextColor(AppSession.theme.textColor(3))

        indicatorView.setBackgroundColor(AppSession.theme.fillColor(1))
        statusView.setTextColor(AppSession.theme.textColor(2))

        unReadCountView.setTextColor(Color.WHITE)
        // The unread badge gets a red fill with 8 for all four corner values.
        unReadCountView.setShape(
            Color.RED,
            floatArrayOf(8f, 8f, 8f, 8f),
            false
        )

        // 基类的状态图标,不是上面的 tv_status
        this.statusView.setImageResource(R.drawable.shape_ffff3b30_radius_2dp)

        // The avatar is shaped from a 26 dp value; avatarView must be a ShapeableImageView or this
        // cast throws.
        ImageLoader.applyShape(
            ShapeAppearanceModel.Builder(),
            AppUtils.dp2px(26F),
            avatarView as ShapeableImageView
        )
    }

    protected fun getMessageView(): EmojiTextView {
        return messageView
    }

    final override fun onViewBind(session: Session, sessionVHOperator: IMSessionVHOperator) {
        //数据重置
        nickView.text = null
        avatarView.setImageDrawable(null)
        messageView.text = null

        // The reset must run before super, so values left from an earlier session do not remain
        // where the base leaves a field unset.
        super.onViewBind(session, sessionVHOperator)

        //最后多点击 收起
        itemView.findViewById<SwipeLayout>(R.id.swipe_layout).closeMenu()
    }

    override fun renderSessionEntityInfo() {
        super.renderSessionEntityInfo()
        // The extra icon is hidden but keeps its layout space.
        extraIconView.visibility = View.INVISIBLE
    }

    final override fun renderSessionStatus() {
        super.renderSessionStatus()
        // For example, a topTimestamp of 0 gives a transparent background, and any positive value
        // uses theme background 3.
        if (session.topTimestamp > 0) {
            container.setBackgroundColor(AppSession.theme.backgroundColor(3))
        } else {
            container.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
