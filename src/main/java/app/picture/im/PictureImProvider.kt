/*
 * Connects an IM UI's media and audio requests to PictureSelector and to the app's audio player
 * and recorder. Each picker method stores the caller's IMContentResult under its taskId and opens
 * the camera or gallery with a sandbox file engine. The selector's result or cancel then goes
 * through notifyResult or notifyCancel, which call the stored callback and drop it. If no callback
 * is stored when a result arrives, the converted file list waits in resultsByTaskId until
 * fetchResultOnActivityRecreate takes it. The companion's dispatch helpers copy a picked file into
 * the app sandbox, can shrink oversized images, and report the new path to the selector's
 * key-value callback.
 */
package app.picture.im

import app.audio.AudioPlayer
import app.audio.AudioRecorder
import app.integration.LibraryCallbacks
import android.app.Activity
import android.content.Context
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.veldevio.sirius.SiriusApplication
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.IMFileFormat
import com.zenravan.im.android.core.base.utils.CompressUtils
import com.zenravan.im.android.ui.manager.IMFile
import com.zenravan.im.android.ui.protocol.AudioCallback
import com.zenravan.im.android.ui.protocol.IMContentResult
import com.zenravan.im.android.ui.protocol.IMProvider
import app.picture.engine.ImageEngine
import java.io.File
import java.util.ArrayList

class PictureImProvider(application: SiriusApplication) : IMProvider {
    /**
     * Pending callbacks keyed by taskId. An entry lives from a picker call until its result, its
     * cancel, or cancelCallBackByTaskId. Registering the same taskId again replaces the earlier
     * callback.
     */
    private val callbacksByTaskId = mutableMapOf<String, IMContentResult>()
    /**
     * Converted results that arrived while no callback was registered for their taskId. Each is
     * held until fetchResultOnActivityRecreate removes it.
     */
    private val resultsByTaskId = mutableMapOf<String, List<IMFile>>()

