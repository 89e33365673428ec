/*
 * Shows a loading popup on the XPopup base view, drawing its colours from the current AppSession
 * theme. onCreate gives the background 6-unit rounded corners and colours the text and spinner.
 * destroy reports a screen-off state to the spinner once the popup is torn down. The overrides are
 * final, so subclasses cannot change the layout or this setup.
 */
package com.veldevio.sirius.ui.base.loading

import android.content.Context
import android.view.View
import android.widget.TextView
import app.AppSession
import com.github.ybq.android.spinkit.SpinKitView
import com.lxj.xpopup.core.BasePopupView
import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.extension.setShape

open class PopupLoading(context: Context) : BasePopupView(context) {

    final override fun getInnerLayoutId(): Int {
        return R.layout.popup_loading_view
    }

    final override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.loading_back).setShape(
            AppSession.theme.backgroundColor(1),
            floatArrayOf(6f, 6f, 6f, 6f),
            false
        )
        findViewById<TextView>(R.id.loadingTextView).setTextColor(AppSession.theme.textColor(1))
        findViewById<SpinKitView>(R.id.loading).setColor(AppSession.theme.textColor(1))
    }

    final override fun destroy() {
        super.destroy()
        // Runs after super.destroy and passes SCREEN_STATE_OFF to the spinner view.
        findViewById<SpinKitView>(R.id.loading).onScreenStateChanged(View.SCREEN_STATE_OFF)
    }

}
