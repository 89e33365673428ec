package com.veldevio.sirius.ui.call.layout

import android.view.View

/** The calling bar's first button hangs up. */
class DeviceClickListener(private val layout: CallingLayout) : View.OnClickListener {
    override fun onClick(v: View?) {
        layout.onHangupCall()
    }
}

/** The request bar's first button (RequestCallLayout.onHeaderClick). */
class HeaderClickListener(private val layout: RequestCallLayout) : View.OnClickListener {
    override fun onClick(v: View?) {
        RequestCallLayout.onHeaderClick(layout)
    }
}
