/*
 * Shows one gift ranking list whose rank type and time range come from the fragment arguments.
 * onCreateView assigns the binding, initView installs the adapter and header styling, and loadRank
 * queries the gift API and splits the reply: ranks 1 to 3 fill the top-three header, and every
 * user ranked above 3 goes to the adapter. A RefreshRank event on XEventBus repeats the load, but
 * only for a resumed page whose rank type equals the event payload.
 */
package rank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppSession
import app.EventType
import app.chat.message.BaseLocationFragment
import app.ui.binding.GalvoVioBinding2
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.gift.vo.QueryRankResp
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.event.XEventBus
import galvovio.GalvoVioAdapter
import ranktype.RankType
import period.TimeRange

class GalvoVioFragment : BaseLocationFragment() {

    lateinit var binding: GalvoVioBinding2

    /**
     * Falls back to the Charm key when there are no arguments or no string under the key; the
     * value is later parsed with toInt, so it must be a numeric string.
     */
    private val rankType: String
        get() = arguments?.getString(ARG_RANK_TYPE_KEY) ?: RankType.Charm.key

    override fun observeScrollToTop() {
        super.observeScrollToTop()
        // The payload is a rank type string, and refreshIfRankTypeMatches filters on it so only
        // the matching page reloads.
        XEventBus.observe(
            this, EventType.RefreshRank.value,
            { changedType: String -> refreshIfRankTypeMatches(this, changedType) }
        )
    }

    override fun initData() {
        loadRank(rankType, arguments?.getString("timeTypeKey") ?: TimeRange.Day.value)
    }

    private fun loadRank(type: String, timeType: String) {
        val sub = object : BaseSubscriber<QueryRankResp>() {
            override fun onError(err: Throwable?) {
                super.onError(err)
                if (err != null) {
                    showError(err)
                }
            }

            override fun onNext(t: QueryRankResp?) {
                // A null response or a null user list becomes an empty list, so null is passed for
                // all three header slots and the adapter gets no rows.
                val list = t?.users ?: emptyList()
                // 前三：rank=1冠军、2亚军、3季军
                val champion = list.firstOrNull { it.rank == 1 }
                val runnerUp = list.firstOrNull { it.rank == 2 }
                val third = list.firstOrNull { it.rank == 3 }
                binding.rankTopLayout.bindTopThree(champion, runnerUp, third)
                // 列表：排除前三，从第四名起
                val listData = list.filter { it.rank > 3 }
                // The adapter is installed in initView. If it is not a GalvoVioAdapter, the data
                // is discarded silently.
                val adapter = binding.recyclerView.adapter as? GalvoVioAdapter
                adapter?.setData(listData)
            }
        }
        // Both strings go through toInt, which throws NumberFormatException for non-numeric input
        // before any request is made.
        AppSession.giftApi.queryRank(type.toInt(), timeType.toInt())
            .compose(RxTransform.flowableToMain())
            .subscribe(sub)
        (requireActivity() as BaseActivity).addSubscriber(sub)
    }

    override fun initView() {
        // getInt already yields 0 for a missing key, so the ?: 0 only covers absent arguments.
        val titleRes = arguments?.getInt("rankColor") ?: 0
        binding.rankTopLayout.setShenHaoRankColor(titleRes)

        // 头部背景
        binding.headerLayout.setShape(
            AppSession.theme.backgroundColor(1),
            floatArrayOf(20f, 20f, 0f, 0f),
            false
        )

        // 列表
        val adapter = GalvoVioAdapter()
        if (rankType == RankType.Charm.key) {
            adapter.setRankColor(0)
        } else {
            adapter.setRankColor(1)
        }
        val linearLayoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = LayoutInflater.from(requireActivity()).inflate(
            R.layout.gift_rank_binding,
            container,
            false
        )
        // binding is lateinit, so initView and the response handler throw if they run before this
        // assignment.
        binding = GalvoVioBinding2.bind(rootView)
        return rootView
    }

    companion object {
        private const val ARG_RANK_TYPE_KEY = "rankTypeKey"
        private const val ARG_TIME_TYPE_KEY = "timeTypeKey"

        fun refreshIfRankTypeMatches(fragment: GalvoVioFragment, rankType: String) {
            // Reloads keep this page's own time type from its arguments, falling back to Day.
            if (fragment.isResumed && rankType == fragment.rankType) {
                fragment.loadRank(fragment.rankType, fragment.arguments?.getString(ARG_TIME_TYPE_KEY) ?: TimeRange.Day.value)
            }
        }
    }
}
