/*
 * Shows a refreshable, load-more list of AI API entries and can open one for editing. initView
 * builds an AIApiAdapter whose action callback opens the detail screen for AIApiVo items. initData
 * calls loadData, which does nothing here, so a subclass overrides it and passes the results to
 * updateList. openApiDetail starts AIApiActivity with the item under "originApi", the same key the
 * edit fragment reads.
 */
package ai.api.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.aiapi.AIApiAdapter
import app.chat.message.BaseLocationFragment
import app.ui.binding.RefreshListBinding8
import app.voice.AIVoiceActionListener
import com.veldevio.sirius.repository.api.aiapi.vo.AIApiVo
import com.veldevio.sirius.ui.aiapi.AIApiActivity

open class AIApiListFragment : BaseLocationFragment() {

    lateinit var binding: RefreshListBinding8

    final override fun initData() {
        loadData()
    }

    override fun initView() {
        val adapter = AIApiAdapter()
        adapter.setClickListener(object : AIVoiceActionListener {
            override fun onAction(ob: Any, ext: String) {
                // Actions on any other object type are ignored, and the ext string is not used.
                val item = (ob as? AIApiVo) ?: return

                openApiDetail(item)
            }
        })

        binding
            .recyclerView
            .setLayoutManager(LinearLayoutManager(context))


        binding.recyclerView.setRefreshEnabled(true)

        binding.recyclerView.setAdapter(adapter)

        binding.recyclerView.setLoadMoreEnabled(true)
    }

    /**
     * load api list from remote
     */
    open fun loadData() {

    }

    /**
     * set api list
     */
    fun updateList(list: List<AIApiVo>) {
        // Ends the refresh before swapping data. It runs even when the adapter is not an
        // AIApiAdapter, in which case the list is left unchanged.
        binding.recyclerView.finishRefresh(true)

        (binding.recyclerView.getAdapter() as? AIApiAdapter)?.setData(list)
    }

    open fun openApiDetail(item: AIApiVo?) {
        requireContext().let {
            Intent(it, AIApiActivity::class.java).apply {
                putExtra("originApi", item)
            }.let { intent ->
                it.startActivity(intent)
            }
        }
    }

    /**
     * Final, so subclasses keep this layout and binding.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RefreshListBinding8.inflate(inflater, container)
        val layout: LinearLayout = binding.root
        return layout
    }
}
