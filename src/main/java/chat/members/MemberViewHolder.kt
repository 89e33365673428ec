/*
 * Fills one user row from a User. A note avatar or note name on the session member replaces the
 * user's own value.
 */
package chat.members

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.core.db.entity.User
import app.kotlin.Pair
import app.ui.binding.UserLayoutBinding

class MemberViewHolder(view : View) : RecyclerView.ViewHolder(view) {
    private val binding : UserLayoutBinding = UserLayoutBinding.bind(view)
    fun bind(member: Pair<User, SessionMember?>) {

        val user = member.component1()
        // vo starts from the user's own data and is changed below before it is bound.
        val vo = BasisUserVo.fromUser(user)

        // A null member, or a note that is null or empty, keeps the user's own avatar and
        // nickname.
        member.component2()?.let {
            if (!it.noteAvatar.isNullOrEmpty()) {
                //用户备注头像
                vo.avatar = it.noteAvatar;
            }

            if (!it.noteName.isNullOrEmpty()) {
                //用户备注名称
                vo.nickname = it.noteName;
            }
        }

        binding.userLayout.bindUser(vo);
    }
}
