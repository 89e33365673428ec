/*
 * Runs ApiClient against a MockWebServer on loopback. Each test queues canned responses,
 * initialises the client with a token, builds a Retrofit service on the server's URL, calls it,
 * and then reads back the requests the server recorded. Together the tests cover the token header
 * and a later token change, an empty reply to a Void call, the mapping of a code/msg error body,
 * and Retrofit's check of every method of the listed API interfaces.
 */
package app.auth

import android.app.Application
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.veldevio.sirius.repository.api.aiapi.vo.DeleteApiReq
import unnamed.AiApiService
import api.aichat.AiChatApi
import api.audittask.AuditTaskApi
import api.map.MapApi
import api.match.MatchApi
import api.moment.MomentTagApi
import app.contact.api.ContactApi
import app.feedback.FeedbackApi
import app.livecall.LiveCallApi
import app.share.api.ShareCodeApi
import appendix.AppendixApi
import liveapi.LiveApi
import task.TaskApi
import java.net.InetAddress
import com.zenravan.im.android.core.exception.CodeMsgException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientTest {
    /**
     * JUnit makes a new test instance for each test method, so every test gets its own server and
     * request queue.
     */
    private val server = MockWebServer()

    @Before
    fun start() {
        // Port 0 lets the system choose a free port, and server.url then carries that port into
        // the service's base URL.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    @After
    fun stop() {
        server.shutdown()
    }

    @Test
    fun serviceSendsTokenAndParsesResponse() {
        // MockWebServer serves queued responses first in, first out: the first call gets the
        // one-entry list and the second call gets the empty one.
        server.enqueue(MockResponse().setBody("""{"apis":[{"id":7,"name":"Echo","description":"d","price":3,"success_count":2}]}"""))
        server.enqueue(MockResponse().setBody("""{"apis":[]}"""))
        ApiClient.init(RuntimeEnvironment.getApplication(), "token-1")
        val api = ApiClient.createService(AiApiService::class.java, server.url("/").toString())

        val res = api.queryApi(1, "chat").blockingFirst()
        val first = server.takeRequest()
        assertEquals("token-1", first.getHeader("Token"))
        // The recorded path shows the query as it went out, with api_type before business.
        assertEquals("/ai_api?api_type=1&business=chat", first.path)
        assertEquals(7L, res.apis!![0].id)
        assertEquals("Echo", res.apis!![0].name)

        // A token set after the service was built reaches its next request.
        ApiClient.updateToken("token-2")
        assertEquals(0, api.queryApi(1, null).blockingFirst().apis!!.size)
        assertEquals("token-2", server.takeRequest().getHeader("Token"))
    }

    @Test
    fun voidCallPostsBodyAndCompletes() {
        server.enqueue(MockResponse())
        ApiClient.init(RuntimeEnvironment.getApplication(), "token-1")
        val api = ApiClient.createService(AiApiService::class.java, server.url("/").toString())

        // An empty answer to a Void call completes without a value and without an error.
        api.deleteApi(DeleteApiReq(5)).test().await().assertNoErrors().assertNoValues().assertComplete()
        val request = server.takeRequest()
        assertEquals("/ai_api/delete", request.path)
        // The request body is the request object serialised to JSON, containing only its id.
        assertEquals("{\"id\":5}", request.body.readUtf8())
    }

    @Test
    fun serverErrorCodeBecomesCodeMsgException() {
        // The code error dialogs (BaseActivity.handleCodeError) open on a CodeMsgException with the server's code.
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"code":400104,"msg":"no coins"}"""))
        // This plain-text 502 is left in the queue for the second call below.
        server.enqueue(MockResponse().setResponseCode(502).setBody("bad gateway"))
        ApiClient.init(RuntimeEnvironment.getApplication(), "token-1")
        val api = ApiClient.createService(AiApiService::class.java, server.url("/").toString())

        // single() fails unless there was exactly one error, and the cast fails if that error is
        // of any other type.
        val error = api.queryApi(1, null).test().await().errors().single() as CodeMsgException
        assertEquals(400104, error.code)
        assertEquals("no coins", error.msg)
        // An error without the {"code","msg"} body stays Retrofit's HttpException.
        api.queryApi(1, null).test().await().assertError(retrofit2.HttpException::class.java)
    }

    @Test
    fun everyApiMethodIsAValidRetrofitMethod() {
        ApiClient.init(RuntimeEnvironment.getApplication(), "token-1")
        val apis = listOf(
            AiApiService::class.java, AiChatApi::class.java, AuditTaskApi::class.java, MapApi::class.java,
            MatchApi::class.java, MomentTagApi::class.java, ContactApi::class.java, FeedbackApi::class.java,
            LiveCallApi::class.java, ShareCodeApi::class.java, AppendixApi::class.java, LiveApi::class.java,
            TaskApi::class.java
        )
        for (api in apis) {
            val service = ApiClient.createService(api, server.url("/").toString())
            for (method in api.declaredMethods) {
                // Method.invoke cannot unbox null into a primitive parameter, so long and int
                // parameters get boxed zeros and every other parameter gets null.
                val args = method.parameterTypes.map {
                    when (it.name) {
                        "long" -> java.lang.Long.valueOf(0L)
                        "int" -> Integer.valueOf(0)
                        else -> null
                    }
                }.toTypedArray()
                // Retrofit reads a method's annotations when it is called; a wrong one throws here.
                method.invoke(service, *args)
            }
        }
        // A count of zero shows that invoking each method only built its call; none of them sent
        // anything to the server.
        assertEquals(0, server.requestCount)
    }
}
