/*
 * Adds camera capture, media picking and upload of the chosen file to BaseLocationFragment.
 * takePhoto and pickMedia store a time-based pickTaskId and hand the media provider a callback
 * that feeds the result into uploadAvatar. uploadAvatar clears the task id and starts a
 * FileUploader. The task id is saved with the instance state, so a recreated fragment can fetch a
 * result that came in meanwhile. onDestroyView is final, so subclasses cannot skip cancelling the
 * pending provider callback and the uploader.
 */
package app.chat.message

import com.zenravan.im.android.core.IMFileFormat

import android.os.Bundle
import android.view.View
import appendix.FileUploader
import com.zenravan.im.android.ui.manager.IMFile
import com.zenravan.im.android.ui.manager.IMUIManager

abstract class BaseMediaPickFragment : BaseLocationFragment() {

    /**
     * Non-null from the start of a pick until its result reaches uploadAvatar.
     */
    private var pickTaskId: String? = null

    private var uploadTask: FileUploader? = null

    open fun onUploadSuccess(
        bundleOf: String
    ) {}

    fun uploadAvatar(list: List<IMFile?>) {
        // Cleared even when the list is empty, so a finished task is neither saved nor cancelled
        // later.
        pickTaskId = null
        // Only the first file is uploaded; an empty list or a null first entry uploads nothing.
        val keyName = list.firstOrNull() ?: return
        val avatarFile = keyName.path
        // Cancels any earlier uploader before replacing it. The current one is cancelled in
        // onDestroyView.
        uploadTask?.cancel()
        uploadTask = FileUploader("group_avatar", avatarFile, ViewModelHandlers(this))
        val keyNames = uploadTask ?: return
        keyNames.upload()
    }

    fun takePhoto(list: List<IMFileFormat>) {
        val keyNames = CameraResultCallback(this)
        // A timestamp in milliseconds serves as the task id, so two picks started in the same
        // millisecond would share it.
        pickTaskId = System.currentTimeMillis().toString()
        val keyNames1 = IMUIManager.mediaProvider

        if (keyNames1 != null) {
            val keyName = pickTaskId ?: ""
            val keyTyped = requireActivity()
            val keyName1 = true
            val keyName2 = 600
            keyNames1.openCamera(keyName, keyTyped, list, 200, keyName2, keyName1, keyNames)
        }
    }

    fun pickMedia(list: List<IMFileFormat>) {
        val keyNames = PickResultCallback(this)
        pickTaskId = System.currentTimeMillis().toString()
        val keyNames1 = IMUIManager.mediaProvider

        if (keyNames1 != null) {
            val keyName = pickTaskId ?: ""
            val keyTyped = requireActivity()
            val keyName1 = true
            val keyName2 = 600
            keyNames1.pick(keyName, keyTyped, list, 200, keyName2, keyName1, keyNames)
        }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        val keyName = pickTaskId
        if (keyName != null) {
            val keyNames = IMUIManager.mediaProvider

            if (keyNames != null) {
                keyNames.cancelCallBackByTaskId(keyName)
            }
        }

        val keyNames1 = uploadTask
        if (keyNames1 != null) {
            keyNames1.cancel()
        }
    }

    override fun onSaveInstanceState(
        bundleOf: Bundle
    ) {
        super.onSaveInstanceState(bundleOf)
        // When no pick is pending this stores null, and onViewCreated then skips recovery.
        bundleOf.putString("pickMediaTaskId", pickTaskId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val keyNames1: String? = savedInstanceState?.getString("pickMediaTaskId")
        if (keyNames1 != null) {
            val keyNames2 = IMUIManager.mediaProvider
            // A recovered result goes straight to uploadAvatar, just as a live result would.
            val keyName = keyNames2?.fetchResultOnActivityRecreate(keyNames1)
            if (keyName != null) {
                uploadAvatar(keyName)
            }
        }
    }
}
