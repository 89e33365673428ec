package com.veldevio.sirius.ui.setting

import app.AppSession
import co.lujun.androidtagview.TagView

class ReportTagClickListener(private val activity: ReportActivity) : TagView.OnTagClickListener {
    override fun onTagClick(position: Int) {
        val v = ReportActivity.getBinding(activity).tagContainer.getTagView(position)
        // A selected tag gets text colour tagColor(2) and is deselected. Otherwise it gets
        // tagColor(1) and is selected.
        if (v.getIsViewSelected()) {
            v.setTagTextColor(AppSession.theme.color(2))
            v.deselectView()
        } else {
            v.setTagTextColor(AppSession.theme.color(1))
            v.selectView()
        }
    }
}
