/*
 * Sets up a publisher's render view when run: it binds the renderer to the engine's shared EGL
 * context, then applies aspect-balanced scaling, keeps the screen on and enables rendering.
 */
package rtc

import com.veldevio.sirius.module.livecall.engine.cloudflare.view.RTCVideoRenderView
import app.integration.WebRTCEngine
import org.webrtc.RendererCommon

class RendererSetupTask(val modelObject: RtcPublisher) : Runnable {
    override fun run() {
        val renderer = modelObject.getRenderer()
        val eglCtx = WebRTCEngine.getInstance().eglBaseContext
        RTCVideoRenderView.initRenderer(renderer, eglCtx)
        modelObject.getRenderer().applyScalingType(RendererCommon.ScalingType.SCALE_ASPECT_BALANCED)
        modelObject.getRenderer().setKeepScreenOn(true)
        modelObject.getRenderer().setRenderingEnabled(true)
    }
}