    companion object {
        // Unlike the two variants below, this has no try. A failed copy, or a null sandbox path or
        // temp path hitting the !! checks, throws to the caller and never reaches the callback.
        fun dispatchSandboxPath(
            compress: Boolean,
            maxSizeKb: Int,
            context: Context?,
            media: String?,
            szTempPath: String?,
            callback: OnKeyValueResultCallbackListener?
        ) {
            val szSandboxPath = SandboxTransformUtils.copyPathToSandbox(
                context, media,
                szTempPath
            )
            if (compress) {
                // compressIfOversized returns the sandbox path unchanged unless the file qualifies
                // and compression succeeds, so the callback always gets a usable path.
                val compressedPath = compressIfOversized(maxSizeKb, szSandboxPath!!, szTempPath!!)
                callback?.onCallback(media, compressedPath)
            } else {
                callback?.onCallback(media, szSandboxPath)
            }
        }

        fun dispatchSandboxPathSafely(
            compress: Boolean,
            maxSizeKb: Int,
            context: Context?,
            media: String?,
            szTempPath: String?,
            callback: OnKeyValueResultCallbackListener?
        ) {
            // Same as dispatchSandboxPath, but any failure is printed and the callback still gets
            // a null sandbox path for this media.
            try {
                val szSandboxPath = SandboxTransformUtils.copyPathToSandbox(
                    context, media,
                    szTempPath
                )
                if (compress) {
                    val compressedPath = compressIfOversized(maxSizeKb, szSandboxPath!!, szTempPath!!)
                    callback?.onCallback(media, compressedPath)
                } else {
                    callback?.onCallback(media, szSandboxPath)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                callback?.onCallback(media, null)
            }
        }

        fun dispatchSandboxPathChecked(
            compress: Boolean,
            maxSizeKb: Int,
            context: Context?,
            media: String?,
            szTempPath: String?,
            callback: OnKeyValueResultCallbackListener?
        ) {
            // Same as dispatchSandboxPathSafely: on any exception the callback for this media gets
            // a null sandbox path.
            try {
                val szSandboxPath = SandboxTransformUtils.copyPathToSandbox(
                    context, media,
                    szTempPath
                )
                if (compress) {
                    val compressedPath = compressIfOversized(maxSizeKb, szSandboxPath!!, szTempPath!!)
                    callback?.onCallback(media, compressedPath)
                } else {
                    callback?.onCallback(media, szSandboxPath)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                callback?.onCallback(media, null)
            }
        }

        // Calls onCancel only while a callback is still registered, then removes it. A repeated
        // cancel, or a cancel after a result for the same taskId, therefore does nothing.
        fun notifyCancel(provider: PictureImProvider, taskId: String) {
            val callbacksByTaskId = provider.callbacksByTaskId
            val initialCallback = callbacksByTaskId?.get(taskId)
            if (initialCallback != null) {
                initialCallback.onCancel()
                callbacksByTaskId.remove(taskId)
            }
        }

        // Converts each LocalMedia to an IMFile in selection order, then either delivers the list
        // or stores it for a later fetch.
        fun notifyResult(provider: PictureImProvider, taskId: String, result: ArrayList<LocalMedia>) {
            val callbacksByTaskId = provider.callbacksByTaskId
            val resultsByTaskId = provider.resultsByTaskId
            val result1 = mutableListOf<IMFile>()
            for (media in result) {
                var path = media.compressPath
                // The compressed file is preferred unless there is none or the media is flagged
                // original. For example, compressPath null gives availablePath, and so does
                // isOriginal true with a compressPath set.
                if (path == null || media.isOriginal) {
                    path = media.availablePath
                }
                result1.add(
                    IMFile(
                        path!!,
                        media.mimeType,
                        media.width,
                        media.height,
                        media.duration
                    )
                )
            }
            // Delivery happens at most once per registration because the callback is removed after
            // use. A stored result for a taskId is overwritten if another one arrives before it is
            // fetched.
            val initialCallback = callbacksByTaskId?.get(taskId)
            if (initialCallback != null) {
                initialCallback.onResult(result1)
                callbacksByTaskId.remove(taskId)
            } else {
                // No callback registered (e.g. the activity was recreated): keep the result for a later fetch
                resultsByTaskId?.put(taskId, result1.toList())
            }
        }

        // Only paths whose mimeType text contains "image" in any letter case are candidates. Any
        // other value is returned unchanged without touching the file.
        private fun compressIfOversized(
            maxSizeKb: Int, path: String,
            mimeType: String
        )
        : String {
            var path = path
            if (mimeType.lowercase().contains("image", false)) {
                val file = File(path)
                // The limit is in bytes, computed in Int arithmetic. With maxSizeKb = 500 the
                // limit is 512000, so a 600000-byte file is compressed while a 400000-byte file is
                // returned as is.
                if (file.length() > maxSizeKb * 1024) {
                    // The full path is split, and the second part of that split is split again.
                    // The two parts of the second split become the output file's name and
                    // extension.
                    val pathPair = IMCoreManager.getStorageModule()
                        .getPathsFromFullPath(path)
                    val fileNameWithExtension =
                        IMCoreManager.getStorageModule()
                            .getPathsFromFullPath(pathPair.second)
                    // The current millisecond time is placed before the name so that repeated
                    // compressions of the same file land in separate cache files, for example
                    // cacheDir/1234567890123photo.jpg.
                    val outputPath = IMCoreManager.getApp().cacheDir.path + "/" +
                        System.currentTimeMillis() + fileNameWithExtension.first +
                        "." + fileNameWithExtension.second
                    try {
                        // If compression throws, the error is printed and the original path is
                        // kept, so the caller still gets a file.
                        CompressUtils.compressSync(path, maxSizeKb * 1024, outputPath)
                        path = outputPath
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            return path
        }
    }

    /**
     * Runs once per provider, before any of the audio methods below can be called. The recorder is
     * initialized with the application passed in.
     */
    init {
        AudioPlayer.getInstance()
        AudioRecorder.initialize(application)
    }

    override fun openCamera(
        taskId: String,
        activity: Activity,
        formats: List<IMFileFormat>,
        maxSizeKb: Int,
        maxDurationSecond: Int,
        compress: Boolean,
        imContentResult: IMContentResult
    ) {
        // The callback must be registered before the selector opens, so that notifyResult and
        // notifyCancel can find it.
        callbacksByTaskId?.set(taskId, imContentResult)
        // A format list of exactly one Image or Video narrows the camera mode. Any other list,
        // such as [Image, Video] or an empty one, keeps ofAll.
        var format = SelectMimeType.ofAll()
        if (formats.size == 1) {
            if (formats.first() === IMFileFormat.Image) {
                // image only
                format = 1
            } else if (formats.first() === IMFileFormat.Video) {
                // video only
                format = 2
            }
        }
        // The same maxDurationSecond caps both recording length and selectable duration. The
        // camera engine gets this provider, the compress flag and the size limit.
        PictureSelector.create(activity)
            .openCamera(format)
            .setSandboxFileEngine(CameraSandboxFileEngine(compress, this, maxSizeKb))
            .setRecordVideoMaxSecond(maxDurationSecond)
            .setSelectMaxDurationSecond(maxDurationSecond)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    notifyResult(this@PictureImProvider, taskId, result)
                }

                override fun onCancel() {
                    notifyCancel(this@PictureImProvider, taskId)
                }
            })
    }

    override fun pick(
        taskId: String,
        activity: Activity,
        formats: List<IMFileFormat>,
        maxSizeKb: Int,
        maxDurationSecond: Int,
        compress: Boolean,
        imContentResult: IMContentResult
    ) {
        callbacksByTaskId?.set(taskId, imContentResult)
        var format = SelectMimeType.ofAll()
        if (formats.size == 1) {
            if (formats.first() === IMFileFormat.Image) {
                // image only
                format = 1
            } else if (formats.first() === IMFileFormat.Video) {
                // video only
                format = 2
            }
        }
        // The gallery hides the original-quality toggle and the camera entry. It allows GIFs,
        // previews of images and video, and mixing videos with images, and it filters out videos
        // longer than maxDurationSecond.
        PictureSelector.create(activity)
            .openGallery(format)
            .setImageEngine(ImageEngine.create())
            .setFilterVideoMaxSecond(maxDurationSecond)
            .setSelectMaxDurationSecond(maxDurationSecond)
            .setSandboxFileEngine(GallerySandboxFileEngine(compress, this, maxSizeKb))
            .isOriginalControl(false)
            .isDisplayCamera(false)
            .isGif(true)
            .isPreviewImage(true)
            .isWithSelectVideoImage(true)
            .isPreviewZoomEffect(true)
            .isPreviewFullScreenMode(false)
            .isPreviewVideo(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    notifyResult(this@PictureImProvider, taskId, result)
                }

                override fun onCancel() {
                    notifyCancel(this@PictureImProvider, taskId)
                }
            })
    }

