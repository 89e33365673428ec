/*
 * Base RecyclerView holder for a moment. bind stores the moment and pushes it into the child
 * views, and setListener hands the fragment to every child that raises actions. Clicks on the row,
 * and dispatchClick, open the moment detail through the listener. updateMoment refreshes only the
 * image, video and footer views.
 */
package app.menu.view

import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.ContentType
import listener.MomentActionListener
import app.ui.binding.MomentItemBinding4
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import com.veldevio.sirius.ui.moment.MomentBaseFragment
import com.zenravan.im.android.ui.utils.withAlpha

open class MomentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    protected val binding: MomentItemBinding4 = MomentItemBinding4.bind(view)

    var listener: MomentActionListener? = null
        private set
    var moment: MomentVo? = null
        private set

    val cardView: CardView
        get() = binding.video.cardView

    open val isExpandable: Boolean
        get() = false

    /**
     * This is declared above init, so it already holds true when init reads it through
     * isShowingFooter. An override of isShowingFooter runs during base construction, before the
     * subclass's own properties are initialised.
     */
    private var showFooter = true

    open val isShowingFooter : Boolean get() = showFooter

    init {
        val footer = binding.footer
        binding.divider.setBackgroundColor(AppSession.theme.color(1).withAlpha(0.5f))
        binding.header1.visibility = View.GONE
        binding.rootView.setOnClickListener {
            val vo = moment ?: return@setOnClickListener
            listener?.openMomentDetailDirect(vo)
        }
        if (isShowingFooter) {
            footer.visibility = View.VISIBLE
        } else {
            footer.visibility = View.GONE
        }
    }

    open fun bind(vo: MomentVo) {
        this.moment = vo

        // Each of the image and video panels is shown only for its own content type; any other
        // type hides both.
        if (vo.contentType == ContentType.Image.value) {
            binding.image.visibility = View.VISIBLE
        } else {
            binding.image.visibility = View.GONE
        }

        if (vo.contentType == ContentType.Video.value) {
            binding.video.visibility = View.VISIBLE
        } else {
            binding.video.visibility = View.GONE
        }

        val ft = binding.header1
        val text = binding.text
        val iconText = binding.iconText

        // init hides header1, so it is filled only when something has made it visible again.
        if (ft.visibility == View.VISIBLE) {
            ft.setMomentData(vo)
        }
        text.setTranslateVisible(isExpandable)
        text.setMoment(vo)
        binding.image.bindMoment(vo)
        binding.video.bindVideo(vo)
        if (isShowingFooter) {
            binding.footer.setMomentData(vo)
        }

        // The row is hidden first and shown when a location exists; setIconText still runs with a
        // null address otherwise.
        iconText.visibility = View.GONE
        if (vo.location != null) {
            iconText.visibility = View.VISIBLE
        }
        iconText.setIconText(AppSession.theme.drawable(R.drawable.ic_map_marker_dot), vo.location?.address)
    }

    fun setListener(listener: MomentBaseFragment) {
        this.listener = listener
        binding.header1.actionListener = listener
        binding.image.setListener(listener)
        binding.video.setUnlockCallback(listener)
        if (isShowingFooter) {
            binding.footer.actionListener = listener
        }
    }

    fun updateMoment(vo: MomentVo) {
        // This merges into the stored moment but refreshes the views below from the argument.
        // Text, header and location keep their last bound values.
        moment?.mergeLocalUpdate(vo)
        binding.image.bindMoment(vo)
        binding.video.bindVideo(vo)
        if (isShowingFooter) {
            binding.footer.setMomentData(vo)
        }
    }

    companion object {
        fun dispatchClick(holder: MomentViewHolder) {
            val moment = holder.moment ?: return
            holder.listener?.openMomentDetailDirect(moment)
        }
    }
}
