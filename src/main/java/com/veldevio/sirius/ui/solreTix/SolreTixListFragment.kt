/*
 * Shows a paged, pull-to-refresh grid of templates for the category passed in the fragment
 * arguments, and handles favoring, editing, deleting and opening them through SolreTixListener
 * callbacks. loadTemplates is the one loading path: initData, refresh, load-more, resume and
 * event-bus triggers all call it, and it fills SolreTixAdapter from queryTemplates, which
 * subclasses may override. The category built by SolreTixCategoryVo.createDefault is treated as
 * the user's own list, so its adapter gets isMine and it listens for template updates. binding is
 * lateinit and is assigned in onCreateView, so every method that touches it relies on the view
 * already existing.
 */
package com.veldevio.sirius.ui.solreTix

import io.reactivex.Flowable
import app.solretix.DeleteSolreTixClickListener
import app.plot.adapter.SolreTixAdapter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.AppSession
import app.EventType
import callbacks.SolreTixListener
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.solretix.vo.FavorSolreTixReq
import com.veldevio.sirius.repository.api.solretix.vo.SolreTixCategoryVo
import com.veldevio.sirius.repository.api.solretix.vo.SolreTixVo
import com.veldevio.sirius.repository.api.solretix.vo.QueryPlotTemplatesRes
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.component.layout.FixedStaggeredGridLayoutManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.event.XEventBus
import app.chat.message.BaseLocationFragment
import app.ui.binding.RecyclerBinding3

open class SolreTixListFragment : BaseLocationFragment(), SolreTixListener {

  lateinit var binding: RecyclerBinding3
  /**
   * Set by MineTemplateUpdate or markNeedRefresh and consumed once in onResume, so an update made
   * while the list is hidden causes one reload when it is shown again.
   */
  private var needRefresh: Boolean = false

  /**
   * Reads the "category" parcelable from the arguments, using the typed overload on API 33 and
   * newer, and returns null when there are no arguments or no such key.
   */
  private fun getCategory(): SolreTixCategoryVo? {
    return if (Build.VERSION.SDK_INT >= 33) {
      arguments?.getParcelable("category", SolreTixCategoryVo::class.java)
    } else {
      arguments?.getParcelable("category")
    }
  }

  /**
   * Sends the opposite favored state to the server, flips the local value only after success, then
   * redraws that item through adapter.replace.
   */
  final override fun toggleFavor(template: SolreTixVo) {
    showLoading()
    val subscriber = object : BaseSubscriber<Void?>() {
      override fun onNext(t: Void?) {}
      override fun onComplete() {
        super.onComplete()
        dismissLoading()
        // Any positive value counts as favored, so 2 becomes 0 and 0 becomes 1, matching the value
        // sent in the request.
        template.favored = if (template.favored > 0) {
          0
        } else {
          1
        }
        val adapter = binding.recyclerView.getAdapter() as? SolreTixAdapter ?: return
        adapter.replace(template)
      }

      override fun onError(t: Throwable?) {
        super.onError(t)
        dismissLoading()
        if (t != null) {
          showError(t)
        }
      }
    }

    val req = FavorSolreTixReq(template.id, if (template.favored > 0) {
      0
    } else {
      1
    })
    AppSession.solreTixApi
      .favorSolreTix(req)
      .compose(RxTransform.flowableToMain())
      .subscribe(subscriber)

    addSubscriber(subscriber)
  }

  override fun observeScrollToTop() {
    super.observeScrollToTop()

    val category = getCategory()
    // Only the default category listens here: MineTemplateUpdate defers a reload until onResume,
    // while RefreshTemplateList reloads at once.
    if (category != null && category.id == SolreTixCategoryVo.createDefault(requireContext()).id) {
      XEventBus.observe(this, EventType.MineTemplateUpdate.value, Observer<String> {
        needRefresh = true
      })
      XEventBus.observe(this, EventType.RefreshTemplateList.value, Observer<String> {
        loadTemplates(false, false)
      })
    }
  }

  final override fun openDetail(template: SolreTixVo) {
    SolreTixActivity.start(requireActivity(), template)
  }

