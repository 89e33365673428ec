/*
 * Acts as the click callback for the contact bottom sheet. It maps the tapped label back to an
 * action by string equality with the labels it was built with. Block and unblock go through
 * toggleBlock, while report shows a loading state and lets ReportNavigator receive the queried
 * user. A label matching none of them does nothing.
 */
package app.contact

import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Contact

class ContactMenuHandler(val blockText: String, val fragment: ContactDetailFragment, val contact: Contact, val unblockText: String, val reportText: String) : (String) -> Unit {
    override fun invoke(text: String) {
        val equals = text == blockText
        val detailFragment = fragment
        val target = contact
        if (equals) {
            detailFragment.toggleBlock(target, true)
        } else if (text == unblockText) {
            detailFragment.toggleBlock(target, false)
        } else if (text == reportText) {
            val id = target.id
            detailFragment.showLoading()
            val reportNavigator = ReportNavigator(detailFragment)
            IMCoreManager.userModule.queryUser(id).compose(RxTransform.flowableToMain()).subscribe(reportNavigator)
            detailFragment.addSubscriber(reportNavigator)
        }
    }
}
