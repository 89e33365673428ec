/*
 * A price stepper: the left icon raises and the right icon lowers the shown value by 100, clamped
 * between minValue and maxValue. Tapping the title sends the current value to the listener as a
 * string. The companion functions do the work on a passed-in layout, and each returns early while
 * no value has been set, so setValue must be called before the controls do anything.
 */
package com.veldevio.sirius.ui.auction.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.AppSession
import app.ui.tag.TagListener
import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.extension.setShape
import app.ui.binding.TwoImageTextBinding
import app.push.ImageLoader

class AuctionPostLayout(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private var listener: TagListener? = null
    private val binding = TwoImageTextBinding.bind(LayoutInflater.from(context).inflate(R.layout.two_image_text, this, true))
    private var value: Long? = null
    private var minValue:Long = 1000

    private var maxValue:Long = 100000000

    init {
        binding.subtitleText.let {
            it.setTextColor(AppSession.theme.tintColor())
        }
        binding.titleText.setShape(AppSession.theme.tintColor(), floatArrayOf(18f,18f,18f,18f), false)
        ImageLoader.load(R.drawable.ic_increase, binding.iconLeft)
        binding.iconRight.setImageDrawable(AppSession.theme.drawable(R.drawable.ic_decrease_circle))
        binding.iconLeft.setOnClickListener { increment(this) }
        binding.iconRight.setOnClickListener { decrement(this) }
        binding.titleText.setOnClickListener { notifyListener(this) }
    }

    fun setValue(value:Long){
        this.value = value
        binding.subtitleText.text = value.toString()
    }

    fun setListener(listener: TagListener){
        this.listener = listener
    }
    /**
     * Only the lower bound can be changed. It takes effect on the next step and does not alter the
     * current value.
     */
    fun setMinValue(minValue:Long){
        this.minValue = minValue
    }

    fun setLabel(label:String){
        binding.titleText.text = label
    }
    companion object{
        fun increment(layout: AuctionPostLayout){
            layout.value?:return
            // The clamp runs after the step: with minValue 1000 and value 950, the result is
            // max(1050, 1000) = 1050. At maxValue an increment leaves the value where it is.
            val price = Math.min(Math.max(layout.value!!+100,layout.minValue),layout.maxValue)
            layout.setValue(price)
        }

        fun decrement(layout: AuctionPostLayout){
            layout.value?:return
            // From 1050 a step down gives 950, which max raises to 1000. minValue acts as a floor
            // even when setValue stored something lower.
            val price = Math.min(Math.max(layout.value!!-100,layout.minValue),layout.maxValue)
            layout.setValue(price)
        }
        fun notifyListener(layout: AuctionPostLayout){
            layout.value?:return
            layout.listener?.onTagSelected(layout.value.toString())
        }
    }
}
