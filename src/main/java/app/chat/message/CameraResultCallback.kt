/*
 * Passes the camera outcome to the fragment: cancelling shows the message_cancel toast, and a
 * result goes to uploadAvatar, which uploads only the first file.
 */
package app.chat.message

import com.veldevio.sirius.R
import com.zenravan.im.android.ui.manager.IMFile
import com.zenravan.im.android.ui.protocol.IMContentResult

class CameraResultCallback(
    private val callbackClass: BaseMediaPickFragment
) : IMContentResult {

    override fun onCancel() {
        callbackClass.showMessageRes(R.string.message_cancel)
    }

    override fun onResult(result: List<IMFile>) {
        callbackClass.uploadAvatar(result)
    }
}
