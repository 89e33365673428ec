package com.veldevio.sirius.ui.setting

import app.AppSession
import co.lujun.androidtagview.TagView

class HelpTagClickListener(private val activity: HelpActivity) : TagView.b_2 {
    override fun a(position: Int) {
        val v = HelpActivity.getBinding(activity).tagContainer.i(position)
        // Both branches pass tagColor(1) to F. Only the call on the tag differs: f() when g() is
        // true, otherwise k().
        if (v.g()) {
            app.res.styles.F(AppSession.theme.color(1))
            v.f()
        } else {
            app.res.styles.F(AppSession.theme.color(1))
            v.k()
        }
    }
}
