/*
 * Binds one image category row: its title, icon and item count. It passes select or delete actions
 * for that row to a listener. The model is kept after bind so that the static click helpers can
 * hand it to the listener. Styling and click wiring happen once per holder in init, and bind only
 * changes content.
 */
package app.emoji3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.voice.AIVoiceActionListener as OnCategorySelectListener
import app.push.ImageLoader
import com.veldevio.sirius.R
import app.settings.handlers.ViewClickListener
import app.voice.AIVoiceActionListener
import app.ui.binding.UserItemBinding
import com.google.android.material.shape.ShapeAppearanceModel
import com.veldevio.sirius.ui.message.imageEmoji.model.ImageCategoryModel
import com.zenravan.im.android.core.base.utils.AppUtils
import java.util.Locale

class ImageCategoryViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    private val binding = UserItemBinding.bind(itemView)
    private var model: ImageCategoryModel? = null

    private var listener: AIVoiceActionListener? = null

    /**
     * Styles, the 20dp avatar shape and the divider colour are applied once here, so rebinding a
     * recycled holder does not repeat them.
     */
    init {
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, binding.subtitleText!!)
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(3, binding.titleText!!)
        val defaultIcon = binding.avatar!!
        ImageLoader.applyShape(
            ShapeAppearanceModel.builder(),
            AppUtils.dp2px(20F)!!,
            defaultIcon
        )
        binding.divider?.setBackgroundColor(AppSession.theme.color(1))
        // Both the click and long-click handlers receive this holder, which lets them reach the
        // bound model through the companion helpers below.
        binding.root.setOnClickListener(ViewClickListener(this, 9))
        binding.root.setOnLongClickListener(ItemLongClickListener(this))
    }

    /**
     * The category supplies the text for subtitleText and the image for the avatar. titleText
     * shows the count formatted through R.string.group_count in the default locale. The model is
     * stored last, so the click helpers act on the row's current data.
     */
    fun bind(model: ImageCategoryModel) {
        model.category!!.bindTitleView(binding.subtitleText!!)
        model.category!!.bindIconView(binding.avatar!!)
        val countRes = itemView.context.getString(R.string.group_count)
        binding.titleText!!.text =
            java.lang.String.format(Locale.getDefault(), countRes, model.count)
        this.model = model
    }

    fun setListener(newListener: OnCategorySelectListener?) {
        this.listener = newListener
    }

    companion object {
    /**
     * Both helpers do nothing until bind has run or while no listener is set. Otherwise they pass
     * the bound model with the action "select" or "delete".
     */
    @JvmStatic
    fun onSelectClick(holder: ImageCategoryViewHolder) {
        val model = holder.model
        model?.let { holder.listener?.onAction(it, "select") }
    }

    @JvmStatic
    fun onDeleteClick(holder: ImageCategoryViewHolder) {
        val model = holder.model
        model?.let { holder.listener?.onAction(it, "delete") }
    }
    }
}
