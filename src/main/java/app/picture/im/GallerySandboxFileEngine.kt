package app.picture.im

import android.content.Context
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener

/**
 * PictureSelector's copy into the app sandbox for each item picked from the gallery (a failure is only logged): the file is copied and, with
 * [compress], shrunk to at most [maxSizeKb] before its path is handed back.
 */
class GallerySandboxFileEngine(
    private val compress: Boolean,
    private val provider: PictureImProvider,
    private val maxSizeKb: Int
) : UriToFileTransformEngine {
    override fun onUriToFileAsyncTransform(
        context: Context?,
        srcPath: String?,
        mineType: String?,
        call: OnKeyValueResultCallbackListener?
    ) {
        PictureImProvider.dispatchSandboxPathSafely(compress, maxSizeKb, context, srcPath, mineType, call)
    }
}
