/*
 * Receives the user looked up for a report and opens ReportActivity, with the report type set to
 * the user entity and the user converted to BasisUserVo. Both the success and the error path
 * dismiss the loading state that ContactMenuHandler showed, and errors are also shown on the
 * fragment. A null user only dismisses loading.
 */
package app.contact

import android.content.Intent
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.veldevio.sirius.ui.setting.ReportActivity
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.db.entity.User
import app.EntityType

class ReportNavigator(private val fragment: ContactDetailFragment) : BaseSubscriber<User?>() {
    override fun onError(e: Throwable?) {
        super.onError(e)
        val detailFragment = fragment
        if (e != null) {
            detailFragment.showError(e)
        }
        detailFragment.dismissLoading()
    }

    override fun onNext(user: User?) {
        val detailFragment = fragment
        if (user != null) {
            val context = detailFragment.requireActivity()
            val userVo = BasisUserVo.Companion.fromUser(user)
            val intent = Intent(context, ReportActivity::class.java)
            intent.putExtra("reportType", EntityType.User.value)
            intent.putExtra("user", userVo)
            context.startActivity(intent)
        }
        detailFragment.dismissLoading()
    }
}
