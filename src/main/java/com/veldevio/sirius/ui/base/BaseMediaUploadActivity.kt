/*
 * Lets a screen pick or shoot media through the IM media provider and upload the first selected
 * file to the subclass's directory. Each pick is tagged with a timestamp task id. The id is saved
 * in onSaveInstanceState so that a recreated activity can fetch the finished result in onCreate
 * and start the upload. The permission request leads to pickMedia, and the source dialog leads to
 * the camera or the picker. onDestroy cancels the provider callback for the current id and any
 * running upload.
 */
package com.veldevio.sirius.ui.base

import android.os.Bundle
import androidx.core.content.ContextCompat
import appendix.FileUploader
import app.chat.message.MediaUploadAction
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.base.IPermission
import app.permission.PermissionCache
import app.ui.dialog.ListBottomSheet
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.lantaRia.LantaRiaImportActivity
import com.zenravan.im.android.core.IMFileFormat
import com.zenravan.im.android.ui.manager.IMFile
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.IMProvider

abstract class BaseMediaUploadActivity: BaseShareActivity() {

    companion object {
        @JvmStatic
        fun openCameraForMedia(
            activity: BaseMediaUploadActivity,
            accept: List<IMFileFormat>
        ) {
            // A new id per call replaces the previous one, so only the latest request is saved or
            // cancelled. The id is set even when no provider exists, in which case nothing opens.
            activity.pickTaskId = System.currentTimeMillis().toString()
            val callback = MediaUploadCallbackAlt(activity)
            val provider: IMProvider? = IMUIManager.getMediaProvider()

            if (provider != null) {
                provider.openCamera(
                    activity.pickTaskId!!,
                    activity,
                    accept,
                    activity.getMaxSelectCount() ?: 200,
                    600,
                    activity !is LantaRiaImportActivity,
                    callback
                )
            }
        }

        fun showMediaSourceDialog(
            activity: BaseMediaUploadActivity,
        ) {
            // This dialog offers images only. The take-photo label is passed to the action along
            // with the list it belongs to.
            val accept = listOf(IMFileFormat.Image)

            val takePhoto = ContextCompat.getString(activity, R.string.take_photo)
            val sourceList = listOf(
                takePhoto,
                ContextCompat.getString(activity, R.string.select_from_album),
            )
            ListBottomSheet.Launcher.show(
                activity,
                sourceList,
                null,
                MediaUploadAction(
                    takePhoto,
                    activity,
                    accept
                )
            )
        }

        fun pickMedia(
            activity: BaseMediaUploadActivity,
            accept: List<IMFileFormat>
        ) {
            activity.pickTaskId = System.currentTimeMillis().toString()
            val callback = MediaUploadCallback(activity)
            val provider: IMProvider? = IMUIManager.getMediaProvider()

            if (provider != null) {
                provider.pick(
                    activity.pickTaskId!!,
                    activity,
                    accept,
                    activity.getMaxSelectCount() ?: 200,
                    600,
                    activity !is LantaRiaImportActivity,
                    callback
                )
            }
        }
    }
    abstract fun getUploadDirectory(): String
    /**
     * Returning null lets the pickers use their default of 200.
     */
    abstract fun getMaxSelectCount(): Int?

    private var uploadTask: FileUploader? = null
    private var pickTaskId: String? = null

    /**
     * This hook is empty by default; subclasses override it to receive the result of an upload
     * started here.
     */
    open fun onMediaUrlSelected(url: String) {
    }

    /** Offers camera or album for one image; the uploaded image arrives in onMediaUrlSelected. */
    fun showMediaSourceDialog() {
        showMediaSourceDialog(this)
    }

    fun startUpload(
        uploadedMediaList: List<IMFile>
    ) {
        // An empty list is ignored. Otherwise only the first file is uploaded, and the new
        // uploader replaces the stored one, so onDestroy cancels only the latest.
        if (uploadedMediaList.isNotEmpty()) {
            val mediaUrl = uploadedMediaList.first().path
            val directory = getUploadDirectory()
            uploadTask = FileUploader(
                directory,
                mediaUrl,
                UploadProgressCallback(
                    this
                )
            )
            uploadTask?.upload()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val taskId = savedInstanceState
            ?.getString("pickMediaTaskId")

        // The key must match the one written in onSaveInstanceState. The provider may return null
        // when there is no result for that id, and then nothing is uploaded.
        if (taskId != null) {
            //这是activity轻量重建
            val result = IMUIManager.getMediaProvider()
                ?.fetchResultOnActivityRecreate(taskId)
            if (result != null) {
                startUpload(result)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()

        pickTaskId?.let {
            // Drops the provider's callback for the last pick, so a late result doesn't reach this
            // destroyed instance.
            IMUIManager.getMediaProvider()?.cancelCallBackByTaskId(it)
        }

        uploadTask?.cancel()
    }

    protected override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes null when no pick was started, which makes onCreate skip the restore path.
        outState.putString("pickMediaTaskId", pickTaskId)
    }

    /**
     * Video and image read permissions are requested together. The picker opens only when the
     * library reports a full grant; a partial grant or a denial shows the denied toast.
     */
    fun requestMediaPermissions(accept: List<IMFileFormat>) {
        val permissions = ArrayList<IPermission>()
        permissions.add(PermissionCache.getReadMediaVideoPermission())
        permissions.add(PermissionCache.getReadMediaImagesPermission())

        val request = XXPermissions.with(this)
        request.permissions(permissions)
        request.request(object : OnPermissionCallback{
            override fun onDenied(
                permissions: ArrayList<IPermission>,
                never: Boolean
            ) {
                showToastByResId(R.string.permission_denied)
            }

            override fun onGranted(
                permissions: ArrayList<IPermission>,
                granted: Boolean
            ) {
                if (granted) {
                    pickMedia(this@BaseMediaUploadActivity, accept)
                } else {
                    showToastByResId(R.string.permission_denied)
                }
            }
        })
    }
}
