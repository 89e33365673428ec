/*
 * Lists random-image models in the panel grid, and a tap sends a RandomImage message that carries
 * the model and a randomly chosen sub-icon index. Sending goes through host, whose fragment
 * supplies msgSender.
 */
package com.veldevio.sirius.im.modules.panel.randomimage

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.veldevio.sirius.R
import app2.MessageType
import com.veldevio.sirius.im.modules.msg.randomimage.RandomImageMsgModel

import kotlin.math.absoluteValue
import kotlin.random.Random

internal class RandomImageAdapter(
    private val models: ArrayList<IMRandomImageModel>
) : RecyclerView.Adapter<RandomImageViewHolder>() {

    var host: EmojiFragmentHolder? = null

    override fun getItemCount() = models.size

    override fun onBindViewHolder(holder: RandomImageViewHolder, position: Int) {
        holder.bind(models[position])
        // The position captured here indexes models, a list that is never changed after
        // construction.
        holder.itemView.setOnClickListener { sendRandomImage(this, position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RandomImageViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_image_item, parent, false)
            .run { RandomImageViewHolder(this) }
    }

    companion object {
        @JvmStatic
        fun sendRandomImage(adapter: RandomImageAdapter, position: Int) {
            // While host is unset, taps do nothing.
            adapter.host?.let { holder ->
                val model = adapter.models[position]
                holder.fragment.run {
                    // A null msgSender silently drops the message.
                    msgSender?.sendMessage(
                        MessageType.RandomImage.value,
                        RandomImageMsgModel(
                            model,
                            (Random.nextInt()
                                .absoluteValue % model.subIcons.size)
                        ),
                        null,
                        null
                    )
                }
            }
        }
    }
}
