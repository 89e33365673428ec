/*
 * Implements a WebRTC video capturer that sends solid black I420 frames at the requested size and
 * rate from its own thread. startCapture records the format and starts a loop that builds,
 * delivers and releases one frame per period. changeCaptureFormat updates fields the loop reads on
 * its next frame. stopCapture and dispose both end the loop, wait for the thread and report the
 * stop. initialize should come first, since frames and status go only to the observer it sets.
 */
package unnamed

import android.content.Context
import org.webrtc.CapturerObserver
import org.webrtc.JavaI420Buffer
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCapturer
import org.webrtc.VideoFrame

class BlackFrameCapturer : VideoCapturer {

    private var observer: CapturerObserver? = null
    private var captureThread: Thread? = null
    @Volatile
    private var running = false

    @Volatile
    private var width = 640
    @Volatile
    private var height = 480
    @Volatile
    private var fps = 15

    override fun initialize(
        surfaceTextureHelper: SurfaceTextureHelper?,
        context: Context?,
        capturerObserver: CapturerObserver?
    ) {
        observer = capturerObserver
    }

    override fun changeCaptureFormat(width: Int, height: Int, framerate: Int) {
        this.width = width
        this.height = height
        fps = framerate
    }

    override fun startCapture(width: Int, height: Int, framerate: Int) {
        this.width = width
        this.height = height
        fps = framerate

        running = true
        captureThread = Thread {
            while (running) {
                // The frame period is recomputed each frame so rate changes apply at once; at 15
                // fps it is 1000 / 15 = 66 ms.
                val frameTimeMs = 1000L / fps
                val startTime = System.currentTimeMillis()

                // A new buffer is allocated each frame at the current size, so a format change
                // takes effect on the next frame.
                val buffer = JavaI420Buffer.allocate(this.width, this.height)

                // 填 0 = 黑色
                val yPlane = buffer.dataY
                val uPlane = buffer.dataU
                val vPlane = buffer.dataV

                // Luma 0 is black; every row is filled up to the width, and the stride skips any
                // row padding.
                for (y in 0 until buffer.height) {
                    for (x in 0 until buffer.width) {
                        yPlane.put(y * buffer.strideY + x, 0.toByte())
                    }
                }
                // Chroma planes are half size in each direction; 640x480 gives 320x240. The byte
                // -128 is 128 unsigned, the neutral chroma value, so the frame has no color.
                for (y in 0 until buffer.height / 2) {
                    for (x in 0 until buffer.width / 2) {
                        uPlane.put(y * buffer.strideU + x, (-128).toByte())
                        vPlane.put(y * buffer.strideV + x, (-128).toByte())
                    }
                }

                // Rotation 0 and a nanosecond monotonic timestamp.
                val frame = VideoFrame(buffer, 0, System.nanoTime())
                observer?.onFrameCaptured(frame)
                // The frame is released right after delivery, so an observer that keeps it must
                // retain it first.
                frame.release()

                val elapsed = System.currentTimeMillis() - startTime
                // Sleeps for the rest of the period: a frame that took 10 ms at 66 ms per frame
                // sleeps 56 ms. A frame that ran late starts the next one at once.
                val sleep = frameTimeMs - elapsed
                if (sleep > 0) {
                    try {
                        Thread.sleep(sleep)
                    } catch (e: InterruptedException) {
                        // An interrupt ends the loop even while running is still true.
                        break
                    }
                }
            }
        }.apply {
            name = "BlackFrameCapturer"
        }
        captureThread?.start()
        // Start is reported right after the thread is launched, before any frame has been
        // delivered.
        observer?.onCapturerStarted(true)
    }

    override fun stopCapture() {
        stopThread()
    }

    override fun dispose() {
        stopThread()
    }

    override fun isScreencast(): Boolean = false

    private fun stopThread() {
        // Makes a second stop a no-op, so dispose after stopCapture does not join again or report
        // the stop twice.
        if (!running) return
        running = false
        val t = captureThread
        // Joining the current thread would block forever, so a stop called from the capture thread
        // skips the wait.
        if (t !== Thread.currentThread()) {   // 防止在本线程里自己 join 自己
            try {
                t?.join()
            } catch (e: InterruptedException) {
                e.printStackTrace()
                // The interrupt flag is set again so the caller can still see it was interrupted.
                Thread.currentThread().interrupt()
            }
        }
        captureThread = null
        observer?.onCapturerStopped()
    }
}
