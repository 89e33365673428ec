/*
 * Shows a recommendation popup for one plot: a rounded card with the plot's icon and content, plus
 * two buttons that each get their own click listener. The plot arrives through setPlot and may be
 * null, in which case the image and text keep what the layout gives them. openPlotActivity closes
 * the popup and only then checks the plot, starting PlotActivity when one is set.
 */
package com.veldevio.sirius.ui.action.popups

import app.ui.handlers.PageClickRouter
import app.push.ImageLoader
import com.google.android.material.shape.ShapeAppearanceModel
import io.reactivex.disposables.CompositeDisposable
import android.app.Activity
import com.veldevio.sirius.ui.utils.TextStyles
import app.AppSession
import app.settings.handlers.DispatchClickListener
import app.ui.binding.ImageTextBinding2
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.plot.vo.PlotVo
import com.veldevio.sirius.ui.action.ActionPopup
import com.veldevio.sirius.ui.plot.PlotActivity
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils

class PlotRecommendPopup(activity: Activity) : ActionPopup(activity) {

  private val disposables = CompositeDisposable()
  private lateinit var binding: ImageTextBinding2
  /**
   * Read once in onCreate, so calling setPlot after creation changes what openPlotActivity
   * launches but not what the views show.
   */
  private var plot: PlotVo? = null

  fun setPlot(plot: PlotVo?) {
    this.plot = plot
  }

  override fun getImplLayoutId(): Int {
    return R.layout.image_text_2
  }

  override fun onCreate() {
    super.onCreate()
    binding = ImageTextBinding2.bind(popupImplView)
    binding.contentLayout.setShape(
        AppSession.theme.backgroundColor(2),
        floatArrayOf(10f, 10f, 10f, 10f),
        false
    )
    ImageLoader.applyShape(
        ShapeAppearanceModel.Builder(), AppUtils.dp2px(8.0f), binding.image
    )
    TextStyles.applyStyle(2, binding.secondText)
    TextStyles.applyStyle(3, binding.firstText)
    binding.firstText.setShape(
        AppSession.theme.backgroundColor(1),
        floatArrayOf(21f, 21f, 21f, 21f),
        false
    )
    // Style 0 of TextStyles.applyStyle is no text level of the theme (levels start at 1, and
    // level 0 threw): the button's text is white on the tint, as the app's other tinted buttons.
    binding.thirdText.setTextColor(android.graphics.Color.WHITE)
    binding.thirdText.setShape(
        AppSession.theme.tintColor(),
        floatArrayOf(21f, 21f, 21f, 21f),
        false
    )
    plot?.let {
      IMImageLoader.displayImageUrl(binding.image, it.icon)
      binding.secondText.text = it.content
    }
    binding.firstText.setOnClickListener(PageClickRouter(this, 6))
    binding.thirdText.setOnClickListener(DispatchClickListener(this, 6))
  }

  override fun onDestroy() {
    super.onDestroy()
    // clear disposes whatever the container holds and leaves it reusable.
    disposables.clear()
  }

  companion object {

    @JvmStatic
    fun openPlotActivity(popup: PlotRecommendPopup) {
      popup.dismiss()
      popup.setActive(false)
      // A null plot still leaves the popup dismissed and inactive; it only skips the launch.
      val plot = popup.plot ?: return
      PlotActivity.PlotLauncher.start(popup.activity, plot)
    }
  }
}
