package com.veldevio.sirius.ui.main.layout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.AppSession
import click.DropMenuModel

/**
 * The row of shortcut entries above the session list of the hall (plot hall, group hall …): each
 * entry is an icon over its title, tinted with the entry's colour, and runs its action on click.
 */
class SessionHeaderLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setMenus(menus: List<DropMenuModel>) {
        removeAllViews()
        val density = resources.displayMetrics.density
        for (menu in menus) {
            val item = LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
            }
            val icon = ImageView(context)
            icon.setImageResource(menu.icon)
            menu.tineColor?.let { icon.setColorFilter(it) }
            item.addView(icon, LayoutParams((40 * density).toInt(), (40 * density).toInt()))
            val title = TextView(context)
            title.text = menu.title
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            title.setTextColor(AppSession.theme.textColor(1))
            item.addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            item.setOnClickListener { menu.action() }
            addView(item, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
