/*
 * Resets the ViewTag stored under R.id.cmn_tag_1 on views, first creating and attaching one where
 * none exists.
 */
package app.view

import android.view.View
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.veldevio.sirius.R

object ViewTagUtils {
    fun clearTags(root: View) {
        // allViews covers the root and every descendant, while clearRecyclerTags touches only the
        // RecyclerView's direct children.
        for (child in root.allViews) {
            var tag = child.getTag(R.id.cmn_tag_1) as ViewTag?
            if (tag == null) {
                tag = ViewTag()
                child.setTag(R.id.cmn_tag_1, tag)
            }
            tag.clear()
        }
    }

    fun clearRecyclerTags(root: RecyclerView) {
        for (child in root.children) {
            var tag = child.getTag(R.id.cmn_tag_1) as ViewTag?
            if (tag == null) {
                tag = ViewTag()
                child.setTag(R.id.cmn_tag_1, tag)
            }
            tag.clear()
        }
    }
}
