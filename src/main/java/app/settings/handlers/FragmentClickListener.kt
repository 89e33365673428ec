package app.settings.handlers

import android.view.View
import app.plot.ui.AIVoiceSelectFragment

/**
 * Click listener of a fragment's view; kind picks the action. Kind 13: the AI voice sheet's
 * "default voice" button (no voice chosen, the sheet closes).
 */
class FragmentClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            13 -> AIVoiceSelectFragment.useDefaultVoice(target as AIVoiceSelectFragment)
        }
    }
}