    override fun pickImage(
        taskId: String,
        activity: Activity,
        maxSizeKb: Int,
        maxSelectNum: Int,
        compress: Boolean,
        imContentResult: IMContentResult
    ) {
        callbacksByTaskId?.set(taskId, imContentResult)
        // The gallery is limited to images and allows up to maxSelectNum of them. Sandbox copying
        // and optional compression go through ImageSandboxFileEngine.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImageEngine.create())
            .setSandboxFileEngine(ImageSandboxFileEngine(compress, this, maxSizeKb))
            .isOriginalControl(false)
            .isDisplayCamera(false)
            .isGif(true)
            .setMaxSelectNum(maxSelectNum)
            .isPreviewImage(true)
            .isWithSelectVideoImage(false)
            .isPreviewZoomEffect(true)
            .isDisplayCamera(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    notifyResult(this@PictureImProvider, taskId, result)
                }

                override fun onCancel() {
                    notifyCancel(this@PictureImProvider, taskId)
                }
            })
    }

    override fun pickVideo(
        taskId: String,
        activity: Activity,
        maxDurationSecond: Int,
        maxSelectNum: Int,
        imContentResult: IMContentResult
    ) {
        callbacksByTaskId?.set(taskId, imContentResult)
        // There is no compress or size parameter here. Sandbox copying goes through
        // LibraryCallbacks, and maxSelectNum caps both the total selection and the video count.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(ImageEngine.create())
            .setSandboxFileEngine(LibraryCallbacks())
            .setMaxSelectNum(maxSelectNum)
            .setMaxVideoSelectNum(maxSelectNum)
            .setFilterVideoMaxSecond(maxDurationSecond)
            .isDisplayCamera(true)
            .isOriginalControl(false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    notifyResult(this@PictureImProvider, taskId, result)
                }

                override fun onCancel() {
                    notifyCancel(this@PictureImProvider, taskId)
                }
            })
    }

    override fun fetchResultOnActivityRecreate(taskId: String): List<IMFile>? {
        // Removing on read means each stored result can be fetched at most once. The method
        // returns null when nothing is stored for the taskId.
        return resultsByTaskId.remove(taskId)
    }

    /**
     * The audio methods delegate to AudioPlayer.getInstance() and AudioRecorder. This provider
     * holds no audio state of its own.
     */
    override fun startPlayAudio(path: String, audioCallback: AudioCallback) =
        AudioPlayer.getInstance().startPlayAudio(path, audioCallback)

    override fun startRecordAudio(
        path: String,
        maxDurationSecond: Int,
        audioCallback: AudioCallback
    ) =
        AudioRecorder.startRecordAudio(path, maxDurationSecond, audioCallback)

    override fun stopPlayAudio() =
        AudioPlayer.getInstance().stopPlayAudio()

    override fun stopRecordAudio() =
        AudioRecorder.stopRecordAudio()

    override fun isPlayingAudio() =
        AudioPlayer.getInstance().isPlayingAudio

    override fun currentPlayingPath() =
        AudioPlayer.getInstance().currentPlayingPath

    override fun isRecordingAudio() =
        AudioRecorder.isRecordingAudio

    /**
     * The caller is not notified when its callback is dropped. A result that arrives later for
     * this taskId goes into resultsByTaskId instead, while a later cancel is ignored.
     */
    override fun cancelCallBackByTaskId(taskId: String) {
        callbacksByTaskId?.remove(taskId)
    }
}
