/*
 * A callback function whose work depends on the type code given when it is built. Type 0 passes an
 * identified language on to LanguageTranslator. Any other type makes compressed thumbnail copies
 * of picked files for a MomentDetailFragment and returns the resulting comment resources wrapped
 * in a Flowable.
 */
package app.services

import io.reactivex.Flowable
import app.ContentType
import app.moment.MomentDetailFragment
import com.veldevio.sirius.repository.api.comment.CommentResourceVo
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.utils.CompressUtils
import com.zenravan.im.android.ui.manager.IMFile
import java.io.File
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * target, arg and data are cast to the types each branch expects, so a mismatched combination
 * throws ClassCastException.
 */
class ThumbnailTask(private val target: Any, private val arg: Serializable, private val type: Int) : (Any?) -> Any? {

    override fun invoke(data: Any?): Any? {
        when (type) {
            0 -> {
                val language = data as String
                return LanguageTranslator.onLanguageIdentified(target as LanguageTranslator, arg as String, language)
            }
            else -> {
                val thisFragment = target as MomentDetailFragment
                // The shared counter goes up once per file, so resources get consecutive indexes
                // and the caller sees the next free index afterwards.
                val index = arg as Ref.IntRef
                val files = data as ArrayList<IMFile>
                val items = ArrayList<CommentResourceVo>()
                val cacheDir = thisFragment.requireContext().cacheDir
                val cachePath = cacheDir.absolutePath
                files.forEach {
                    val path = it.path
                    val pair1 = IMCoreManager.getStorageModule().getPathsFromFullPath(path)
                    val pair2 = IMCoreManager.getStorageModule().getFileExt(pair1.second)
                    // Server time, base name and extension together name the cached thumbnail.
                    val thumbnailPath = "$cachePath/${IMCoreManager.getSeverTime()}_${pair2.first}_thumbnail.${pair2.second}"
                    val file = File(thumbnailPath)
                    // Deleting and recreating the file leaves an empty target before compression
                    // writes into it.
                    if (file.exists()) {
                        file.delete()
                    }
                    file.createNewFile()
                    CompressUtils.compressSync(path, 1536 * 52, thumbnailPath)
                    items.add(
                        CommentResourceVo(thumbnailPath, path, ContentType.Image.value, it.width ?: 0, it.height ?: 0, 0, index.element)
                    )
                    index.element++
                }
                return Flowable.just(items)
            }
        }
    }
}
