/*
 * The whole menu is built in the initializer: a vertical list of rows, each a 20dp icon and a
 * title, with all colours taken from AppSession.theme. The window is focusable and touchable
 * outside, so a touch outside or the back key dismisses it. The companion's show builds and
 * anchors it in one call.
 */
package com.veldevio.sirius.ui.component.dropmenu

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.AppSession
import click.DropMenuModel
import com.zenravan.im.android.core.base.utils.AppUtils

/**
 * A small pop-up menu anchored under a view: one row per [DropMenuModel] (icon and title); a tap
 * runs the row's action and closes the menu. A non-null tineColor tints the row's icon.
 */
class DropMenu(context: Context, items: List<DropMenuModel>, widthDp: Float) :
    PopupWindow(context) {

    init {
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        // 8dp, used for the list's top and bottom padding and for each row's vertical padding.
        val pad = AppUtils.dp2px(8f)
        list.setPadding(0, pad, 0, pad)
        for (item in items) {
            val row = LinearLayout(context)
            row.orientation = LinearLayout.HORIZONTAL
            row.gravity = Gravity.CENTER_VERTICAL
            row.setPadding(AppUtils.dp2px(16f), pad, AppUtils.dp2px(16f), pad)
            val icon = ImageView(context)
            icon.setImageResource(item.icon)
            // tineColor goes through AppSession.theme.color like the title's colour; null skips
            // the filter and keeps the drawable's own colours.
            item.tineColor?.let { icon.setColorFilter(AppSession.theme.color(it)) }
            val size = AppUtils.dp2px(20f)
            row.addView(icon, LinearLayout.LayoutParams(size, size))
            val title = TextView(context)
            title.text = item.title
            title.setTextColor(AppSession.theme.color(1))
            title.setPadding(AppUtils.dp2px(10f), 0, 0, 0)
            row.addView(title)
            // dismiss runs before the action, so an action that opens another popup or screen does
            // so with this menu already closing.
            row.setOnClickListener {
                dismiss()
                item.action()
            }
            list.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        contentView = list
        // The width is converted from dp to pixels, and the height wraps the rows, so the menu
        // grows with the item count; an empty list still shows 16dp of padding.
        width = AppUtils.dp2px(widthDp)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focus plus outside touch makes taps outside and the back key close the menu.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(AppSession.theme.backgroundColor(1)))
    }

    companion object {
        /** Shows items in a menu widthDp wide under anchor, right-aligned with it. */
        fun show(context: Context, anchor: View, items: List<DropMenuModel>, widthDp: Float) {
            // Gravity.END lines up the menu's end edge with the anchor's; zero offsets place it
            // directly below.
            DropMenu(context, items, widthDp).showAsDropDown(anchor, 0, 0, Gravity.END)
        }
    }
}
