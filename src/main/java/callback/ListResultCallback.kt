package callback

import java.util.ArrayList

/** Hears a loaded page: the items and a flag the loader passes with them. */
interface ListResultCallback {
    fun onResult(list: ArrayList<Any?>, z: Boolean)
}
