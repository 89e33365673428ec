/*
 * Shows a group's notices page by page from groupApi.queryNotices, keyed by the session extra's
 * entityId. loadNotices fetches a page, and updateNoticeList replaces or appends adapter rows and
 * settles the refresh or load-more indicator. Viewers at Admin level or above get a header icon
 * that opens CreateGroupNoticeActivity through an activity-result launcher, and a successful
 * result reloads the first page. Row events reach confirmNoticeDelete through the companion
 * functions, and addNoticeItem then drops a deleted notice from the adapter.
 */
package com.veldevio.sirius.ui.group

import app.group.GroupNoticeAdapter
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppSession
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.group.vo.GroupNoticeVo
import com.veldevio.sirius.repository.api.group.vo.QueryGroupNoticeResp
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.SessionRole
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Session
import app.ui.binding.RecyclerPanelBinding
import app.ui.handlers.DeleteNoticeClickListener

class GroupNoticeListActivity : BaseActivity() {
    private lateinit var binding: RecyclerPanelBinding

    override fun getToolbar(): Toolbar {
        return binding.includedPanel.toolbar
    }

    override fun getTitleText(): String {
        return ContextCompat.getString(this, R.string.group_notices)
    }

    // This property is initialized in onCreate, so we must declare it as 'lateinit'.
    private lateinit var launcher: ActivityResultLauncher<Intent>

    /**
     * Only the menu id gets an icon, and only when the viewer's role value is at least Admin's;
     * other ids, lower roles and a missing session get null.
     */
    override fun getIconDrawable(id: Int): Drawable? {
        if (id == R.id.menu) {
            val role = session?.role ?: SessionRole.Member.value
            if (role >= SessionRole.Admin.value) {
                return AppSession.theme.drawable(R.drawable.ic_group_notice_empty)
            }
        }
        return null
    }

