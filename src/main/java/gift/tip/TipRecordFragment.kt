/*
 * Shows tip records as a paged list inside a refresh layout, and may sit in a bottom sheet.
 * initView sets up the adapter, the load-more listener and the scroll listener, then loads the
 * first page. loadRecords asks queryTipRecords for a page and subscribes a TipRecordSubscriber,
 * which hands rows or errors back to onLoadResult or onLoadError along with the append flag.
 * queryTipRecords returns null here, so only a subclass that overrides it ever loads data.
 */
package gift.tip

import io.reactivex.Flowable
import com.scwang.smart.refresh.layout.api.RefreshLayout
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.message.BaseLocationFragment
import app.dispatch.ForwardingAdapter
import app.ui.binding.RefreshListBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.gift.vo.QueryTipRecordResp
import com.veldevio.sirius.repository.api.gift.vo.TipRecordVo
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity
import com.zenravan.im.android.core.base.RxTransform
import app.voice.AIVoiceActionListener
import sytavex.TipRecordAdapter

open class TipRecordFragment : BaseLocationFragment() {
    /**
     * Set in onCreateView, and initView and every companion method read it, so using them before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: RefreshListBinding

    final override fun onLocationReady() {
        val adapter = binding.recyclerView.getAdapter() as? TipRecordAdapter
        // With no adapter or an empty list there is no row to scroll back to.
        if (adapter == null || adapter.itemCount <= 0) {
            return
        }
        binding.recyclerView.recyclerView.smoothScrollToPosition(0)
    }

    final override fun initView() {
        val manager = LinearLayoutManager(requireContext())
        val adapter = TipRecordAdapter().apply {
            setListener(object : AIVoiceActionListener {
                // Only BasisUserVo values are handled and data is ignored; the enclosing sheet is
                // dismissed before the profile opens.
                override fun onAction(value: Any, data: String) {
                    (value as? BasisUserVo)?.apply {
                        (parentFragment as? BottomSheetDialogFragment)?.dismiss()
                        UserInfoPreviewActivity.Starter.start(requireActivity(), this, false)
                    }
                }

            })
        }
        binding.recyclerView.setLayoutManager(manager)
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setOnLoadMoreListener(ForwardingAdapter(this, 11))
        // The first load replaces the list from offset 0.
        loadRecords(false)
        binding.recyclerView.recyclerView.setOnScrollChangeListener(TipRecordScrollListener(this))
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RefreshListBinding.inflate(inflater, container)
        return binding.root
    }

    // returns null here; subclasses supply the request
    open fun queryTipRecords(offset: Int, limit: Int): Flowable<QueryTipRecordResp>? {
        return null
    }

    private fun loadRecords(append: Boolean) {
        val adapter = binding.recyclerView.getAdapter() as? TipRecordAdapter ?: return
        // When appending, the offset is the number of rows already shown, so with 20 rows loaded
        // the next request asks for rows from offset 20, up to maxResults of them.
        val lastTime = if (append) adapter.itemCount else 0
        state = lastTime
        val flow = queryTipRecords(state, maxResults)
        // A null flow subscribes nothing, so neither onLoadResult nor onLoadError runs for this
        // load.
        if (flow != null) {
            val subscriber = TipRecordSubscriber(this, append)
            // The subscriber is handed to addSubscriber as well as to subscribe.
            flow.compose(RxTransform.flowableToMain()).subscribe(subscriber).also { addSubscriber(subscriber) }
        }
    }

    companion object {
        @JvmStatic
        fun onLoadMore(fragment: TipRecordFragment, event: RefreshLayout) {
            // Load-more always appends the next page after the rows already shown.
            fragment.loadRecords(true)
        }

        // passes whether the list is scrolled to its top on to the enclosing bottom sheet's behavior
        @JvmStatic
        fun updateSheetDraggable(fragment: TipRecordFragment) {
            // canScrollVertically(-1) is false only when the list is at its top, so the sheet can
            // be dragged only then.
            val atTop = !fragment.binding.recyclerView.recyclerView.canScrollVertically(-1)
            val dialog = (fragment.parentFragment as? BottomSheetDialogFragment)?.dialog as? BottomSheetDialog
            // Returns when the fragment is not inside a BottomSheetDialogFragment's dialog or the
            // sheet view cannot be found.
            val sheet = dialog?.findViewById<View>(R.id.sheet) ?: return
            BottomSheetBehavior.from(sheet).setDraggable(atTop)
        }

        @JvmStatic
        fun onLoadError(fragment: TipRecordFragment, e: Throwable, append: Boolean) {
            // Only the load-more indicator is finished on error; a failed refresh calls no finish
            // method here.
            if (append) {
                fragment.binding.recyclerView.finishLoadMore(false)
            }
            fragment.showError(e)
        }

        @JvmStatic
        fun onLoadResult(fragment: TipRecordFragment, records: List<TipRecordVo>, append: Boolean) {
            // A short page means the end was reached; with maxResults 20, a page of 12 records, or
            // an empty one, sets noMore.
            val noMore = records.size < fragment.maxResults
            val binding = fragment.binding
            if (append) {
                binding.recyclerView.finishLoadMore(noMore)
            } else {
                binding.recyclerView.finishRefresh(noMore)
            }
            // The indicator is finished before this lookup, so it stops even when no
            // TipRecordAdapter is attached.
            val adapter = binding.recyclerView.getAdapter() as? TipRecordAdapter ?: return
            if (append) {
                // Appending adds to the rows shown, while a refresh replaces them all.
                adapter.addData(records)
            } else {
                adapter.setData(records)
            }
        }
    }
}