  /**
   * Scrolls back to the first item when the list has any; an empty list is left alone.
   */
  final override fun onLocationReady() {
    val adapter = binding.recyclerView.getAdapter() as? SolreTixAdapter
    if (adapter != null && adapter.getItemCount() > 0) {
      binding.recyclerView.getRecyclerView().smoothScrollToPosition(0)
    }
  }

  final override fun initData() {
    loadTemplates(false, false)
  }

  override fun initView() {
    val category = getCategory()
    // isMine tells the adapter that this grid shows the user's own templates.
    val isMine = category != null && category.id == SolreTixCategoryVo.createDefault(requireContext()).id
    val adapter = SolreTixAdapter(this, isMine)
    binding.recyclerView.setAdapter(adapter)
    binding.recyclerView.getRecyclerView().setLayoutManager(FixedStaggeredGridLayoutManager())
    // Load-more continues from the current item count, while pull-to-refresh starts again from
    // offset 0.
    binding.recyclerView.setOnLoadMoreListener { loadTemplates(false, true) }
    binding.recyclerView.setOnRefreshListener { loadTemplates(true, false) }
  }

  final override fun confirmDelete(template: SolreTixVo) {
    // Nothing happens unless the host activity is a BaseActivity, because the dialog helper needs
    // one.
    val activity = requireActivity() as? BaseActivity ?: return
    val text = getString(R.string.delete_task_article_hint)
    // DeleteSolreTixClickListener receives this fragment and the template to delete.
    BaseActivity.showSingleButtonDialog(activity, text, DeleteSolreTixClickListener(this, template))
  }

  final override fun openEdit(template: SolreTixVo) {
    PostSolreTixActivity.start(requireContext(), template)
  }

  /**
   * loadMore decides the offset, which finish call stops the spinner, and whether the results
   * replace or extend the adapter's data.
   */
  fun loadTemplates(refresh: Boolean, loadMore: Boolean) {
    val adapter = binding.recyclerView.getAdapter() as? SolreTixAdapter ?: return
    // With 40 items shown, load-more asks for the page that starts at 40; any other load asks from
    // 0.
    state = if (loadMore) {
      adapter.getItemCount()
    } else {
      0
    }

    val subscriber = object : BaseSubscriber<QueryPlotTemplatesRes?>() {
      override fun onNext(t: QueryPlotTemplatesRes?) {
        val size = t!!.templates.size
        if (loadMore) {
          // Passes whether the page came back short: with maxResults 20, a page of 12 templates
          // passes true and a full page of 20 passes false.
          binding.recyclerView.finishLoadMore(size < maxResults)
        } else {
          binding.recyclerView.finishRefresh(size < maxResults)
        }

        // The adapter is looked up again when the response arrives; if there is none, the page is
        // dropped.
        val adapter = binding.recyclerView.getAdapter() as? SolreTixAdapter ?: return
        if (loadMore) {
          adapter.addData(t.templates)
        } else {
          adapter.setData(t.templates)
        }
      }

      override fun onError(t: Throwable?) {
        super.onError(t)
        if (t != null) {
          if (loadMore) {
            // Passes false, so the footer or header stops spinning while paging stays
            // enabled.
            binding.recyclerView.finishLoadMore(false)
          } else {
            binding.recyclerView.finishRefresh(false)
          }
          showError(t)
        }
      }
    }

    // queryTemplates returns null when there is no category, and then no request is made.
    queryTemplates(maxResults, state)
      ?.compose(RxTransform.flowableToMain())
      ?.subscribe(subscriber)

    addSubscriber(subscriber)
  }

  /**
   * Fetches one page of this category's templates; subclasses may override it to load from another
   * source.
   */
  open fun queryTemplates(limit: Int, offset: Int): Flowable<QueryPlotTemplatesRes>? {
    val category = getCategory() ?: return null
    return AppSession.solreTixApi.queryPlotTemplates(category.id, limit, offset)
  }

  final override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    binding = RecyclerBinding3.inflate(inflater, container)
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    // The flag is cleared before loading, so one pending update triggers exactly one reload.
    if (needRefresh) {
      needRefresh = false
      loadTemplates(false, false)
    }
  }

  companion object {
    /** An update of the user's own templates: the list reloads when shown again. */
    @JvmStatic
    fun markNeedRefresh(fragment: SolreTixListFragment, value: String?) {
      fragment.needRefresh = true
    }
  }
}
