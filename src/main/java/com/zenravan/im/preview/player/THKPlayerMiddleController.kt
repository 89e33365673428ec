/*
 * Shows or hides the progress spinner of the inflated middle layout; it starts hidden and changes
 * only when setLoading is called.
 */
package com.zenravan.im.preview.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.zenravan.im.android.preview.databinding.LayoutPlayerControllerMiddleBinding

/**
 * The middle of the player: the loading spinner while the video buffers.
 */
class THKPlayerMiddleController : RelativeLayout {

    private val binding: LayoutPlayerControllerMiddleBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflating with attachToParent true makes the layout's views children of this
        // RelativeLayout itself.
        binding = LayoutPlayerControllerMiddleBinding.inflate(LayoutInflater.from(context), this, true)
        // Starts hidden, so the spinner appears only after a call to setLoading(true).
        setLoading(false)
    }

    fun setLoading(loading: Boolean) {
        // GONE rather than INVISIBLE, so the hidden spinner takes up no room in the layout.
        binding.pbProgress.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
