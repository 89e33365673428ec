/*
 * Shows a bottom-sheet dialog that lists contacts for a relation, filtered by a search keyword,
 * and hands the tapped contact to callback. onViewCreated sizes and styles the sheet, then wires
 * the search box, the adapter's selection listener and load-more before loading the first page.
 * requestPage sends the current keyword and offset to the contact API and subscribes a
 * ContactListSubscriber on the main thread. onLoadSuccess and onLoadError then settle the list's
 * indicators and data.
 */
package app.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppSession
import app.ContactRelation
import app.chat.message.BaseBottomSheetDialog
import app.contact.adapter.ContactListAdapter
import app.search.ForwardingCallback
import app.share.ContactSelectCallback
import app.ui.binding.SearchListBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.contact.vo.ContactVo
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import kotlin.math.max

class ContactPickerDialog : BaseBottomSheetDialog() {
    var callback: ContactSelectCallback? = null
    /**
     * This value is sent with every page request, so setting it and calling reload restarts the
     * list at offset 0 with the new filter.
     */
    internal var keyword = ""

    private lateinit var binding: SearchListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.search_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the keyboard from resizing or panning the sheet window while the search box has
        // focus.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        binding = SearchListBinding.bind(view)
        val bond = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        bond?.let {
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(it)
            // With fitToContents off, the sheet uses the half-expanded ratio and the expanded
            // offset set below.
            behavior.setFitToContents(false)
            behavior.setPeekHeight(AppUtils.dp2px(600f))
            behavior.setHalfExpandedRatio(0.8f)
            // This offset caps the expanded sheet at about 600dp tall. If the screen is 2000px and
            // dp2px gives 1650, the top sits at 350px, and a screen shorter than that clamps to 0.
            val y = AppUtils.instance().screenHeight - AppUtils.dp2px(600f)
            behavior.setExpandedOffset(max(y, 0))
        }

        binding.container.setShape(
            AppSession.theme.color(2),
            floatArrayOf(12f, 12f, 0f, 0f),
            false
        )
        binding.search.setHint(getString(R.string.search_contacts))
        binding.search.setSearchListener(ResultHandler(this))
        val adapter = ContactListAdapter()
        adapter.setSelectListener(SelectListener(this@ContactPickerDialog))
        binding.list.setAdapter(adapter)
        binding.list.setLayoutManager(LinearLayoutManager(requireContext()))
        // The first page is requested as a non-load-more request, so its outcome ends the refresh
        // indicator.
        binding.list.setOnLoadMoreListener(ForwardingCallback(this@ContactPickerDialog, 0))
        requestPage(false)
    }

    internal fun loadMore() {
        requestPage(true)
    }

    internal fun reload() {
        requestPage(false)
    }

    internal fun onLoadError(error: Throwable, isLoadMore: Boolean) {
        if (isLoadMore) {
            binding.list.finishLoadMore(false)
        } else {
            // Unlike the contact list fragment, an error on the first page also finishes the
            // refresh indicator here.
            binding.list.finishRefresh(false)
        }
        (activity as BaseActivity?)?.showErrorMessage(error)
    }

    internal fun onLoadSuccess(result: List<ContactVo>, isLoadMore: Boolean) {
        // A page shorter than the page size means there is nothing more to load.
        val noMore = result.size < getMaxItems()
        if (isLoadMore) {
            binding.list.finishLoadMore(noMore)
        } else {
            binding.list.finishRefresh(noMore)
        }
        // Indicators are finished before the adapter check, so they stop even if the data is then
        // dropped.
        val adapter = binding.list.getAdapter() as? ContactListAdapter ?: return
        if (isLoadMore) {
            adapter.addData(result)
        } else {
            adapter.setData(result)
        }
    }

    private fun requestPage(isLoadMore: Boolean) {
        val adapter = binding.list.getAdapter() as? ContactListAdapter ?: return
        // The offset is the number of items already shown, e.g. with 25 loaded the next page
        // starts at 25. Any other request starts at 0.
        setPosition(if (isLoadMore) adapter.itemCount else 0)
        val subscriber = ContactListSubscriber(this, isLoadMore)
        AppSession.contactApi.queryContacts(
            IMCoreManager.uId,
            arguments?.getInt("relation", ContactRelation.Friend.value) ?: ContactRelation.Friend.value,
            getMaxItems(),
            getPosition(),
            keyword
        ).compose(RxTransform.flowableToMain()).subscribe(subscriber)
        addSubscription(subscriber)
    }

    companion object {
        /** Load-more of the list asks for the next page. */
        @JvmStatic
        fun startLoadMore(dialog: ContactPickerDialog, layout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
            // Load-more from the list appends the page that follows the current items.
            dialog.loadMore()
        }
    }
}
