/*
 * Closes the match gift panel's parent bottom sheet whenever the posted match user differs from
 * its "matchUserId" argument, including null.
 */
package app.livecall.match

import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MatchUserObserver(val fragment: MatchGiftFragment) : Observer<Long?> {
    override fun onChanged(value: Long?) {
        if (fragment.arguments?.getLong("matchUserId") != value)
            (fragment.parentFragment as? BottomSheetDialogFragment)?.dismiss()
    }

}
