/*
 * Turns picked files into CommentResourceVo entries, each holding a compressed thumbnail path in
 * the app cache and the original path. The work runs synchronously inside invoke: every file is
 * compressed before the whole list is wrapped in one Flowable. Entries are numbered from a shared
 * counter, so indices keep increasing across calls that share the same IntRef.
 */
package app.comment

import io.reactivex.Flowable
import app.AppSession
import app.ContentType
import com.veldevio.sirius.repository.api.comment.CommentResourceVo
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.utils.CompressUtils
import com.zenravan.im.android.ui.manager.IMFile
import java.io.File
import kotlin.jvm.internal.Ref

internal class ThumbnailGenerator(
    private val owner: CommentReplyFragment,
    private val indexCounter: Ref.IntRef
) : (ArrayList<IMFile>) -> Flowable<ArrayList<CommentResourceVo>> {

    override fun invoke(files: ArrayList<IMFile>): Flowable<ArrayList<CommentResourceVo>> {
        val commentResourceList: ArrayList<CommentResourceVo> = arrayListOf()
        val cacheFolder =
            owner.requireContext().cacheDir.absolutePath
        files.iterator().forEach {
            val originPath = it.path
            val uri = IMCoreManager.getStorageModule().getPathsFromFullPath(originPath).second
            val fileNameAndExtension = IMCoreManager.getStorageModule().getFileExt(uri)
            val timestamp = IMCoreManager.getSeverTime()
            // The path combines the server time with the two parts returned by getFileExt. Any
            // file already at that path is deleted and recreated before compression writes into
            // it.
            val thumbnailPath =
                "$cacheFolder/${timestamp}_${fileNameAndExtension.first}_thumbnail.${fileNameAndExtension.second}"
            val thumbnail = File(thumbnailPath)
            if (thumbnail.exists()) thumbnail.delete()
            thumbnail.createNewFile()

            // Falls back to 256 * 1024 = 262144 when the configured value is unavailable.
            val maxSize = AppSession.config?.thumbMaxSize ?: (256 * 1024)
            CompressUtils.compressSync(originPath, maxSize, thumbnailPath)
            // Missing width or height is stored as 0. The entry takes the counter's current value,
            // and the counter is incremented afterwards.
            val commentResourceVo = CommentResourceVo(
                thumbnailPath,
                originPath,
                ContentType.Image.value,
                it.width ?: 0,
                it.height ?: 0,
                0,
                indexCounter.element
            )
            commentResourceList.add(commentResourceVo)
            indexCounter.element++

        }
        return Flowable.just(commentResourceList)
    }
}
