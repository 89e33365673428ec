/*
 * Forwards one search response or failure to its UserSearchFragment with the load-more flag, so
 * the fragment appends or replaces.
 */
package app.search

import com.veldevio.sirius.repository.api.search.vo.SearchResp
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.zenravan.im.android.core.base.BaseSubscriber

class UserSearchSubscriber(private val owner: UserSearchFragment, private val append: Boolean) : BaseSubscriber<SearchResp>() {
    override fun onError(e: Throwable?) {
        super.onError(e)
        e?.let { owner.handleLoadError(it, append) }
    }

    override fun onNext(resp: SearchResp) {
        // A null user list becomes an empty, final page.
        val users: List<BasisUserVo> = resp.users ?: emptyList()
        owner.handleSearchResult(users, append)
    }
}
