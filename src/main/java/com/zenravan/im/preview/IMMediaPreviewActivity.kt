package com.zenravan.im.preview

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.ui.manager.IMMsgMediaItem
import com.zenravan.im.android.ui.manager.IMMsgMediaType
import com.zenravan.im.preview.player.THKVideoPlayerView
import com.zenravan.im.preview.view.ZoomableImageView

/**
 * Pages through the images and videos of a chat, starting at the one tapped. Images zoom; the
 * video of the current page plays in the one player, which moves with the page.
 */
open class IMMediaPreviewActivity : AppCompatActivity() {

    private val items = ArrayList<IMMsgMediaItem>()
    private lateinit var pager: ViewPager2
    private lateinit var playerView: THKVideoPlayerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        items.addAll(intentItems())
        playerView = THKVideoPlayerView(this)
        pager = ViewPager2(this)
        pager.setBackgroundColor(Color.BLACK)
        setContentView(pager)
        pager.adapter = MediaAdapter()
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                playPage(position)
            }
        })
        val defaultId = intent.getLongExtra(EXTRA_DEFAULT_ID, 0L)
        val start = items.indexOfFirst { it.messageId == defaultId }.coerceAtLeast(0)
        pager.setCurrentItem(start, false)
    }

    @Suppress("DEPRECATION")
    private fun intentItems(): List<IMMsgMediaItem> {
        val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_ITEMS, ArrayList::class.java)
        } else {
            intent.getSerializableExtra(EXTRA_ITEMS) as? ArrayList<*>
        }
        return list?.filterIsInstance<IMMsgMediaItem>() ?: listOf()
    }

    fun currentItem(): IMMsgMediaItem? = items.getOrNull(pager.currentItem)

    private fun playPage(position: Int) {
        val item = items.getOrNull(position)
        if (item == null || item.type != IMMsgMediaType.Video.value) {
            playerView.detach()
            return
        }
        val holder = (pager.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(position) as? MediaVH
        val url = item.sourceUrl ?: return
        if (holder == null) {
            // The page may not be laid out yet; try once more after the next layout pass.
            pager.post {
                val rv = pager.getChildAt(0) as? RecyclerView
                if (pager.currentItem == position && rv?.findViewHolderForAdapterPosition(position) != null) playPage(position)
            }
            return
        }
        holder.let {
            playerView.setLivePhoto(false)
            playerView.attachTo(it.container)
            playerView.playUrl(url)
        }
    }

    /**
     * A message of the chat changed (downloaded, revoked …): its page shows the new state.
     */
    open fun onMessageUpdated(message: Message?) {
        val msg = message ?: return
        val index = items.indexOfFirst { it.messageId == msg.id }
        if (index >= 0) pager.adapter?.notifyItemChanged(index)
    }

    override fun onPause() {
        super.onPause()
        playerView.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        playerView.release()
    }

    private class MediaVH(val container: FrameLayout, val imageView: ZoomableImageView) : RecyclerView.ViewHolder(container)

    private inner class MediaAdapter : RecyclerView.Adapter<MediaVH>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaVH {
            val container = FrameLayout(parent.context)
            container.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val imageView = ZoomableImageView(parent.context)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            container.addView(imageView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER
            ))
            imageView.setOnClickListener { finish() }
            return MediaVH(container, imageView)
        }

        override fun onBindViewHolder(holder: MediaVH, position: Int) {
            val item = items[position]
            holder.imageView.resetZoom()
            // Videos show their cover until played; images their source, else the thumbnail.
            val url = if (item.type == IMMsgMediaType.Video.value) item.thumbnailUrl else item.sourceUrl ?: item.thumbnailUrl
            if (url.isNullOrEmpty()) {
                holder.imageView.setImageDrawable(null)
                return
            }
            val token = IMDefaultPreviewer.tokenForUrl(url)
            val model: Any = if (token != null) {
                GlideUrl(url, LazyHeaders.Builder().addHeader("Token", token).build())
            } else {
                url
            }
            Glide.with(holder.imageView).load(model).into(holder.imageView)
            holder.container.visibility = View.VISIBLE
        }
    }

    companion object {
        const val EXTRA_ITEMS = "items"
        const val EXTRA_DEFAULT_ID = "defaultId"

        @JvmStatic
        fun start(activity: Activity, items: ArrayList<IMMsgMediaItem>, defaultId: Long) {
            val intent = Intent(activity, IMMediaPreviewActivity::class.java)
            intent.putExtra(EXTRA_ITEMS, items)
            intent.putExtra(EXTRA_DEFAULT_ID, defaultId)
            activity.startActivity(intent)
        }
    }
}
