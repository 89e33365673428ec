package jobs

import android.content.Intent
import android.widget.EditText
import com.google.gson.JsonObject
import com.veldevio.sirius.ui.gift.rank.RankTabActivity
import com.veldevio.sirius.ui.redpack.PostRedPackActivity
import com.veldevio.sirius.ui.redpack.RedPackActivity
import com.veldevio.sirius.ui.skuPay.CoinRecordActivity
import com.veldevio.sirius.ui.skuPay.GiftHallActivity
import com.veldevio.sirius.ui.skuPay.PurchaseCoinActivity
import com.veldevio.sirius.ui.skuPay.PurchaseVipActivity
import com.veldevio.sirius.ui.message.group.GroupMessageActivity
import com.zenravan.im.android.core.IMCoreManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs E5, E6, E12–E19: gift wall, red packets, coins and VIP (unpaid), ranks, gift hall tasks, check-in, coin records. */
class GiftJobsTest : JobTest() {

    private fun wallet(user: User): JsonObject = call(user.token, "GET", "user/wallet")!!.asJsonObject.getAsJsonObject("wallet")

    private fun coins(user: User): Long = wallet(user).let { it.get("golds").asLong + it.get("sign_golds").asLong }

    private fun sendGift(from: User, to: User, giftId: Long, count: Int) {
        call(from.token, "POST", "gift/send", mapOf("gift_id" to giftId, "count" to count, "to_user_ids" to listOf(to.uid)))
    }

    private fun newGroup(owner: User, name: String): JsonObject =
        call(owner.token, "POST", "group", mapOf("name" to name, "introduce" to "About $name", "category_id" to 1))!!.asJsonObject.getAsJsonObject("group")

    @Test
    fun e18_dailyCheckInAtStartGivesTheDaysCoins() {
        val me = newUser("Early")
        startSignedIn(me)
        assertTrue(driver.until(5000) { driver.shows("Signed in today") })
        assertEquals("+10 coins", driver.toast())
        assertEquals(10L, wallet(me).get("sign_golds").asLong)
    }

    @Test
    fun e17_giftHallClaimsADoneTasksReward() {
        val me = newUser("Maker")
        call(me.token, "POST", "smart_entity", mapOf("nickname" to "Robo", "introduce" to "hi"))
        startSignedIn(me)
        val before = coins(me)
        driver.launch(Intent(driver.app, GiftHallActivity::class.java))
        assertTrue(driver.until(5000) { driver.shows("Create an AI character") })
        driver.tap("Create an AI character")
        driver.settle(1000)
        assertEquals(before + 50, coins(me))
    }

    @Test
    fun e16_rankListFromTheGiftHallShowsTheTopGivers() {
        val giver = newUser("BigSpender")
        val taker = newUser("Star")
        backend.setPurchase(giver.uid, 1000)
        sendGift(giver, taker, 3, 2)
        startSignedIn()
        driver.launch(Intent(driver.app, GiftHallActivity::class.java))
        driver.tap("Gift rank total")
        driver.expect(RankTabActivity::class.java)
        driver.settle(1500)
        driver.show("rank")
        assertTrue(driver.until(5000) { driver.shows("Star") || driver.shows("BigSpender") })
    }

    @Test
    fun e12_e14_redPacketWithoutCoinsLeadsToTheUnpaidCoinShop() {
        val me = newUser("Broke")
        val g = newGroup(me, "Red Club")
        val sid = g.get("session_id").asLong
        startSignedIn(me)
        driver.until(8000) { IMCoreManager.getDb().sessionDao().findById(sid) != null }
        val session = IMCoreManager.getDb().sessionDao().findById(sid)
        driver.launch(Intent(driver.app, PostRedPackActivity::class.java).putExtra("session", session))
        setNumber("first_number_input", "500")
        setNumber("second_number_input", "5")
        driver.tap("count_text_2")
        driver.settle(1000)
        driver.show("no coins")
        driver.tap("App store first")
        driver.settle(1000)
        driver.show("coin sheet")
        driver.tap("Buy coins")
        driver.expect(PurchaseCoinActivity::class.java)
        assertTrue(driver.until(5000) { driver.shows("100 coins") })
        val before = coins(me)
        driver.tap("100 coins")
        driver.settle(1000)
        assertEquals("The payment was not completed", driver.toast())
        assertEquals(before, coins(me))
    }

