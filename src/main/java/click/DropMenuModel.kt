package click

import androidx.annotation.DrawableRes

/**
 * icon is a drawable resource id. A null tineColor keeps the drawable's own colours.
 */
data class DropMenuModel(
    val title: String,
    val tineColor: Int?,
    @param:DrawableRes val icon: Int,
    val iconUrl: String? = null,
    val action: () -> Unit
) {
    /** A menu entry with a local icon only (no icon url). */
    constructor(title: String, tineColor: Int?, @DrawableRes icon: Int, action: () -> Unit) :
        this(title, tineColor, icon, null, action)
}
