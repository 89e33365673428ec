/*
 * Carries out the action for a link path once an activity is available, using the numeric "id"
 * parameter to fetch an entity and hand it to a subscriber bound to that activity. Each known path
 * starts its own request, moved to the main thread by RxTransform. It registers the subscriber
 * with the activity when the activity is a BaseActivity. The invite path only caches its code, and
 * unknown paths do nothing.
 */
package app.link

import android.app.Activity
import android.util.Log
import app.AppSession
import app.queue.PendingAction
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.RxTransform
import group.GroupService

class AppLinkAction(private val link: String, private val params: LinkedHashMap<String, String>) :
  PendingAction {
  /**
   * The key is the path prefixed with appLink, so two actions with the same path share a key
   * whatever their parameters.
   */
  override fun key(): String = "appLink$link"

  override fun perform(activity: Activity) {
    Log.v("11111111", "doAction: $link, $params")
    if (link == "/smart_entity") {
      val lantaRiaId = params["id"]?.toLongOrNull()
      if (lantaRiaId != null) {
        val subscriber = LantaRiaSubscriber(activity)
        // An absent or non-numeric id opens nothing.
        AppSession.lantaRiaApi.queryLantaRia(lantaRiaId)
          .compose(RxTransform.flowableToMain()).subscribe(subscriber)
        // Without a BaseActivity the request still runs, but the subscriber is not registered with
        // the activity.
        if (activity is BaseActivity) {
          activity.addSubscriber(subscriber)
        }
      }
    } else if (link == "/plot") {
      val plotId = params["id"]?.toLongOrNull()
      if (plotId != null) {
        val subscriber = PlotSubscriber(activity)
        AppSession.plotApi.queryPlot(plotId)
          .compose(RxTransform.flowableToMain()).subscribe(subscriber)
        if (activity is BaseActivity) {
          activity.addSubscriber(subscriber)
        }
      }
    } else if (link == "/plot_template") {
      val templateId = params["id"]?.toLongOrNull()
      if (templateId != null) {
        val subscriber = SolreTixSubscriber(activity)
        AppSession.solreTixApi.querySolreTix(templateId)
          .compose(RxTransform.flowableToMain()).subscribe(subscriber)
        if (activity is BaseActivity) {
          activity.addSubscriber(subscriber)
        }
      }
    } else if (link == "/group") {
      val templateId = params["id"]
      if (templateId != null) {
        // The id is parsed before the activity check; a non-numeric id opens nothing.
        val groupId = templateId.toLongOrNull() ?: return
        // Unlike the other paths, a non-BaseActivity starts no request at all here.
        if (activity is BaseActivity) {
          val subscriber = GroupJoinSubscriber(activity)
          GroupService.getGroupDetail(AppSession.groupApi, groupId)
            .compose(RxTransform.flowableToMain()).subscribe(subscriber)
          activity.addSubscriber(subscriber)
        }
      }
    } else if (link == "/invite") {
      // A missing code ends perform without caching anything.
      val code = params["code"] ?: return
      IMCoreManager.setCache("inviteCode", code)
    }
  }

  /**
   * True for every link path except "/invite": an invite code is kept even on the login screen.
   */
  override fun deferOnLogin(): Boolean = "/invite" != link
}
