package app.share

import com.veldevio.sirius.repository.api.group.vo.GroupVo

/** Shares to the group picked in the group picker, then closes the share sheet. */
class ReportCallback(private val bottomSheet: ShareBottomSheet) {
    fun onSelected(group: GroupVo) {
        ShareBottomSheet.markShared(bottomSheet)
        bottomSheet.shareChannelHandler.invoke(ShareTarget.Group.value, group.id)
        bottomSheet.dismiss()
    }
}
