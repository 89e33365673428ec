/*
 * Tests the video cache against a local MockWebServer under Robolectric. Two videos are registered
 * under keys, one inside a URL prefix that has a bearer token and one outside it. A listener
 * records each key's file at 100 percent. The test idles the main looper until both keys are done
 * or 10 seconds pass, then checks the file contents, the cached path, and which request carried
 * the Authorization header.
 */
package im.media

import android.app.Application
import android.os.Looper
import com.zenravan.im.android.core.base.utils.AppUtils
import mediapreview2.MediaSource
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoCacheManagerTest {

    /** A registered video lands whole under the cache's file name; only the registered prefix gets the token. */
    @Test
    fun registeredVideoIsCachedWithTokenOnlyForItsPrefix() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("video-bytes"))
        server.enqueue(MockResponse().setBody("other-bytes"))
        // Port 0 takes any free port on loopback.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val app = RuntimeEnvironment.getApplication()
        AppUtils.instance().init(app)
        VideoCacheManager.init(app)
        // The token is tied to the prefix ending in /v/, so clip.mp4 falls under it and
        // /w/other.mp4 does not.
        VideoCacheManager.putAuthToken(server.url("/v/").toString(), "tok")
        val done = mutableMapOf<String, File>()
        // Only a report of 100 percent is recorded, keyed by the name given at registration.
        VideoCacheManager.addListener { key, file, percent -> if (percent == 100) done[key] = file }

        val url = server.url("/v/clip.mp4").toString()
        VideoCacheManager.registerSource(MediaSource(url), "clip")
        val otherUrl = server.url("/w/other.mp4").toString()
        VideoCacheManager.registerSource(MediaSource(otherUrl), "other")
        val deadline = System.currentTimeMillis() + 10_000
        while (done.size < 2 && System.currentTimeMillis() < deadline) {
            // idle runs everything queued on the main looper, so callbacks posted there can
            // arrive.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("video-bytes", File(VideoCacheManager.getCachedFilePath(url)!!).readText())
        assertEquals(VideoCacheManager.getCachedFilePath(url), done["clip"]!!.absolutePath)
        assertEquals("other-bytes", done["other"]!!.readText())
        // Responses go out in enqueue order and clip got "video-bytes", so its request came first
        // and must carry the token, while the second one has none.
        assertEquals("Bearer tok", server.takeRequest().getHeader("Authorization"))
        assertNull(server.takeRequest().getHeader("Authorization"))
        server.shutdown()
    }
}
