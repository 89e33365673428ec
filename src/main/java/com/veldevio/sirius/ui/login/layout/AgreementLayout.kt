/*
 * Agreement consent row. Its label is a prefix, a space and the agreement name, and only the name
 * is clickable, through AgreementClickableSpan. The icon's selected state is the consent flag:
 * toggleChecked flips it and isChecked reads it, and the login layouts read isChecked before they
 * send any request. Clicks on the icon are passed to a ViewClickListener.
 */
package com.veldevio.sirius.ui.login.layout

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.ui.binding.ItemTitleBinding2
import com.veldevio.sirius.R
import app.settings.handlers.ViewClickListener

class AgreementLayout(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {
    
    private val binding: ItemTitleBinding2 = ItemTitleBinding2.bind(
        LayoutInflater.from(context).inflate(
            R.layout.agreement_layout_layout,
            this,
            true
        )
    )

    init {
        binding.labelText.apply {
            // LinkMovementMethod lets the TextView deliver taps to the span's onClick. Without it
            // the link is not clickable.
            movementMethod = LinkMovementMethod.getInstance()
            
            val prefix = ContextCompat.getString(context, R.string.agreement_prefix) + " "
            val suffix = ContextCompat.getString(context, R.string.user_agreement)
            val fullText = prefix + suffix
            
            val span = SpannableString(fullText).apply {
                setSpan(
                    AgreementClickableSpan(this@AgreementLayout),
                    prefix.length,
                    this.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            
            text = span
        }

        binding.iconImage.setOnClickListener(
            ViewClickListener(this, 3)
        )
    }

    companion object {
        @JvmStatic
        fun toggleChecked(layout: AgreementLayout) {
            layout.binding.iconImage.apply {
                // Flipping isSelected is the whole toggle, because no separate checked field
                // exists.
                isSelected = !isSelected
            }
        }
    }

    fun isChecked(): Boolean = binding.iconImage.isSelected
}
