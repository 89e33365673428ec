/*
 * Handles the outcome of a post request from PostSolreTixActivity. On success it broadcasts
 * MineTemplateUpdate, shows a toast and closes the screen; on failure it shows the error and
 * leaves the screen open.
 */
package com.veldevio.sirius.ui.solreTix

import app.EventType
import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.event.XEventBus

internal class PostSolreTixSubscriber(
  private val activity: PostSolreTixActivity
) : BaseSubscriber<Void?>() {
  override fun onNext(t: Void?) {}

  override fun onComplete() {
    super.onComplete()
    activity.onReturnToMain()
    // List screens that observe this event, such as SolreTixListFragment, use it to reload.
    XEventBus.post(EventType.MineTemplateUpdate.value, "")
    activity.showToastText(activity.getString(R.string.post_template_success))

    // 结束页面
    activity.finish()
  }

  override fun onError(t: Throwable?) {
    super.onError(t)
    activity.onReturnToMain()
    if (t != null) {
      activity.showErrorMessage(t)
    }
  }
}