    override fun onHeaderClick(view: View?) {
        if (view?.id == R.id.menu) {
            // Get session (Smart Cast will automatically make it non-null inside this 'if')
            val currentSession = session

            // Ensure session is not null before using it
            if (currentSession != null) {
                // The new screen receives the same session extra this list was started with.
                val intent = Intent(this, CreateGroupNoticeActivity::class.java).apply {
                    putExtra("session", currentSession)
                }
                // Launch the activity result
                launcher.launch(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so that getToolbar has a binding if the base class asks
        // for it during its own onCreate.
        binding = RecyclerPanelBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Register the launcher; reload the notices when a notice was created
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Any other result code, such as a cancelled creation, leaves the list as it is.
                loadNotices(false, false)
            }
        }

        val groupNoticeAdapter = GroupNoticeAdapter()
        // The listener holds this activity and calls back through the companion functions.
        groupNoticeAdapter.setListener(GroupNoticeLongClickListener(this))
        binding.listView.setAdapter(groupNoticeAdapter)
        binding.listView.setLayoutManager(LinearLayoutManager(this))
        // Refresh and the initial load both request offset 0 and replace the rows.
        binding.listView.setOnRefreshListener { loadNotices(true, false) }
        binding.listView.setOnLoadMoreListener { loadNotices(false, true) }
        loadNotices(false, false)
    }

    /**
     * With loadMore it requests from the current item count, for example offset 20 after
     * 20 items, while a refresh starts at 0. getBottomInset() is passed as the page size.
     */
    fun loadNotices(refresh: Boolean, loadMore: Boolean) {
        val session2: Session = session ?: return
        val entityId: Long = session2.entityId
        val recyclerViewAdapter = binding.listView.getAdapter()
        val groupNoticeAdapter: GroupNoticeAdapter? =
            if (recyclerViewAdapter is GroupNoticeAdapter) recyclerViewAdapter else null
        // With no GroupNoticeAdapter attached, the offset falls back to 0 even on load-more.
        val itemCount: Int = groupNoticeAdapter?.itemCount ?: 0
        val offset: Int = if (loadMore) itemCount else 0
        val queryGroupNoticeSubscriber = object : BaseSubscriber<QueryGroupNoticeResp>() {
            override fun onError(th: Throwable?) {
                super.onError(th)
                val t: Throwable = th ?: return
                showNoticeLoadError(t, loadMore)
            }

            override fun onNext(r2: QueryGroupNoticeResp?) {
                val queryGroupNoticeResp: QueryGroupNoticeResp = r2 ?: return
                updateNoticeList(queryGroupNoticeResp.notices, loadMore)
            }
        }
        AppSession.groupApi.queryNotices(entityId, getBottomInset(), offset)
            .compose(RxTransform.flowableToMain())
            .subscribe(queryGroupNoticeSubscriber)
        addSubscriber(queryGroupNoticeSubscriber)
    }

    private fun showNoticeLoadError(th: Throwable, loadMore: Boolean) {
        // The same indicator calls as on success, so the pending load ends even though nothing
        // came back.
        if (loadMore) {
            binding.listView.finishLoadMore(false)
        } else {
            binding.listView.finishRefresh(true)
        }
        showErrorMessage(th)
    }

    private fun updateNoticeList(list: List<GroupNoticeVo>, loadMore: Boolean) {
        // A short page marks the end: with a page size of 20, a reply of 12 notices passes true,
        // while exactly 20 passes false and allows one more load-more, even if it returns nothing.
        val noMore = if (list.size < getBottomInset()) {
            true
        } else {
            false
        }
        if (loadMore) {
            binding.listView.finishLoadMore(noMore)
        } else {
            binding.listView.finishRefresh(noMore)
        }
        val recyclerViewAdapter = binding.listView.getAdapter()
        var groupNoticeAdapter: GroupNoticeAdapter?
        groupNoticeAdapter =
            if (recyclerViewAdapter is GroupNoticeAdapter) recyclerViewAdapter else null
        groupNoticeAdapter ?: return
        if (loadMore) {
            groupNoticeAdapter.addData(list)
        } else {
            groupNoticeAdapter.setData(list)
        }
    }

    private fun confirmNoticeDelete(
        groupNoticeVo: GroupNoticeVo,
    ) {
        val session2: Session? = session
        val role: Int = (session2?.role) ?: SessionRole.Member.value
        // Plain members, and viewers without a session extra, return without a dialog; every other
        // role gets the confirmation.
        if (role == SessionRole.Member.value) {
            return
        }
        // The deletion itself is left to DeleteNoticeClickListener, which gets the activity and
        // the notice.
        BaseActivity.showSingleButtonDialog(this,
            ContextCompat.getString(this, R.string.delete_notice_confirm),
            DeleteNoticeClickListener(this@GroupNoticeListActivity, groupNoticeVo)
        )
    }

    private fun addNoticeItem(
        noticeVo: GroupNoticeVo?,
    ) {
        val recyclerViewAdapter = binding.listView.getAdapter()
        (if (recyclerViewAdapter is GroupNoticeAdapter) recyclerViewAdapter else null)?.remove(
            noticeVo ?: return
        )
    }

    /**
     * Read from the intent on every access, with the typed overload on API 33 and up; null when no
     * "session" extra was passed.
     */
    private val session: Session?
        get() = (if (Build.VERSION.SDK_INT >= 33) getIntent().getParcelableExtra<Session?>(
            "session",
            Session::class.java
        ) else getIntent().getParcelableExtra("session") as Session?)

    companion object {
        @JvmStatic
        fun confirmNoticeDelete(activity: GroupNoticeListActivity, vo: GroupNoticeVo) {
            activity.confirmNoticeDelete(vo)
        }

        /** A deleted notice leaves the list. */
        @JvmStatic
        fun addNoticeItem(activity: GroupNoticeListActivity, vo: GroupNoticeVo?) {
            activity.addNoticeItem(vo)
        }

        /** Reloads the first page. */
        @JvmStatic
        fun reloadNotices(activity: GroupNoticeListActivity, source: Any?) {
            // The source argument is ignored; the reload starts at offset 0 and replaces the rows.
            activity.loadNotices(false, false)
        }
    }
}
