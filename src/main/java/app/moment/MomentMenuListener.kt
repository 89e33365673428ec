/*
 * Acts on the label chosen from a moment's menu by comparing it with localized strings. Follow and
 * unfollow call requestFollow with false and true, block and unblock call toggleBlock with true
 * and false, and report opens ReportActivity. The label text is the only key, so it must equal the
 * strings used to build the menu; an unmatched label does nothing.
 */
package app.moment

import android.content.Intent

import app.EntityType
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import com.veldevio.sirius.ui.moment.MomentBaseFragment
import com.veldevio.sirius.ui.setting.ReportActivity
import com.zenravan.im.android.core.db.entity.Contact

class MomentMenuListener(private val fragment: MomentBaseFragment, private val contact: Contact, private val moment: MomentVo) : Function1<String, Unit> {
    override fun invoke(p1: String): Unit {
        val represent = contact
        val value = p1
        if (value.equals(fragment.requireContext().getString(R.string.follow_moment))) {
            fragment.requestFollow(represent, false)
        } else if (value.equals(fragment.requireContext().getString(R.string.unfollow_moment))) {
            fragment.requestFollow(represent, true)
        } else if (value.equals(fragment.requireContext().getString(R.string.report_moment))) {
            // The report screen reads the entity type and the moment from its extras.
            fragment.requireContext().startActivity(Intent(fragment.requireContext(), ReportActivity::class.java)
                .putExtra("reportType", EntityType.Moment.value).putExtra("moment", moment))
        } else if (value.equals(fragment.requireContext().getString(R.string._unblock))) {
            fragment.toggleBlock(represent, false)
        } else if (value.equals(fragment.requireContext().getString(R.string._block))) {
            fragment.toggleBlock(represent, true)
        }
        return Unit
    }
}
