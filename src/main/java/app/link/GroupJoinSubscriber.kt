/*
 * Receives a queried group and, when the response is non-null, shows a join-request sheet with the
 * group in its bundle under "group".
 */
package app.link

import android.os.Bundle
import app.ui.handlers.JoinGroupApplyFragment
import com.veldevio.sirius.repository.api.group.vo.QueryGroupRes
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.base.SheetContainerFragment
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.utils.AppUtils

class GroupJoinSubscriber(private val activity: BaseActivity) :
  BaseSubscriber<QueryGroupRes?>() {
  override fun onNext(res: QueryGroupRes?) {
    if (res != null) {
      val group = res.group
      val bundle = Bundle()
      bundle.putParcelable("group", group)
      // Converts 500dp to pixels for the sheet height at the current screen density.
      val height = AppUtils.dp2px(500f)
      SheetContainerFragment.Launcher.show(
        activity,
        JoinGroupApplyFragment::class.java,
        "requestJoin",
        height,
        bundle
      )
    }
  }
}
