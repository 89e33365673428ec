/*
 * Shows a model's panel icon, resolved through findIconResId. A name with no match sets a null
 * drawable, which also clears any image left over from a recycled row.
 */
package com.veldevio.sirius.im.modules.panel.randomimage

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ImageOnlyBinding

internal class RandomImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = ImageOnlyBinding.bind(view)

    fun bind(model: IMRandomImageModel) {
        binding.imageView.setImageDrawable(
            IMRandomImageModel.findIconResId(model.icon)
                ?.let { ContextCompat.getDrawable(itemView.context, it) }
        )
    }
}
