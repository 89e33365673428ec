/*
 * Keeps its own copy of the task list, replaced whole by setTasks, and binds each TaskVo to a
 * summary row whose icon, divider and opacity depend on the task's status and position; every row
 * gets a TaskRewardClickListener for its task.
 */
package com.veldevio.sirius.ui.skuPay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SummaryRowBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.task.vo.TaskVo

/**
 * Rows of the gift hall's task list: title, sub-title and reward text. Status 1 (claimable) and
 * 0 (to do) rows react to a click through TaskRewardClickListener; other rows are done.
 */
class GiftHallTaskAdapter(private val activity: GiftHallActivity) :
    RecyclerView.Adapter<GiftHallTaskAdapter.TaskHolder>() {

    private val tasks = ArrayList<TaskVo>()

    class TaskHolder(val binding: SummaryRowBinding, view: View) : RecyclerView.ViewHolder(view)

    fun setTasks(list: List<TaskVo>) {
        tasks.clear()
        tasks.addAll(list)
        // A full redraw is needed because the old last row's divider depends on the list size.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.summary_row, parent, false)
        return TaskHolder(SummaryRowBinding.bind(view), view)
    }

    override fun getItemCount(): Int = tasks.size

    override fun onBindViewHolder(holder: TaskHolder, position: Int) {
        val task = tasks[position]
        holder.binding.title.text = task.title
        holder.binding.subtitle.text = task.subTitle
        holder.binding.caption.text = task.rewardDesc
        holder.binding.icon.visibility = if (task.status == 1) View.VISIBLE else View.GONE
        // No divider under the last row: with 3 tasks, position 2 hides it.
        holder.binding.divider.visibility = if (position == tasks.size - 1) View.GONE else View.VISIBLE
        holder.itemView.alpha = if (task.status == 0 || task.status == 1) 1.0f else 0.5f
        // Set on each bind so a recycled row always acts on the task it now shows.
        holder.itemView.setOnClickListener(TaskRewardClickListener(activity, task))
    }
}
