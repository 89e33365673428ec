/*
 * Shows a pageable list of contacts joined with user profiles, for the relation given in the
 * fragment arguments. initView wires the adapter, pull-to-refresh and load-more to requestPage.
 * requestPage queries the contact API at an offset, maps each page into Contact and BasisUserVo
 * pairs, and delivers the result on the main thread to onLoadSuccess or onLoadError. The offset
 * lives in the base-class field state: it is 0 for a first page, or the adapter's item count for
 * the next page. binding must be inflated in onCreateView before any of this runs.
 */
package app.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppSession
import app.chat.message.SessionLookupMapper
import app.contact.adapter.ContactItemListener
import app.contact.adapter.ContactUserAdapter
import app.search.ActionCallbackAdapter
import app.search.ResultCallbackAdapter
import functions.asFlatMapper
import com.zenravan.im.android.core.api.vo.ListVo
import com.veldevio.sirius.repository.api.contact.vo.ContactVo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.ui.binding.RecyclerListBinding4
import app.ui.handlers.TokenCallbackRouter
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.LLog
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Contact

class ContactListFragment : BaseContactFragment() {
    override fun onLocationReady() {
        // Scrolls back to the top only when something is listed; a missing or different adapter
        // ends the call.
        val adapter = binding.list.getAdapter() as? ContactUserAdapter ?: return
        if (adapter.itemCount > 0) binding.list.recyclerView.smoothScrollToPosition(0)
    }

    override fun initView() {
        maxResults = 20
        binding.list.setLayoutManager(LinearLayoutManager(requireContext()))
        val adapter = ContactUserAdapter()
        adapter.setItemListener(object : ContactItemListener {
            override fun onUserClick(user: BasisUserVo) {
                UserInfoPreviewActivity.Starter.start(requireActivity(), user, true)
            }

            // Action strings not matched below fall through the when and do nothing.
            override fun onContactAction(data: Contact, action: String) {
                when (action) {
                    "follow" -> requestFollow(data, true)
                    "unFollow" -> requestFollow(data, false)
                    "removeBlack" -> toggleBlock(data, false)
                    "more" -> showContactMenu(data)
                }
            }
        })
        binding.list.setAdapter(adapter)
        binding.list.setOnRefreshListener { refresh() }
        binding.list.setOnLoadMoreListener { loadMore() }
        // The first load is neither a refresh nor a load-more, so on success only the
        // finishRefresh branch of onLoadSuccess ends an indicator.
        requestPage(false, false)
    }

    internal fun refresh() {
        requestPage(true, false)
    }

    internal fun loadMore() {
        requestPage(false, true)
    }

    private fun requestPage(isRefresh: Boolean, isLoadMore: Boolean) {
        val adapter = binding.list.getAdapter() as? ContactUserAdapter ?: return
        // Load-more continues after what is already shown, e.g. with 40 items listed the next
        // request starts at offset 40.
        state = if (isLoadMore) adapter.itemCount else 0
        val subscriber: BaseSubscriber<List<Pair<Contact, BasisUserVo>>> =
            object : BaseSubscriber<List<Pair<Contact, BasisUserVo>>>() {
                override fun onNext(t: List<Pair<Contact, BasisUserVo>>?) {
                    t?.let {
                        this@ContactListFragment.onLoadSuccess(it, isLoadMore)
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    e?.let {
                        this@ContactListFragment.onLoadError(it, isRefresh, isLoadMore)
                    }
                }
            }
        LLog.d("getRelation", arguments?.getInt("relation").toString())
        // A missing relation argument reads as 0 through Bundle.getInt, and the last argument is
        // null where the picker dialog passes its search keyword.
        AppSession.contactApi.queryContacts(
            IMCoreManager.uId,
            arguments?.getInt("relation") ?: 0,
            maxResults,
            state,
            null
        ).flatMap(ResultCallbackAdapter(SessionLookupMapper(1), 8).asFlatMapper<ListVo<ContactVo>, List<Pair<Contact, BasisUserVo>>>())
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerListBinding4.inflate(inflater, container)
        return binding.root
    }

    private fun onLoadError(
        error: Throwable,
        isRefresh: Boolean,
        isLoadMore: Boolean
    ) {
        // Each indicator is ended with false, so paging stays enabled after a failed request.
        if (isRefresh) {
            binding.list.finishRefresh(false)
        }
        if (isLoadMore) {
            binding.list.finishLoadMore(false)
        }
        // A failure on the first automatic load reaches here with both flags false, so only the
        // error is shown.
        showError(error)
    }

    private fun onLoadSuccess(
        result: List<Pair<Contact, BasisUserVo>>,
        isLoadMore: Boolean
    ) {
        // A full page means more may follow: with maxResults 20, a page of 20 passes false to the
        // finish call and a page of 7 passes true.
        val hasMore = result.size >= maxResults
        if (isLoadMore) {
            binding.list.finishLoadMore(!hasMore)
        } else {
            binding.list.finishRefresh(!hasMore)
        }
        // The indicator is finished before the adapter check, so a missing adapter still stops it
        // but the page data is dropped.
        val adapter = binding.list.getAdapter() as? ContactUserAdapter ?: return
        if (isLoadMore) {
            adapter.addData(result)
        } else {
            // A first page or refresh replaces the whole list, while load-more appends to it.
            adapter.setData(result)
        }
    }

    override fun onContactLoaded(contact: Contact) {
        val adapter = binding.list.getAdapter() as? ContactUserAdapter ?: return
        // Updates one loaded contact in place instead of fetching the page again.
        adapter.updateContact(contact)
    }

    /**
     * Assigned in onCreateView, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: RecyclerListBinding4

    companion object {
        /** Pull-to-refresh reloads the first page. */
        @JvmStatic
        fun onFirstPageRefresh(fragment: ContactListFragment, layout: RefreshLayout) {
            // Goes through refresh so the offset resets to 0 before the request.
            fragment.refresh()
        }
    }
}
