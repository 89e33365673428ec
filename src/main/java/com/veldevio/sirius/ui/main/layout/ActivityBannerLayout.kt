package com.veldevio.sirius.ui.main.layout

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.AppSession
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.veldevio.sirius.repository.api.config.vo.ActivityBannerVo
import com.veldevio.sirius.ui.web.WebViewActivity

/**
 * The activity banner of the "mine" page: the covers of the config's activity banners, one at a
 * time (a click on the cover opens the banner's page, a long press shows the next banner). Hidden
 * while the config has none.
 */
class ActivityBannerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val coverView: ShapeableImageView = ShapeableImageView(context)
    private var banners: List<ActivityBannerVo> = emptyList()
    private var index = 0
    private var owner: Fragment? = null

    init {
        coverView.scaleType = ImageView.ScaleType.CENTER_CROP
        app.push.ImageLoader.applyShape(ShapeAppearanceModel.builder(), (12 * resources.displayMetrics.density).toInt(), coverView)
        addView(coverView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        coverView.setOnClickListener { banners.getOrNull(index)?.let { open(it) } }
        coverView.setOnLongClickListener {
            if (banners.size > 1) {
                index = (index + 1) % banners.size
                show()
            }
            true
        }
        visibility = View.GONE
    }

    /** Binds the banner to the fragment that shows it and loads the config's banners. */
    fun setListener(owner: Fragment) {
        this.owner = owner
        banners = AppSession.config?.activityBanners.orEmpty()
        index = 0
        show()
    }

    private fun show() {
        val banner = banners.getOrNull(index)
        visibility = if (banner == null) View.GONE else View.VISIBLE
        if (banner != null) {
            Glide.with(this).load(banner.cover).into(coverView)
        }
    }

    private fun open(banner: ActivityBannerVo) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", banner.url)
        (owner?.context ?: context).startActivity(intent)
    }
}
