/*
 * Acts on the label chosen in a comment's popup menu inside CommentPanel. The chosen text is
 * compared with localized strings, so an option only works if the menu shows exactly that resource
 * string, and any other text does nothing. The options reply after a delay, pin or unpin, look up
 * the comment's author for a private chat, or ask for delete confirmation.
 */
package app.moment

import android.os.Handler
import android.os.Looper
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.comment.CommentVo
import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.RxTransform

/**
 * Callback from the comment popup menu (inside [CommentPanel])
 */
class MomentCommentMenuAction(
    val fragment: CommentPanel, val comment: CommentVo, val moment: MomentVo
) : (String) -> Unit {
    override fun invoke(text: String) {
        when (text) {
            fragment.getString(R.string.reply) -> {
                // The reply runs through the main looper 100 ms later instead of inside the menu
                // callback.
                Handler(Looper.getMainLooper()).postDelayed(
                    DeferredCall(fragment, moment, comment, 0), 100.toLong()
                )
            }
            fragment.getString(R.string.comment_pin_top) -> {
                // 1 pins the comment and 0 unpins it.
                fragment.pinComment(comment, 1)
            }
            fragment.getString(R.string.comment_unpin_top) -> {
                fragment.pinComment(comment, 0)
            }
            fragment.getString(R.string.private_message) -> {
                // A comment without a creator stops here with no feedback.
                val creator = comment.creator ?: return
                if (creator.id == IMCoreManager.getUId()) {
                    fragment.showMessageRes(R.string.cannot_add_yourself)
                    return
                }

                // ContactListSubscriber handles the contact found for the author's user id on the
                // main thread.
                val subscriber = ContactListSubscriber(fragment, 0)
                IMCoreManager.getContactModule().queryContactByUserId(creator.id)
                    .compose(RxTransform.flowableToMain())
                    .subscribe(subscriber)
                fragment.addSubscriber(subscriber)
            }
            fragment.getString(R.string.remove_comment) -> {
                val activity = fragment.requireActivity()
                // The dialog helper needs a BaseActivity; with any other host the delete option
                // does nothing.
                if (activity is BaseActivity) {
                    val message = androidx.core.content.ContextCompat.getString(
                        fragment.requireContext(), R.string.confirm_delete_comment
                    )
                    BaseActivity.showSingleButtonDialog(
                        activity, message, MomentCommentDeleteListener(comment, fragment)
                    )
                }
            }
        }
    }
}
