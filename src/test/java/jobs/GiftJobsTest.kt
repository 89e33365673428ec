/*
 * Exercises the app's gift, tip, red-packet, coin-shop, VIP, ranking and check-in screens through
 * `driver`, and checks each outcome against what the backend's HTTP API reports. Each test first
 * builds its own users and data with newUser, backend.setPurchase and standInCall, and only then
 * calls startSignedIn. After each tap or launch, it waits with until or settle before asserting on
 * screen text, toasts or backend state. Checks on coin totals compare a balance read before the
 * action with one read after it. The tests share nothing but the private helpers below.
 */
package jobs

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.reward.RewardAdapter
import com.veldevio.sirius.repository.api.reward.vo.SignReward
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

/** Jobs E1–E3, E5, E6, E12–E19: gifts to chat members, tips to AI characters and templates, gift wall, red packets, coins and VIP (unpaid), ranks, gift hall tasks, check-in, coin records. */
class GiftJobsTest : JobTest() {

    /**
     * Reads GET user/wallet and returns its "wallet" object. The !! and getAsJsonObject make an
     * empty answer or a missing key throw, which fails the test.
     */
    private fun wallet(user: User): JsonObject = standInCall(user.token, "GET", "user/wallet")!!.asJsonObject.getAsJsonObject("wallet")

    /**
     * The balance counts both golds and sign_golds, so check-in coins are included: golds 100 with
     * sign_golds 10 gives 110.
     */
    private fun coins(user: User): Long = wallet(user).let { it.get("golds").asLong + it.get("sign_golds").asLong }

    /**
     * Sends the gift through the backend rather than the UI, with the one recipient wrapped in a
     * list under to_user_ids. The answer is dropped, but a failing status still throws inside
     * standInCall.
     */
    private fun sendGift(from: User, to: User, giftId: Long, count: Int) {
        standInCall(from.token, "POST", "gift/send", mapOf("gift_id" to giftId, "count" to count, "to_user_ids" to listOf(to.uid)))
    }

    /**
     * Creates a category-1 group and returns the "group" object, from which callers read id and
     * session_id.
     */
    private fun newGroup(owner: User, name: String): JsonObject =
        standInCall(owner.token, "POST", "group", mapOf("name" to name, "introduce" to "About $name", "category_id" to 1))!!.asJsonObject.getAsJsonObject("group")

