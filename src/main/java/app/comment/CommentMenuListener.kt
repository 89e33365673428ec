/*
 * Carries out the chosen long-press menu option for one comment by comparing the chosen label with
 * the same string resources CommentFragment used to build the menu. Reply opens after a short
 * delay, and pin and unpin go through pinComment. Remove opens a confirmation dialog whose click
 * CommentClickListener handles. Add-contact queries the creator through the contact module, and
 * ContactSubscriber receives the result.
 */
package app.comment

import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.comment.CommentVo
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.RxTransform

internal class CommentMenuListener(
    private val fragment: CommentFragment,
    private val comment: CommentVo
) : (String) -> Unit {
    override fun invoke(option: String) {
        // Branches are compared in order, so two options resolving to the same text would always
        // take the first branch.
        when (option) {
            fragment.getString(R.string.reply) -> {
                // 等待菜单关闭后再处理
                Handler(Looper.getMainLooper()).postDelayed(
                    Runnable { fragment.replyComment(comment) }, 100
                )
            }

            fragment.getString(R.string.unpin) -> {
                fragment.pinComment(comment, 0)
            }

            fragment.getString(R.string.pin) -> {
                fragment.pinComment(comment, 1)
            }

            fragment.getString(R.string.add_contact) -> {
                addContact(comment.creator)
            }

            fragment.getString(R.string.remove_comment) -> {
                (fragment.requireActivity() as? BaseActivity)?.let {
                    BaseActivity.showSingleButtonDialog(
                        it,
                        ContextCompat.getString(
                            fragment.requireContext(),
                            R.string.confirm_delete_comment
                        ),
                        CommentClickListener(fragment, comment)
                    )
                }
            }
        }
    }

    private fun addContact(creator: BasisUserVo?) {
        // A null creator does nothing. Selecting yourself shows a message and sends no query.
        creator?.let {
            if (it.id == IMCoreManager.getUId()) {
                fragment.showMessageRes(R.string.can_not_add_self_msg)
                return
            }

            val querySubscriber = ContactSubscriber(fragment)
            IMCoreManager.getContactModule()
                .queryContactByUserId(it.id)
                .compose(RxTransform.flowableToMain())
                .subscribe(querySubscriber)
            fragment.addSubscriber(querySubscriber)
        }
    }
}
