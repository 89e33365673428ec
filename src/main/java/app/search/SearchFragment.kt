package app.search

import app.EventType
import app.chat.search.MessageSearchFragment
import com.zenravan.im.android.core.event.XEventBus

class SearchFragment : MessageSearchFragment() {
    // Search text received while the fragment was not resumed; applied in onResume
    private var pendingQuery: String? = null

    override fun initEvent() {
        super.initEvent()
        XEventBus.observe<String>(this, EventType.SearchText.value) {
            onSearchText(it)
        }
    }

    override fun onResume() {
        super.onResume()
        pendingQuery?.let {
            // Equal text skips the reload, but the pending value is cleared either way.
            if (keyword != it) {
                keyword = it
                loadSearchResults(false, false)
            }
            pendingQuery = null
        }
    }

    private fun onSearchText(query: String) {
        // Text arriving while not resumed is only stored; a later event replaces it, so only the
        // newest text is searched on resume.
        if (isResumed) {
            if (keyword != query) {
                keyword = query
                loadSearchResults(false, false)
            }
        } else {
            pendingQuery = query
        }
    }

    companion object {
        /** The search text LiveData's observer: same path as the SearchText event. */
        @JvmStatic
        fun applySearchText(fragment: SearchFragment, query: String) = fragment.onSearchText(query)
    }
}
