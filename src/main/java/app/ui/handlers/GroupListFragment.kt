/*
 * Shows groups in a list with pull-to-refresh and load-more, and opens a join sheet when a group
 * item is acted on. The first load, load-more and pull-to-refresh all go through reload. The base
 * reload does nothing, so subclasses must supply the loading.
 */
package app.ui.handlers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import app.group.GroupListAdapter
import app.chat.message.BaseLocationFragment
import app.voice.AIVoiceActionListener
import com.veldevio.sirius.repository.api.group.vo.GroupVo
import com.veldevio.sirius.ui.base.SheetContainerFragment
import com.zenravan.im.android.core.base.utils.AppUtils

import databinding.FragmentGroupListBinding

open class GroupListFragment : BaseLocationFragment() {
    lateinit var binding: FragmentGroupListBinding

    /**
     * Flags passed in this code are (false, false) from initData, (true, false) from load-more and
     * (false, true) from pull-to-refresh.
     */
    open fun reload(loadMore: Boolean, refresh: Boolean) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGroupListBinding.inflate(inflater, container)
        return binding.root
    }

    final override fun initData() = (this.reload(false, false))

    override fun initView() {
        val adapter = GroupListAdapter()
        val listener = object : AIVoiceActionListener {
            // Any item whose data is not a GroupVo is ignored.
            override fun onAction(data: Any, source: String) {
                (data as? GroupVo)?.let { group ->
                    val activity = this@GroupListFragment.requireActivity()
                    val bundle = Bundle()
                    bundle.putParcelable("group", group)
                    // Opens the group profile in a sheet 500 dp tall, converted to pixels, with
                    // the group stored in the bundle under "group".
                    SheetContainerFragment.Launcher.show(
                        activity,
                        GroupProfileFragment::class.java,
                        "requestJoin",
                        AppUtils.dp2px(500f),
                        bundle
                    )
                }
            }
        }
        adapter.setListener(listener)

        binding.banner.setAdapter(adapter)
        binding.banner.setLayoutManager(LinearLayoutManager(requireContext()))
        // Both routers must receive this fragment. Load-more casts target to GroupListFragment,
        // and kind 0 selects the GroupListFragment branch of AnalyticsCallbackRouter's onRefresh.
        binding.banner.setOnLoadMoreListener(ActivityCallbackRouter(this, 0))
        binding.banner.setOnRefreshListener(AnalyticsCallbackRouter(this, 0))
    }
}
