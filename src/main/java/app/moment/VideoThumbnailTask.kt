/*
 * Grabs a frame from each picked video, compresses it into a thumbnail in the app cache directory
 * and describes it as a video MomentResourceVo with the source path, emitting the list as one
 * Flowable item. A file whose frame cannot be read turns the whole call into a Flowable error,
 * dropping the resources built so far while indexRef keeps the numbers already used.
 */
package app.moment

import app.AppSession
import app.ContentType
import com.veldevio.sirius.repository.api.moment.vo.MomentResourceVo
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.utils.CompressUtils
import com.zenravan.im.android.ui.manager.IMFile
import io.reactivex.Flowable
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref

class VideoThumbnailTask(private val fragment: MomentPublishFragment, private val indexRef: Ref.IntRef) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any {
        val files = input as ArrayList<IMFile>
        val videos = ArrayList<MomentResourceVo>()
        val cachePath = fragment.requireContext().cacheDir.absolutePath
        for (file in files) {
            val cacheUrl = file.path
            val videoParams = CompressUtils.getVideoParams(cacheUrl, 100)
            if (videoParams == null) {
                return Flowable.error<Any>(IOException())
            }
            // Only the extension depends on whether the frame has alpha; the rest of the name
            // follows the same time, name and _thumbnail pattern.
            val bitmapExtension = if (videoParams.first.hasAlpha()) "png" else "jpeg"
            val (_, fileName) = IMCoreManager.getStorageModule().getPathsFromFullPath(cacheUrl)
            val (shortFileName, _) = IMCoreManager.getStorageModule().getFileExt(fileName)
            val thirdUrl = "$cachePath/${IMCoreManager.getSeverTime()}_${shortFileName}_thumbnail.$bitmapExtension"
            val thumbFile = File(thirdUrl)
            if (thumbFile.exists()) {
                thumbFile.delete()
            }
            thumbFile.createNewFile()
            CompressUtils.compressSync(videoParams.first, AppSession.config?.thumbMaxSize ?: 256 * 1024, thirdUrl)
            // The frame is recycled once written, so the width and height below are read back from
            // the thumbnail file instead of the bitmap.
            videoParams.first.recycle()
            val bitmapParams = CompressUtils.getBitmapAspect(thirdUrl)
            videos.add(
                MomentResourceVo(
                    thirdUrl,
                    cacheUrl,
                    ContentType.Video.value,
                    bitmapParams.first,
                    bitmapParams.second,
                    videoParams.second,
                    indexRef.element
                )
            )
            indexRef.element++
        }
        return Flowable.just(videos)
    }
}
