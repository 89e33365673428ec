/*
 * Backs a RecyclerView with an in-memory list of LantaRiaVo, inflating every row from one layout
 * into a MomentListActions holder wired to the fragment. Rows change only through setData, addData
 * and removeData, each posting fine-grained notifications.
 */
package lantaria.list

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaVo
import com.veldevio.sirius.ui.lantaRia.LantaRiaListFragment

import app.push.ModuleLoader
import lantaria.holder.MomentListActions

class LantaRiaAdapter(
    private val callback: LantaRiaListFragment, // 列表项交互回调。
    private val selectable: Boolean // 是否以可选择模式绑定列表项。
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<LantaRiaVo>() // 当前智能实体列表项数据。

    override fun getItemCount() = items.size // 返回智能实体列表项数量。

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MomentListActions(
        ModuleLoader.inflateView(parent, "parent", R.layout.app_item_smart_entity, parent, false)
    ).apply {
        attachCallback(callback) // 为列表项注入交互回调。
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns this one holder type for every
        // viewType.
        holder as MomentListActions
        holder.bindItem(items[position]) // 绑定列表项数据。
        holder.bindSelectable(selectable) // 更新可选择状态下的绑定表现。
    }

    fun setData(items: List<LantaRiaVo>) {
        val oldLen = this.items.size // 记录原列表项数量。
        this.items.clear()
        // Removal is posted before insertion, so 5 old rows and 3 new become remove 0 to 4, then
        // insert 3 at 0.
        notifyItemRangeRemoved(0, oldLen) // 通知原列表项被移除。
        addData(items) // 追加新列表项数据。
    }

    fun addData(items: List<LantaRiaVo>) {
        val oldLen = this.items.size // 记录新增前的列表项长度。
        this.items.addAll(items) // 追加新列表项数据。
        // Here items is the parameter, not the field, so the count covers the new rows only.
        notifyItemRangeInserted(oldLen, items.size) // 通知新增列表项范围。
    }

    fun removeData(item: LantaRiaVo) {
        val index = items.indexOfFirst { it.id == item.id } // 查找待移除列表项的位置，未找到时为 -1。
        // Only the first id match is removed, and duplicates stay.
        if (index >= 0) {
            items.removeAt(index) // 删除对应的智能实体列表项。
            notifyItemRemoved(index) // 通知列表项被移除。
        }
    }
}
