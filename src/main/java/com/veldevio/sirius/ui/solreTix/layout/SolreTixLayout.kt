/*
 * Item view for one template. It inflates item_plot_template into itself, shows the template's
 * content and owner, and forwards a tap on the owner row to an AIVoiceActionListener. Owner taps
 * do nothing until setTemplate has run, and setListener decides who receives them.
 */
package com.veldevio.sirius.ui.solreTix.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.veldevio.sirius.ui.utils.TextStyles
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.solretix.vo.SolreTixVo
import app.voice.AIVoiceActionListener
import app.ui.binding.OwnerUserBinding

class SolreTixLayout(
  context: Context,
  attrs: AttributeSet
) : LinearLayout(context, attrs) {

  companion object {
    @JvmStatic
    fun notifyOwnerClick(layout: SolreTixLayout) {
      val template = layout.template ?: return
      val user = template.owner ?: return
      layout.listener?.onAction(user, "watch_owner")
    }
  }

  private val binding = OwnerUserBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_plot_template, this, true))
  private var listener: AIVoiceActionListener? = null
  private var template: SolreTixVo? = null

  init {
    TextStyles.applyStyle(1, binding.nameText)
    binding.ownerLayout.setOnClickListener { notifyOwnerClick(this) }
  }

  fun setTemplate(template: SolreTixVo) {
    this.template = template
    val messageText = binding.nameText
    val ownerLayout = binding.ownerLayout

    messageText.text = template.content
    // The same content is handed to the translate view as its source text.
    binding.translateView.setSourceText(template.content)

    val owner = template.owner
    // Without an owner, the row is hidden with GONE so that it takes no space.
    if (owner != null) {
      ownerLayout.setVisibility(View.VISIBLE)
      ownerLayout.bindUser(owner)
    } else {
      ownerLayout.setVisibility(View.GONE)
    }
  }

  fun setListener(listener: AIVoiceActionListener?) {
    this.listener = listener
  }
}
