/*
 * Shows a horizontal strip with a select-all chip followed by one avatar chip per plot role, and
 * lets the user toggle which roles are selected. setRoles loads the list and marks every role
 * selected. Each tap flips flags in roles and rebuilds the whole strip from them, and
 * getSelectedUserIds reads them back. Chips are tied to roles by their view tag, which is -1 for
 * select-all and otherwise the role's index in roles.
 */
package com.veldevio.sirius.ui.message.plot.layout

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import androidx.emoji2.widget.EmojiTextView
import app.AppSession
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.plot.vo.PlotRoleVo
import com.veldevio.sirius.ui.message.plot.PlotMessageActivity
import com.zenravan.im.android.core.base.extension.setShapeWithStroke
import com.zenravan.im.android.core.base.utils.AppUtils
import app.ui.binding.ScrollBinding

class AIRoleSelectLayout(
    activity: PlotMessageActivity
) : HorizontalScrollView(activity) {

    private val binding = ScrollBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.scroll, this, true)
    )

    /**
     * The selected flags on these items are the only selection state; views are drawn from them
     * and hold none of their own.
     */
    private val roles = mutableListOf<PlotRoleVo>()

    fun onSelectAllClick(view: View) {
        toggleSelection(view)
    }

    fun onRoleItemClick(view: View) {
        toggleSelection(view)
    }

    private fun toggleSelection(target: View) {
        // Taps on a view whose tag is not an Int are ignored.
        val position = target.tag as? Int ?: return
        // -1 is the "select all" chip: selects every role, or clears all if all are selected
        if (position == -1) {
            // Example: with three roles and two selected, allSelected is false, so all three
            // become selected; a second tap then clears all three.
            val allSelected = roles.all { it.selected }
            roles.forEach { it.selected = !allSelected }
            refreshViews()
            return
        }
        // Indexes outside roles are ignored instead of throwing.
        if (position >= roles.size || position < 0) {
            return
        }
        val item = roles[position]
        item.selected = !item.selected
        refreshViews()
    }

    private fun refreshViews() {
        val scrollContainer = binding.scrollContainer
        // Every refresh drops and recreates all chips, so each tag always matches the role's
        // current index.
        scrollContainer.removeAllViews()
        val selectAllView = EmojiTextView(context).apply {
            val horizontal = AppUtils.dp2px(12f)
            val vertical = AppUtils.dp2px(12f)
            setPadding(horizontal, 0, vertical, 0)
            textSize = 12f
            text = context.getString(R.string.select_all)
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER
            setTextColor(AppSession.theme.textColor(1))
            tag = -1
            // Outline is only tinted while every role is selected
            val strokeColor = if (roles.all { it.selected }) AppSession.theme.tintColor() else Color.TRANSPARENT
            setShapeWithStroke(
                Color.TRANSPARENT,
                strokeColor,
                1,
                floatArrayOf(12f, 12f, 12f, 12f)
            )
        }
        selectAllView.setOnClickListener {
            onSelectAllClick(it)
        }
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            AppUtils.dp2px(26f)
        ).apply {
            marginStart = AppUtils.dp2px(10f)
        }
        scrollContainer.addView(selectAllView, params)
        roles.forEachIndexed { index, role ->
            val roleView = AIRoleView(context).apply {
                tag = index
            }
            val params = FrameLayout.LayoutParams(
                AppUtils.dp2px(32f),
                AppUtils.dp2px(32f)
            ).apply {
                marginStart = AppUtils.dp2px(10f)
                // Only the last role chip gets a 10dp end margin, so the strip ends with the same
                // gap that the select-all chip's start margin leaves at the front.
                if (index == roles.size - 1) {
                    marginEnd = AppUtils.dp2px(10f)
                }
            }
            scrollContainer.addView(roleView, params)
            roleView.bindRole(role)
            roleView.setOnClickListener {
                onRoleItemClick(it)
            }
        }
    }

    /**
     * Existing chips are cleared first, so an empty list leaves the strip blank with no select-all
     * chip. The passed objects are marked selected and kept as they are, so later toggles also
     * change the caller's items.
     */
    fun setRoles(list: ArrayList<PlotRoleVo>) {
        binding.scrollContainer.removeAllViews()
        roles.clear()
        if (list.isEmpty()) {
            return
        }
        list.forEach {
            it.selected = true
        }
        roles.addAll(list)
        refreshViews()
    }

    /**
     * Collects the user ids of selected roles in list order. Roles with no user are skipped, and a
     * repeated id appears only once.
     */
    fun getSelectedUserIds(): LinkedHashSet<Long> {
        return linkedSetOf<Long>().apply {
            roles.forEach {
                if (it.selected) {
                    it.user?.let { user -> add(user.id) }
                }
            }
        }
    }
}
