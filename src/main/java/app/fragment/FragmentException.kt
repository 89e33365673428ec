/*
 * Unchecked exception that carries the Fragment it concerns, for handlers to read.
 */
package app.fragment

import androidx.fragment.app.Fragment

abstract class FragmentException(private val fragment: Fragment, message: String?) : RuntimeException(message) {

    fun getFragment(): Fragment {
        return fragment
    }
}
