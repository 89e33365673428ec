package app.hall

import androidx.lifecycle.Observer
import app.moment.MomentPublishFragment
import com.veldevio.sirius.repository.api.map.vo.LocationVo

/**
 * The LocationSelected event: the place picked on the location page. Kind 2 (the only one set):
 * it becomes the moment's location on the publish page.
 */
class SessionObserver(private val target: Any, private val kind: Int) : Observer<LocationVo> {
    override fun onChanged(value: LocationVo) {
        when (kind) {
            else -> MomentPublishFragment.onLocationSelected(target as MomentPublishFragment, value)
        }
    }
}