    private fun setNumber(target: String, value: String) {
        (findIn(driver.view(target)) { it is EditText } as EditText).setText(value)
    }

    @Test
    fun e12_sendARedPacketInAGroup() {
        val me = newUser("Rich")
        backend.setPurchase(me.uid, 100)
        val g = newGroup(me, "Lucky Club")
        val sid = g.get("session_id").asLong
        startSignedIn(me)
        driver.until(8000) { IMCoreManager.getDb().sessionDao().findById(sid) != null }
        val before = coins(me)
        val session = IMCoreManager.getDb().sessionDao().findById(sid)
        driver.launch(Intent(driver.app, PostRedPackActivity::class.java).putExtra("session", session))
        setNumber("first_number_input", "30")
        setNumber("second_number_input", "3")
        driver.tap("count_text_2")
        assertTrue(driver.until(5000) { driver.top() !is PostRedPackActivity })
        assertEquals(before - 30, coins(me))
    }

    @Test
    fun e13_openARedPacketFromTheGroupChat() {
        val owner = newUser("Host")
        backend.setPurchase(owner.uid, 100)
        val g = newGroup(owner, "Packet Club")
        val me = newUser("Guest")
        call(me.token, "POST", "group/join", mapOf("group_id" to g.get("id").asLong))
        call(owner.token, "POST", "red_pack", mapOf("session_id" to g.get("session_id").asLong, "count" to 2, "coins" to 20, "title" to "Lucky money"))
        startSignedIn(me)
        driver.until(8000) { IMCoreManager.getDb().sessionDao().findById(g.get("session_id").asLong) != null }
        driver.tap("Group hall")
        driver.tap("ly_search")
        (driver.view("ly_search") as com.veldevio.sirius.ui.component.layout.SearchLayout).getEditText().setText("Packet Clu")
        driver.elapse(400)
        driver.until(8000) { driver.shows("Packet Club") }
        driver.tap("Packet Club")
        driver.until(3000) { driver.find("text_three") != null }
        driver.tap("text_three")
        driver.expect(GroupMessageActivity::class.java)
        driver.until(5000) { driver.find("Lucky money") != null }
        driver.show("chat")
        val packet = driver.walk(driver.top()!!.window.decorView).firstOrNull { it is com.veldevio.sirius.im.modules.msg.redpack.RedPackMsgView }
        generateSequence(packet!!) { it.parent as? android.view.View }.first { it.isClickable }.performClick()
        driver.settle(500)
        driver.expect(RedPackActivity::class.java)
        assertTrue(driver.shows("Lucky money"))
    }

    @Test
    fun e15_vipShopShowsThePlansAndStaysUnpaid() {
        val me = newUser("Plain")
        startSignedIn(me)
        driver.tap("Me")
        driver.settle(1000)
        driver.tap("badge")
        driver.expect(PurchaseVipActivity::class.java)
        assertTrue(driver.until(5000) { driver.shows("VIP, 1 month") })
        driver.tap("VIP, 1 month")
        driver.settle(1000)
        assertEquals("The payment was not completed", driver.toast())
        val user = call(me.token, "GET", "user/query?ids=${me.uid}")!!.asJsonObject.getAsJsonArray("users")[0].asJsonObject
        assertEquals(0, user.get("vip_level").asInt)
    }

    @Test
    fun e19_coinRecordsFromTheCoinShop() {
        val me = newUser("Counter")
        backend.setPurchase(me.uid, 300)
        startSignedIn(me)
        driver.launch(Intent(driver.app, PurchaseCoinActivity::class.java))
        driver.tap("toolbar")
        driver.expect(CoinRecordActivity::class.java)
        assertTrue(driver.until(5000) { driver.shows("Purchase") && driver.shows("300") })
    }