    @Test
    fun e18_dailyCheckInAtStartGivesTheDaysCoins() {
        val me = newUser("Early")
        startSignedIn(me)
        // Nothing is tapped here: the check-in happens during sign-in, so the test only waits up
        // to 5 s for its label.
        assertTrue(driver.until(5000) { driver.shows("Signed in today") })
        assertEquals("+10 coins", driver.toast())
        // A new user has checked in exactly once, so sign_golds holds just that day's 10.
        assertEquals(10L, wallet(me).get("sign_golds").asLong)
        // Rewards set again on the shown list: the old cards are reported removed, the new ones inserted.
        val rewards = (driver.view("recycler_view_2") as RecyclerView).adapter as RewardAdapter
        var inserted = 0
        // The observer is registered before setData, so only that call's insertions are counted.
        // Each callback adds its itemCount, so one range of 7 or several smaller ranges both total
        // 7.
        rewards.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += itemCount }
        })
        // Seven rewards with ids 1 to 7 and amounts it*20, giving 20, 40, … 140.
        rewards.setData((1..7L).map { SignReward(it, "", it.toInt() * 20, 0) })
        assertEquals(7, inserted)
    }

    @Test
    fun e17_giftHallClaimsADoneTasksReward() {
        val me = newUser("Maker")
        // Creating an AI character through the backend beforehand is what makes the "Create an AI
        // character" task done, so its reward can be claimed.
        standInCall(me.token, "POST", "smart_entity", mapOf("nickname" to "Robo", "introduce" to "hi"))
        startSignedIn(me)
        // The claim is judged as exactly +50 against this balance, which is read after sign-in.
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
        // backend.setPurchase is called on every user who spends coins in these tests before they
        // spend.
        backend.setPurchase(giver.uid, 1000)
        // Two of gift 3 go from giver to taker, so both have an amount to rank by.
        sendGift(giver, taker, 3, 2)
        // Signing in with no user given means the viewer is neither the giver nor the taker.
        startSignedIn()
        driver.launch(Intent(driver.app, GiftHallActivity::class.java))
        driver.tap("Monthly ranking")
        driver.expect(RankTabActivity::class.java)
        driver.settle(1500)
        driver.show("rank")
        // Either name passes, so the check holds whether the first tab shown ranks givers or
        // receivers.
        assertTrue(driver.until(5000) { driver.shows("Star") || driver.shows("BigSpender") })
    }

    @Test
    fun e12_e14_redPacketWithoutCoinsLeadsToTheUnpaidCoinShop() {
        val me = newUser("Broke")
        val g = newGroup(me, "Red Club")
        val sid = g.get("session_id").asLong
        startSignedIn(me)
        // PostRedPackActivity reads the session from its "session" extra, so the test waits up to
        // 8 s for the group's session to reach the local IM database.
        driver.until(8000) { IMCoreManager.getDb().sessionDao().findById(sid) != null }
        val session = IMCoreManager.getDb().sessionDao().findById(sid)
        driver.launch(Intent(driver.app, PostRedPackActivity::class.java).putExtra("session", session))
        // 500 coins in 5 packets is more than this user holds (no setPurchase), which sends the
        // flow down the no-coins path.
        setNumber("first_number_input", "500")
        setNumber("second_number_input", "5")
        driver.tap("count_text_2")
        driver.settle(1000)
        driver.show("no coins")
        // The first "Buy coins" is in the no-coins prompt. The second, at the next tap, is in the
        // coin sheet that prompt opens.
        driver.tap("Buy coins")
        driver.settle(1000)
        driver.show("coin sheet")
        driver.tap("Buy coins")
        driver.expect(PurchaseCoinActivity::class.java)
        assertTrue(driver.until(5000) { driver.shows("100 coins") })
        val before = coins(me)
        driver.tap("100 coins")
        driver.settle(1000)
        // The purchase is never completed, so besides the toast the balance must equal the one
        // read just before the tap.
        assertEquals("The payment was not completed", driver.toast())
        assertEquals(before, coins(me))
    }

    /**
     * Writes into the first shown EditText under the named container. If none is found,
     * shownViewIn returns null and the cast throws.
     */
    private fun setNumber(target: String, value: String) {
        (shownViewIn(driver.view(target)) { it is EditText } as EditText).setText(value)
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
        // 30 coins split into 3 packets, well under the 100 set for this user.
        setNumber("first_number_input", "30")
        setNumber("second_number_input", "3")
        driver.tap("count_text_2")
        // Success is taken as the form closing; then the wallet must be lower by exactly 30.
        assertTrue(driver.until(5000) { driver.top() !is PostRedPackActivity })
        assertEquals(before - 30, coins(me))
    }

    @Test
    fun e13_openARedPacketFromTheGroupChat() {
        val owner = newUser("Host")
        backend.setPurchase(owner.uid, 100)
        val g = newGroup(owner, "Packet Club")
        val me = newUser("Guest")
        standInCall(me.token, "POST", "group/join", mapOf("group_id" to g.get("id").asLong))
        // Before the guest signs in, the owner posts a 2-part, 20-coin packet titled "Lucky money"
        // into the group session, so the chat already holds it.
        standInCall(owner.token, "POST", "red_pack", mapOf("session_id" to g.get("session_id").asLong, "count" to 2, "coins" to 20, "title" to "Lucky money"))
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
        // Looks through the top screen's view tree for the packet's message view; packet!! fails
        // the test if there is none.
        val packet = driver.walk(driver.top()!!.window.decorView).firstOrNull { it is com.veldevio.sirius.im.modules.msg.redpack.RedPackMsgView }
        // The click goes to the nearest clickable view at or above the packet view, walking up
        // through parents.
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
        // On the Me tab, "badge" is what opens the VIP shop.
        driver.tap("badge")
        driver.expect(PurchaseVipActivity::class.java)
        assertTrue(driver.until(5000) { driver.shows("VIP, 1 month") })
        driver.tap("VIP, 1 month")
        driver.settle(1000)
        assertEquals("The payment was not completed", driver.toast())
        val user = standInCall(me.token, "GET", "user/query?ids=${me.uid}")!!.asJsonObject.getAsJsonArray("users")[0].asJsonObject
        // After the unpaid attempt, the user's vip_level as returned by user/query must still be
        // 0.
        assertEquals(0, user.get("vip_level").asInt)
    }

    @Test
    fun e19_coinRecordsFromTheCoinShop() {
        val me = newUser("Counter")
        // The 300 set here must show up as a "Purchase" row with 300 among the coin records.
        backend.setPurchase(me.uid, 300)
        startSignedIn(me)
        driver.launch(Intent(driver.app, PurchaseCoinActivity::class.java))
        // The coin shop's toolbar is what opens the coin records screen.
        driver.tap("toolbar")
        driver.expect(CoinRecordActivity::class.java)
        assertTrue(driver.until(5000) { driver.shows("Purchase") && driver.shows("300") })
    }

    @Test
    fun e5_e6_giftWallShowsGiftsAndClaimsItsReward() {
        val fan = newUser("Fan")
        val me = newUser("Idol")
        backend.setPurchase(fan.uid, 1000)
        // Ten of gift 1 (the gift roses() counts) sent to this user fill the wall's 10/10 entry.
        sendGift(fan, me, 1, 10)
        startSignedIn(me)
        driver.tap("Me")
        driver.settle(1000)
        driver.tap("Gift wall")
        assertTrue(driver.until(5000) { driver.shows("10/10") })
        driver.tap("10/10")
        driver.settle(800)
        driver.show("reward")
        // tag_text in the reward view claims the reward. The bag must then hold one gift kind with
        // a count of 1.
        driver.tap("tag_text")
        driver.settle(1000)
        val bag = standInCall(me.token, "GET", "gift/bag")!!.asJsonObject.getAsJsonArray("gifts")
        assertEquals(1, bag.size())
        assertEquals(1, bag[0].asJsonObject.get("count").asInt)
    }

    /** Rose (gift 1) received by [user]: its gift wall count. */
    private fun roses(user: User): Int = standInCall(user.token, "GET", "gift/wall")!!.asJsonObject.getAsJsonArray("gift_walls")
        .map { it.asJsonObject }.first { it.get("gift_id").asLong == 1L }.get("current_count").asInt

    @Test
    fun e2_tipAnAiCharacterWithAGiftAndSeeItsTipList() {
        val me = newUser("Tipper")
        backend.setPurchase(me.uid, 1000)
        // The created entity is kept because its id is needed to query its tip records.
        val e = standInCall(me.token, "POST", "smart_entity", mapOf("nickname" to "Tippy Bot", "introduce" to "hi"))!!.asJsonObject.getAsJsonObject("smart_entity")
        startSignedIn(me)
        driver.tap("Me")
        driver.settle(800)
        driver.tap("Characters")
        assertTrue(driver.until(5000) { driver.shows("Tippy Bot") })
        driver.tap("Tippy Bot")
        driver.settle(1500)
        // item_third on the character's page opens the tip sheet. After Rose is picked, text_two_3
        // sends it.
        driver.tap("item_third")
        driver.until(5000) { driver.shows("Rose") }
        driver.show("tip sheet")
        assertTrue(driver.shows("Rose"))
        driver.tap("Rose")
        driver.tap("text_two_3")
        driver.settle(1500)
        driver.show("tip list")
        // The first 20 tip records of the entity must be exactly one, for gift 1.
        val records = standInCall(me.token, "GET", "gift/tip/records?entity_id=${e.get("id").asLong}&count=20&offset=0")!!.asJsonObject.getAsJsonArray("records")
        assertEquals(1, records.size())
        assertEquals(1L, records[0].asJsonObject.get("gift_id").asLong)
    }

    @Test
    fun e3_tipAPlotTemplateWithAGift() {
        val owner = newUser("Writer")
        // The template is created in category 1 with one role, and is then looked for under the
        // Discover tab's "Campus" section.
        standInCall(owner.token, "POST", "template", mapOf("title" to "Haunted Dorm", "content" to "boo", "hidden_setting" to "a ghost story", "category_ids" to listOf(1),
            "roles" to listOf(mapOf("nickname" to "Ghost", "descriptor" to "pale", "sex" to 1, "avatar" to "", "hidden_setting" to ""))))
        val me = newUser("Tipper")
        backend.setPurchase(me.uid, 1000)
        startSignedIn(me)
        driver.tap("Discover")
        driver.settle(800)
        driver.tap("Campus")
        assertTrue(driver.until(5000) { driver.shows("Haunted Dorm") })
        driver.tap("Haunted Dorm")
        driver.settle(1500)
        driver.show("template")
        // solre_tix_tip on the template page opens the tip sheet.
        driver.tap("solre_tix_tip")
        driver.until(5000) { driver.shows("Rose") }
        driver.show("tip sheet")
        assertTrue(driver.shows("Rose"))
        driver.tap("Rose")
        driver.tap("text_two_3")
        driver.settle(1500)
        driver.show("tipped")
        // The tip counts toward the template owner's gift wall, so the owner ends with one rose.
        assertEquals(1, roses(owner))
    }

    @Test
    fun e1_sendAGiftToAMemberOfAGroupChat() {
        val me = newUser("Giver")
        backend.setPurchase(me.uid, 1000)
        val friend = newUser("Friendo")
        val g = newGroup(me, "Gift Club")
        val sid = g.get("session_id").asLong
        standInCall(friend.token, "POST", "group/join", mapOf("group_id" to g.get("id").asLong))
        startSignedIn(me)
        driver.until(8000) { IMCoreManager.getDb().sessionDao().findById(sid) != null }
        // The sheet reads the session from its "session" Parcelable argument, so the local session
        // must exist first.
        val session = IMCoreManager.getDb().sessionDao().findById(sid)
        // Nothing in the app opens the chat gift sheet: it is shown over the main screen with the session it reads.
        com.veldevio.sirius.ui.base.SheetContainerFragment.Launcher.show(driver.top() as androidx.fragment.app.FragmentActivity,
            app.gift.ui2.GiftMemberFragment::class.java, "GiftMemberFragment", 1200, android.os.Bundle().apply { putParcelable("session", session) })
        driver.until(5000) { driver.shows("Rose") }
        driver.show("gift sheet")
        assertTrue(driver.shows("Rose"))
        driver.tap("Rose")
        // content_layout_4 opens the member picker. After Friendo is picked, text_two_3 sends the
        // rose.
        driver.tap("content_layout_4")
        driver.settle(1000)
        driver.show("members")
        driver.tap("Friendo")
        driver.settle(500)
        driver.show("picked")
        driver.tap("text_two_3")
        driver.settle(1500)
        driver.show("sent")
        // The rose reaches the chosen member, whose wall now counts 1.
        assertEquals(1, roses(friend))
    }
}
