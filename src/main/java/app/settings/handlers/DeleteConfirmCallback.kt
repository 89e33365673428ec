/*
 * Starts account deletion when the selected tag is exactly "Ok", and the comparison is
 * case-sensitive. It first shows a loading dialog, then calls deleteUser with a fixed reason. The
 * result is moved to the main thread through RxTransform and handled by a DeleteUserSubscriber
 * that is also registered with the activity.
 */
package app.settings.handlers

import com.veldevio.sirius.repository.api.user.vo.DeleteUserReq
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.setting.SettingActivity
import com.zenravan.im.android.core.base.RxTransform
import app.AppSession
import app.ui.tag.TagListener

class DeleteConfirmCallback(private val activity: SettingActivity) : TagListener {

  override fun onTagSelected(tag: String) {
    if (tag == "Ok") {
      BaseActivity.showLoadingDialog(activity, null, 3)
      val subscriber = DeleteUserSubscriber(activity)
      AppSession.userApi.deleteUser(DeleteUserReq("default_delete")).compose(RxTransform.flowableToMain()).subscribe(subscriber)
      activity.addSubscriber(subscriber)
    }
  }

}
