package standin

import android.app.Application
import api.aichat.AiChatApi
import api.map.MapApi
import app.auth.ApiClient
import app.contact.api.ContactApi
import app.share.api.ShareCodeApi
import appendix.AppendixApi
import com.google.gson.JsonParser
import com.veldevio.sirius.repository.api.aiapi.vo.AddAIApiReq
import com.veldevio.sirius.repository.api.aichat.vo.ResendReq
import com.veldevio.sirius.repository.api.appendix.vo.PostAppendixParamsReq
import com.veldevio.sirius.repository.api.contact.vo.ContactSessionCreateVo
import com.veldevio.sirius.repository.api.contact.vo.FollowVo
import com.veldevio.sirius.repository.api.share.vo.GenShareCodeReq
import com.zenravan.im.android.core.api.internal.DefaultIMApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.zenravan.im.android.core.exception.CodeMsgException
import unnamed.AiApiService

/** The backend stand-in driven through the app's own API interfaces. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendStandInTest {
    /**
     * The backend address, taken from the "user" entry of the map that StandIns.start returns;
     * paths are appended straight to it, so it has to end with a slash, as the check on url +
     * "share/" shows.
     */
    private lateinit var url: String
    /**
     * Sent as the "Token" header on every raw call, and it selects Ann's user id through userIdOf.
     */
    private lateinit var annToken: String

    /**
     * The order matters: StandIns.start runs first because StandIns.backend is dereferenced with
     * !! right after it, and ApiClient.init comes last because it needs the token that addUser
     * returns.
     */
    @Before
    fun start() {
        url = StandIns.start().getValue("user")
        annToken = StandIns.backend!!.addUser("ann", "secret", "Ann")
        // Services from createService get no token of their own, so the tests rely on this call to
        // make them act as Ann.
        ApiClient.init(RuntimeEnvironment.getApplication(), annToken)
    }

    @After
    fun stop() = StandIns.stop()

    @Test
    fun followedContactGetsAChatSessionOnTheImServerAndSelfFollowIsRefused() {
        // Ann follows Bob, and the resulting session has to be known to both the backend and the
        // IM server.
        val api = ApiClient.createService(ContactApi::class.java, url)
        val ann = StandIns.backend!!.userIdOf(annToken)!!
        val bob = StandIns.backend!!.userIdOf(StandIns.backend!!.addUser("bob", "pw", "Bob"))!!
        api.follow(FollowVo(ann, bob)).blockingSubscribe()
        val session = api.createContactSession(ContactSessionCreateVo(ann, bob)).blockingFirst()
        assertEquals(bob, session.entityId)
        val contact = api.queryContactByUserId(bob).blockingFirst().contact!!
        // A relation of 1 and a sessionId equal to the one just created show that following and
        // the session are stored on the same contact.
        assertEquals(1, contact.relation)
        assertEquals(session.id, contact.sessionId)
        // Checks the IM server rather than the backend, with the IM address read from the
        // sirius.url.msg system property, so the session has to exist on both servers.
        assertEquals(bob, DefaultIMApi(annToken, System.getProperty("sirius.url.msg")).querySession(ann, session.id).blockingFirst().entityId)

        val e = codeError { api.follow(FollowVo(ann, ann)).blockingSubscribe() }
        assertEquals("You cannot follow yourself", e.msg)
    }

    @Test
    fun characterAnswersFromWhatItWasToldAndAPlainChatIsRefused() {
        val http = OkHttpClient()
        // Posts JSON as Ann and parses the body as a JSON object; use closes the response.
        fun post(path: String, json: String) = http.newCall(Request.Builder().url(url + path).header("Token", annToken)
            .post(json.toRequestBody("application/json".toMediaType())).build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        val entity = post("smart_entity", """{"nickname":"Luna","description":"a moon spirit"}""").getAsJsonObject("smart_entity").get("id").asLong
        // Reads the session id from the "s_id" field of the "session" object.
        val session = post("smart_entity/session", """{"entity_id":$entity}""").getAsJsonObject("session").get("s_id").asLong

        val api = ApiClient.createService(AiChatApi::class.java, url)
        api.resend(ResendReq(session, emptyList(), "where do the tides come from")).blockingSubscribe()
        val ann = StandIns.backend!!.userIdOf(annToken)!!
        // Takes the last of Ann's latest ten messages (starting at 0), which has to be the
        // character's reply to the resend.
        val reply = DefaultIMApi(annToken, System.getProperty("sirius.url.msg")).queryLatestMessages(ann, 0, 10).blockingFirst().last()
        // The body is passed as the assertion message, so a failure shows the reply itself; the
        // reply must start with the character's nickname and repeat a word from the question.
        assertTrue(reply.body!!, reply.body!!.startsWith("Luna") && reply.body!!.contains("tides"))

        val bob = StandIns.backend!!.userIdOf(StandIns.backend!!.addUser("bob", "pw", "Bob"))!!
        val plain = StandIns.im!!.singleSession(ann, bob)
        val e = codeError { api.resend(ResendReq(plain, emptyList(), "hi")).blockingSubscribe() }
        assertEquals("Not a character chat", e.msg)
    }

    @Test
    fun aiApiAddedIsListedAndAnEmptyNameIsRefused() {
        val api = ApiClient.createService(AiApiService::class.java, url)
        api.addApi(AddAIApiReq("Mine", "https://example.invalid/v1", "k", "m-1")).blockingSubscribe()
        val listed = api.queryApi(1, "chat").blockingFirst().apis!!
        // The list must hold exactly the one API just added, so a fresh user starts with none.
        assertEquals(listOf("Mine"), listed.map { it.name })

        val e = codeError {
            api.addApi(AddAIApiReq("", "https://example.invalid/v1", "k", "m-1")).blockingSubscribe()
        }
        assertEquals("Name is empty", e.msg)
    }

    @Test
    fun uploadedFileIsServedBackByItsKey() {
        // The upload parameters give the URL and HTTP method for sending the bytes, and an
        // uploadKey that is later fetched as a full URL.
        val params = ApiClient.createService(AppendixApi::class.java, url)
            .uploadAppendix(PostAppendixParamsReq("avatar", "a.png")).blockingFirst()
        val http = OkHttpClient()
        // Sends the bytes with the method the server named rather than a fixed one.
        val put = Request.Builder().url(params.url).method(params.method, byteArrayOf(1, 2, 3).toRequestBody("image/png".toMediaType())).build()
        http.newCall(put).execute().use { assertTrue(it.isSuccessful) }
        // A GET on the key must return the same three bytes in order.
        http.newCall(Request.Builder().url(params.uploadKey).build()).execute().use {
            assertEquals(listOf<Byte>(1, 2, 3), it.body!!.bytes().toList())
        }
    }

    @Test
    fun shareCodeNamesTheEntityAndAMissingTypeIsRefused() {
        val api = ApiClient.createService(ShareCodeApi::class.java, url)
        val a = api.genShareCode(GenShareCodeReq("7", 1)).blockingFirst()
        val b = api.genShareCode(GenShareCodeReq("8", 1)).blockingFirst()
        // Share URLs live under the backend's own "share/" path, and different ids get different
        // URLs.
        assertTrue(a.shareUrl.startsWith(url + "share/"))
        assertTrue(a.shareUrl != b.shareUrl)
        // An empty id is refused with the code 400001; only the code is checked, not the message.
        val e = codeError { api.genShareCode(GenShareCodeReq("", 1)).blockingFirst() }
        assertEquals(400001, e.code)
    }

    @Test
    fun mapSearchFindsPlacesByNameAndNearbySortsByDistance() {
        val api = ApiClient.createService(MapApi::class.java, url)
        // Searching "park" must return exactly one place.
        assertEquals(listOf("Riverside Park"), api.search("park", 10, 0, null, null).blockingFirst().locations!!.map { it.address })
        assertEquals("Harbour Market", api.nearby(53.5, 10.0, 1, 0, 1000).blockingFirst().locations!![0].address)
    }

    @Test
    fun templatePostedIsListedEditedOnlyByItsOwnerAndTheEditorsReadTheirLimits() {
        val http = OkHttpClient()
        val bobToken = StandIns.backend!!.addUser("bob", "pw", "Bob")
        // The token defaults to Ann's; a null json sends no body, as a GET needs. The Response is
        // returned open, so each caller closes it or wraps it in use.
        fun call(method: String, path: String, token: String = annToken, json: String? = null) =
            http.newCall(Request.Builder().url(url + path).header("Token", token)
                .method(method, json?.toRequestBody("application/json".toMediaType())).build()).execute()
        fun get(path: String) = call("GET", path).use { JsonParser.parseString(it.body!!.string()).asJsonObject }

        // The limits are read from nested "config" objects; only the max values 30 and 150 are
        // checked.
        assertEquals(30, get("template/config").getAsJsonObject("config").getAsJsonObject("templateTitleLimit").get("max").asInt)
        assertEquals(150, get("smart_entity/config").getAsJsonObject("config").getAsJsonObject("roleFirstMesLimit").get("max").asInt)

        // The response is closed unread because only the stored template matters.
        call("POST", "template", json = """{"title":"Night school","content":"A ghost story","open":1,"hidden_setting":"",
            "roles":[{"nickname":"Mia","sex":2},{"nickname":"Leo","sex":1}]}""").close()
        val mine = get("template/user").getAsJsonArray("templates")
        // Ann's list must hold only this template, and role_count must count the two roles posted.
        assertEquals(1, mine.size())
        val template = mine[0].asJsonObject
        assertEquals(2, template.get("role_count").asInt)
        val id = template.get("id").asLong

        // Bob's edit is refused by HTTP status alone, so the body is never parsed.
        assertEquals(403, call("PUT", "template", bobToken, """{"id":$id,"title":"Mine now"}""").use { it.code })
        // The roles sent replace the old ones, which drops role_count from 2 to 1.
        call("PUT", "template", json = """{"id":$id,"title":"Night school 2","roles":[{"nickname":"Mia","sex":2}]}""").close()
        val edited = get("template/detail?id=$id").getAsJsonObject("template")
        assertEquals("Night school 2", edited.get("title").asString)
        assertEquals(1, edited.get("role_count").asInt)
    }

    @Test
    fun taggedMomentIsListedWithItsTagAsTextAndItsGiftLock() {
        val http = OkHttpClient()
        fun call(method: String, path: String, json: String? = null) = http.newCall(Request.Builder().url(url + path).header("Token", annToken)
            .method(method, json?.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }
        call("POST", "moment", """{"content":"Sunset","content_type":0,"resource_list":[],"tag_list":[{"title":"Travel","id":2,"selected":true}],"gift_id":1}""")
        // single fails unless the list holds exactly the one moment just posted.
        val moment = JsonParser.parseString(call("GET", "moment/list?count=10&offset=0")).asJsonObject.getAsJsonArray("moments").single().asJsonObject
        // The tag comes back as text, its title with a leading "#", and not as the tag object that
        // was posted.
        assertEquals("#Travel", moment.get("tag").asString)
        assertEquals(1, moment.getAsJsonObject("lock_info").get("unlock").asInt)
    }

    /** A refused call fails with the server's CodeMsgException (wrapped by Rx's blocking calls). */
    private fun codeError(call: () -> Unit): CodeMsgException =
        assertThrows(RuntimeException::class.java, call).cause as CodeMsgException
}
