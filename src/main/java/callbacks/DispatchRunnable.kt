package callbacks

import com.veldevio.sirius.ui.preview.MediaPreviewActivity
import password.CreatePasswordCallback

/**
 * 按 kind 分派执行的 Runnable；kind=0 时以 null 回调结果。
 */
class DispatchRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    /**
     * Kind selects the target type. Every kind other than 0 runs
     * MediaPreviewActivity.runDeferred, so a wrong kind throws ClassCastException rather than
     * doing nothing.
     */
    override fun run() {
        when (kind) {
            // Kind 0 reports a result of null.
            0 -> {
                (target as CreatePasswordCallback).onResult(null)
            }

            else -> MediaPreviewActivity.runDeferred(target as MediaPreviewActivity)
        }
    }
}
