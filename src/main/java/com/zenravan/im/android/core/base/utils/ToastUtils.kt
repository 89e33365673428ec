/*
 * Shows a short toast from any thread, using the app object from IMCoreManager as its context.
 * Calls from other threads are posted to the main looper, since a toast made on a thread with no
 * looper throws.
 */
package com.zenravan.im.android.core.base.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.zenravan.im.android.core.IMCoreManager

object ToastUtils {

    @JvmStatic
    fun show(text: String) {
        val app = IMCoreManager.getApp()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show()
        } else {
            Handler(Looper.getMainLooper()).post { Toast.makeText(app, text, Toast.LENGTH_SHORT).show() }
        }
    }

    @JvmStatic
    fun show(resId: Int) {
        // The string is resolved on the calling thread; the string overload then handles the
        // switch to the main thread.
        show(IMCoreManager.getApp().getString(resId))
    }
}
