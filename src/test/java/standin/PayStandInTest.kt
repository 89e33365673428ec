package standin

import android.app.Application
import api.coin.CoinApi
import api.pay.PayApi
import app.auth.ApiClient
import com.veldevio.sirius.repository.api.pay.vo.PayOrderReq
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Coin packs, orders and coin records of the backend stand-in, through the app's pay, coin and user APIs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayStandInTest {
    private lateinit var url: String
    private lateinit var token: String

    @Before
    fun start() {
        url = StandIns.start().getValue("user")
        token = StandIns.backend!!.addUser("cay", "secret", "Cay")
        ApiClient.init(RuntimeEnvironment.getApplication(), token)
    }

    @After
    fun stop() = StandIns.stop()

    @Test
    fun anOrderStaysUnpaidAndOnlyAPurchaseTheTestSetsGivesCoinsWhichTheRecordsShow() {
        val pay = ApiClient.createService(PayApi::class.java, url)
        val http = OkHttpClient()
        fun golds() = http.newCall(Request.Builder().url(url + "user/wallet").header("Token", token).build()).execute()
            .use { JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("wallet").get("golds").asLong }
        val coins = ApiClient.createService(CoinApi::class.java, url)

        val pack = pay.queryProducts("coin").blockingFirst().products.first()
        assertEquals("coin", pack.type)
        assertFalse(pay.createOrder(PayOrderReq(pack.id)).blockingFirst().paid)
        assertEquals(0L, golds())

        StandIns.backend!!.setPurchase(StandIns.backend!!.userIdOf(token)!!, 100)
        fun post(path: String, json: String) = http.newCall(Request.Builder().url(url + path).header("Token", token)
            .post(json.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }
        val dan = StandIns.backend!!.userIdOf(StandIns.backend!!.addUser("dan", "pw", "Dan"))!!
        val chat = JsonParser.parseString(post("contact/session", """{"contact_id":$dan}""")).asJsonObject.get("s_id").asLong
        post("red_pack", """{"session_id":$chat,"count":2,"coins":30,"title":"t","content":"c"}""")
        assertEquals(70L, golds())

        val records = coins.queryCoinRecords(20, 0).blockingFirst().records
        assertEquals(listOf("Red packet" to -30L, "Purchase" to 100L), records.map { it.business to it.change })
    }
}
