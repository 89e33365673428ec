package app.user.profile

import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.veldevio.sirius.repository.api.user.vo.QueryUsersRes
import com.zenravan.im.android.core.base.BaseSubscriber

/**
 * Receives the re-queried profile user (already stored locally by ProfileLoadFunction) and shows
 * it: the fragment's "userVo" argument is replaced by the fresh copy.
 */
internal class UserLoadSubscriber(
    private val user: BasisUserVo,
    private val fragment: UserProfileFragment,
) : BaseSubscriber<QueryUsersRes>() {
    override fun onNext(t: QueryUsersRes) {
        val fresh = t.users.firstOrNull { it.id == user.id } ?: return
        fragment.arguments?.putParcelable("userVo", fresh)
        UserProfileFragment.onUserInfoUpdated(fragment)
    }
}
