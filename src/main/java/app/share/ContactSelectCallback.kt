package app.share

import com.veldevio.sirius.repository.api.contact.vo.ContactVo

/** Shares to the contact picked in the contact picker, then closes the share sheet. */
class ContactSelectCallback(private val bottomSheet: ShareBottomSheet) {
    fun onContactSelected(contact: ContactVo) {
        ShareBottomSheet.markShared(bottomSheet)
        bottomSheet.shareChannelHandler.invoke(ShareTarget.User.value, contact.id)
        bottomSheet.dismiss()
    }
}
