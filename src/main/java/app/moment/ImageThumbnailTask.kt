/*
 * Compresses each picked image into a thumbnail file in the app cache directory and describes it
 * as an image MomentResourceVo holding both the thumbnail and source paths, emitting the whole
 * list as one Flowable item. The shared indexRef numbers resources in order and keeps counting
 * across calls that use the same ref.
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
import kotlin.jvm.internal.Ref

class ImageThumbnailTask(private val fragment: MomentPublishFragment, private val indexRef: Ref.IntRef) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any {
        val files = input as ArrayList<IMFile>
        val images = ArrayList<MomentResourceVo>()
        val cachePath = fragment.requireContext().cacheDir.absolutePath
        for (file in files) {
            val cacheUrl = file.path
            val (_, fileName) = IMCoreManager.getStorageModule().getPathsFromFullPath(cacheUrl)
            val (shortFileName, fileExt) = IMCoreManager.getStorageModule().getFileExt(fileName)
            // Server time prefixes the name, so with cache dir /c, time 1000 and name parts photo
            // and jpg the thumbnail goes to /c/1000_photo_thumbnail.jpg.
            val thirdUrl = "$cachePath/${IMCoreManager.getSeverTime()}_${shortFileName}_thumbnail.$fileExt"
            val thumbFile = File(thirdUrl)
            if (thumbFile.exists()) {
                thumbFile.delete()
            }
            thumbFile.createNewFile()
            // Without a configured limit the size cap is 256 * 1024 = 262144.
            CompressUtils.compressSync(cacheUrl, AppSession.config?.thumbMaxSize ?: 256 * 1024, thirdUrl)
            images.add(MomentResourceVo(thirdUrl, cacheUrl, ContentType.Image.value, file.width ?: 0, file.height ?: 0, 0, indexRef.element))
            indexRef.element++
        }
        // Wrapped in a Flowable for the caller to flatten.
        return Flowable.just(images)
    }
}
