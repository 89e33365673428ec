package com.veldevio.sirius.ui.setting

import app.AppSession
import co.lujun.androidtagview.TagView

class HelpTagClickListener(private val activity: HelpActivity) : TagView.OnTagClickListener {
    override fun onTagClick(position: Int) {
        val v = HelpActivity.getBinding(activity).tagContainer.getTagView(position)
        // Both branches set text colour tagColor(1). Only the call on the tag differs: deselect
        // when it is selected, otherwise select.
        if (v.getIsViewSelected()) {
            v.setTagTextColor(AppSession.theme.color(1))
            v.deselectView()
        } else {
            v.setTagTextColor(AppSession.theme.color(1))
            v.selectView()
        }
    }
}
