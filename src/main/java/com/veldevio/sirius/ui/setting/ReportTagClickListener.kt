package com.veldevio.sirius.ui.setting

import app.AppSession
import co.lujun.androidtagview.TagView

class ReportTagClickListener(private val activity: ReportActivity) : TagView.b_2 {
    override fun a(position: Int) {
        val v = ReportActivity.getBinding(activity).tagContainer.i(position)
        // When g() is true, F gets tagColor(2) and f() is called. Otherwise F gets tagColor(1) and
        // k() is called.
        if (v.g()) {
            app.res.styles.F(AppSession.theme.color(2))
            v.f()
        } else {
            app.res.styles.F(AppSession.theme.color(1))
            v.k()
        }
    }
}
