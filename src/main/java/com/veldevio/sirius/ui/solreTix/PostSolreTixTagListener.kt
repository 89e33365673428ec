/*
 * Opens the activity's media source dialog when the "input" tag is selected and ignores every
 * other tag.
 */
package com.veldevio.sirius.ui.solreTix

import app.ui.tag.TagListener

internal class PostSolreTixTagListener(
  private val activity: PostSolreTixActivity
) : TagListener {
  override fun onTagSelected(tag: String) {
    if (tag == "input") {
      activity.showMediaSourceDialog()
    }
  }
}
