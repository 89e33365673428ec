package listener

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.veldevio.sirius.repository.api.moment.vo.MomentVo

/**
 * What a moment row's parts ask the screen to do with the moment.
 */
interface MomentActionListener {
    /** An image or video of the moment was tapped. */
    fun previewMedia(currentMoment: MomentVo, view: View)

    /** The like icon was tapped. */
    fun onLikeClicked(currentMoment: MomentVo, view: AppCompatImageView)

    /** The more button of the header was tapped. */
    fun showMomentMenu(currentMoment: MomentVo)

    /** The comment button was tapped. */
    fun openMomentDetail(currentMoment: MomentVo)

    /** The row itself was tapped. */
    fun openMomentDetailDirect(currentMoment: MomentVo)

    /** The creator's avatar or name was tapped. */
    fun openUserProfile(currentMoment: MomentVo)

    fun queryCreatorContact(currentMoment: MomentVo)
}
