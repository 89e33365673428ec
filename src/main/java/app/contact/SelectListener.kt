/*
 * Handles only the "select" action with ContactVo data: it dismisses the dialog first, then gives
 * the contact to callback, and ignores anything else.
 */
package app.contact

import app.voice.AIVoiceActionListener
import com.veldevio.sirius.repository.api.contact.vo.ContactVo

class SelectListener(private val dialog: ContactPickerDialog) : AIVoiceActionListener {

    override fun onAction(data: Any, action: String) {
        when (action) {
            "select" -> {
                val contact = (data as? ContactVo) ?: return
                dialog.dismiss()
                dialog.callback?.onContactSelected(contact)
            }
        }
    }

}
