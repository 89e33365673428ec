/*
 * Adapts the shared moment row for the detail screen. After the base bind fills the content, it
 * overwrites nameText with the relative creation time and marks pinned moments. Its init runs
 * after the base init, so it can re-hide header1, show panelRight and hook the avatar to the
 * moment menu.
 */
package app.menu.view

import android.view.View
import app.AppSession
import app.glide.options.TimeFormatter
import app.push.ImageLoader
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import com.zenravan.im.android.core.IMCoreManager

class MomentDetailViewHolder(view: View) : MomentViewHolder(view) {
    override fun bind(vo: MomentVo) {
        super.bind(vo)
        binding.nameText.text = TimeFormatter.formatRelativeTime(
            itemView.context, vo.createTime, IMCoreManager.getSeverTime()
        )

        if ((vo.pinTime ?: 0L) > 0) {
            binding.panelLeft.visibility = View.VISIBLE
            binding.rootView.setBackgroundColor(AppSession.theme.backgroundColor(1))
        } else {
            binding.rootView.setBackgroundColor(0)
            binding.panelLeft.visibility = View.INVISIBLE
        }
    }

    fun setBadgeVisible(visible: Boolean) {
        if (visible) {
            binding.avatar.visibility = View.VISIBLE
        } else {
            binding.avatar.visibility = View.GONE
        }
    }

    init {
        binding.header1.visibility = View.GONE
        binding.panelRight.visibility = View.VISIBLE
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, binding.nameText)
        ImageLoader.load(R.drawable.sample_about_01, binding.avatar)
        // Reads moment and listener at click time, so nothing happens before bind and setListener
        // have run.
        binding.avatar.setOnClickListener { moment?.let { listener?.showMomentMenu(it) } }
    }
}
