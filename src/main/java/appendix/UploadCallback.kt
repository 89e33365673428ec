/*
 * Finishes an upload for FileUploader. A network failure or a non-2xx status reports progress 0
 * with an exception, while success closes the response and reports progress 100 with res.uploadKey
 * as the message.
 */
package appendix

import com.veldevio.sirius.repository.api.appendix.vo.PostAppendixParamsRes
import com.zenravan.im.android.core.exception.CodeMsgException
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class UploadCallback(
    private val uploader: FileUploader,
    private val res: PostAppendixParamsRes
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        uploader.reportError(0, null, e)
    }

    override fun onResponse(call: Call, response: Response) {
        val successful = response.isSuccessful
        if (successful) {
            response.close()
            val uploadKey = res.uploadKey
            uploader.reportError(100, uploadKey, null)
        } else {
            // The error body text becomes the exception message, or "unknown" when there is no
            // body.
            val msg = response.body?.string() ?: "unknown"
            uploader.reportError(0, null, CodeMsgException(response.code, msg))
        }
    }
}
