/*
 * Holds one row of the place list, styling its text and divider once when created and then setting
 * only the address on each bind.
 */
package app.map

import android.view.View
import com.veldevio.sirius.ui.utils.TextStyles
import androidx.recyclerview.widget.RecyclerView
import app.push.ViewStyler
import app.ui.binding.ItemTextDividerBinding
import com.veldevio.sirius.repository.api.map.vo.LocationVo

class LocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val binding: ItemTextDividerBinding = ItemTextDividerBinding.bind(itemView)

    /**
     * Styling runs once per holder, not on every bind, because recycled holders keep it.
     */
    init {
        TextStyles.applyStyle(1, binding.text)
        ViewStyler.applyStyle(1, binding.divider)
    }

    fun bind(location: LocationVo) {
        binding.text.text = location.address
    }
}
