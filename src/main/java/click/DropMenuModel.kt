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
)
