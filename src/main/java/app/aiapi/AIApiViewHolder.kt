/*
 * Binds one AIApiVo into the ai_api_item layout. Theme colours and text styles are set once when
 * the holder is created, and bind fills in the texts and the selection marker for each item.
 */
package app.aiapi

import android.view.View
import com.veldevio.sirius.ui.utils.TextStyles
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.ui.binding.AIApiItemBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.aiapi.vo.AIApiVo
import com.zenravan.im.android.core.base.extension.setShape

class AIApiViewHolder(view: View) : RecyclerView.ViewHolder(view) {
	/**
	 * Runs once per inflated view, not once per bind, because RecyclerView reuses holders.
	 */
	private val binding = AIApiItemBinding.bind(view).apply {
		root.setShape(AppSession.theme.backgroundColor(1), floatArrayOf(10f, 10f, 10f, 10f), false)
		TextStyles.applyStyle(1, nameText)
		TextStyles.applyStyle(3, typeText)
		TextStyles.applyStyle(3, endpointText)
		secretKeyText.setTextColor(AppSession.theme.textColor(3))
		descriptionText.setTextColor(AppSession.theme.textColor(3))
	}

	fun bind(
		vo: AIApiVo,
		entityType: String?,
		isSelected: Boolean
	) {
		binding.nameText.text = vo.name
		// apiType 1 shows the model name. Other types show the price followed by the price
		// statement string, but only for entityType "smart_entity".
		when (vo.apiType) {
			1 -> {
				binding.typeText.text = vo.modelName
			}

			else -> {
				if (entityType == "smart_entity") {
					binding.typeText.text = "${vo.price}${itemView.context.getString(R.string.rmb_price_statement)}"
				} else {
					// Cleared so that a reused holder does not keep the previous row's price.
					binding.typeText.text = null
				}
			}
		}
		binding.endpointText.text = vo.endpoint
		binding.secretKeyText.text = vo.secretKey
		binding.descriptionText.text = vo.description

		// GONE, not INVISIBLE, so an unselected row takes no space for the marker.
		if (isSelected) {
			binding.selectedView.visibility = View.VISIBLE
		} else {
			binding.selectedView.visibility = View.GONE
		}
	}
}
