package app.hall

import androidx.lifecycle.Observer
import app.moment.MomentPublishFragment
import com.veldevio.sirius.repository.api.moment.vo.TagVo

/**
 * The MomentTagSelected event: the tags picked on the tag page. Kind 1 (the only one set): they
 * become the moment's tags on the publish page.
 */
class TagSelectedObserver(private val target: Any, private val kind: Int) : Observer<List<TagVo>> {
    override fun onChanged(value: List<TagVo>) {
        when (kind) {
            else -> MomentPublishFragment.onTagsSelected(target as MomentPublishFragment, value)
        }
    }
}