    @Test
    fun e5_e6_giftWallShowsGiftsAndClaimsItsReward() {
        val fan = newUser("Fan")
        val me = newUser("Idol")
        backend.setPurchase(fan.uid, 1000)
        sendGift(fan, me, 1, 10)
        startSignedIn(me)
        driver.tap("Me")
        driver.settle(1000)
        driver.tap("My choiceness")
        assertTrue(driver.until(5000) { driver.shows("10/10") })
        driver.tap("10/10")
        driver.settle(800)
        driver.show("reward")
        driver.tap("tag_text")
        driver.settle(1000)
        val bag = call(me.token, "GET", "gift/bag")!!.asJsonObject.getAsJsonArray("gifts")
        assertEquals(1, bag.size())
        assertEquals(1, bag[0].asJsonObject.get("count").asInt)
    }

    @Test
    fun exploreTip() {
        val me = newUser("Tipper")
        call(me.token, "POST", "smart_entity", mapOf("nickname" to "Tippy Bot", "introduce" to "hi"))
        backend.setPurchase(me.uid, 1000)
        startSignedIn(me)
        driver.tap("Me")
        driver.settle(800)
        driver.tap("Sold")
        driver.until(5000) { driver.shows("Tippy Bot") }
        driver.show("mine")
        driver.tap("Tippy Bot")
        driver.settle(1500)
        driver.show("lantaria")
        driver.tap("item_third")
        driver.settle(1500)
        driver.show("tip sheet")
        runCatching { driver.tap("Rose") }.onFailure { println("no Rose: $it") }
        driver.settle(500)
        driver.show("rose")
    }

    @Test
    fun exploreGiftMember() {
        val me = newUser("Giver")
        backend.setPurchase(me.uid, 1000)
        val friend = newUser("Friendo")
        val g = newGroup(me, "Gift Club")
        val sid = g.get("session_id").asLong
        call(friend.token, "POST", "group/join", mapOf("group_id" to g.get("id").asLong))
        startSignedIn(me)
        driver.until(8000) { IMCoreManager.getDb().sessionDao().findById(sid) != null }
        val session = IMCoreManager.getDb().sessionDao().findById(sid)
        com.veldevio.sirius.ui.base.SheetContainerFragment.Launcher.show(driver.top() as androidx.fragment.app.FragmentActivity,
            app.gift.ui2.GiftMemberFragment::class.java, "GiftMemberFragment", 1200, android.os.Bundle().apply { putParcelable("session", session) })
        driver.settle(1500)
        driver.show("gift member")
        runCatching { driver.tap("Rose") }.onFailure { println("no Rose: $it") }
        driver.show("rose")
        runCatching { driver.tap("content_layout_4") }.onFailure { println("no at: $it") }
        driver.settle(1000)
        driver.show("at popup")
        runCatching { driver.tap("Friendo") }.onFailure { println("no Friendo: $it") }
        driver.show("picked")
        runCatching { driver.tap("text_two_3") }.onFailure { println("no send: $it") }
        driver.settle(1000)
        driver.show("sent")
        println("WALL " + call(friend.token, "GET", "gift/wall"))
    }

    @Test
    fun exploreTemplateTip() {
        val owner = newUser("Writer")
        call(owner.token, "POST", "template", mapOf("title" to "Haunted Dorm", "introduce" to "boo", "category_ids" to listOf(1)))
        val me = newUser("Tipper")
        backend.setPurchase(me.uid, 1000)
        startSignedIn(me)
        driver.tap("Discover")
        driver.settle(800)
        runCatching { driver.tap("Campus") }
        driver.until(5000) { driver.shows("Haunted Dorm") }
        driver.show("discover")
        driver.tap("Haunted Dorm")
        driver.settle(1500)
        driver.show("template")
        runCatching { driver.tap("solre_tix_tip") }.onFailure { println("no tip: $it") }
        driver.settle(1500)
        driver.show("tip sheet")
    }
}
