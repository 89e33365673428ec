/*
 * Hides the soft keyboard for a view or an activity, where the activity overload picks a view and
 * passes it to the view overload.
 */
package com.zenravan.im.android.core.base.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object IMKeyboardUtils {

    @JvmStatic
    fun hideSoftInput(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideSoftInput(activity: Activity?) {
        // Falls back to the decor view when nothing has focus, and returns without doing anything
        // for a null activity or a missing window.
        val view = activity?.currentFocus ?: activity?.window?.decorView ?: return
        hideSoftInput(view)
    }
}
