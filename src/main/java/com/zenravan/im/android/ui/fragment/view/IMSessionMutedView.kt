/*
 * Banner view that inflates the muted-session layout into itself and lets callers set its tip
 * text.
 */
package com.zenravan.im.android.ui.fragment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.databinding.ViewSessionMutedBinding

class IMSessionMutedView : RelativeLayout {
    private var binding: ViewSessionMutedBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Runs after every constructor's superclass call. With attachToRoot true the layout becomes
     * this RelativeLayout's child, so binding is ready before setTips is called.
     */
    init {
        binding = ViewSessionMutedBinding.bind(
            LayoutInflater.from(getContext())
                .inflate(R.layout.view_session_muted, this, true)
        )
    }

    /**
     * Only replaces the displayed text; the caller handles showing or hiding the banner.
     */
    fun setTips(text:String) {
        binding.tvSessionMute.text = text
    }
}
