/*
 * Checks the auction jobs: the hall's two tabs, bidding on an auction, its bid history and putting
 * a character up for auction. A `@Before`/`@After` pair sets `backend.enableFlag` so the Me tab
 * offers the hall for each test and clears it afterwards. Auctions, characters and templates are
 * made through `standInCall` before the app starts, and each test opens the hall or the character
 * from the Me tab. Bids and new auctions are checked afterwards through the backend's auction
 * endpoints.
 */
package jobs

import com.google.gson.JsonObject
import com.veldevio.sirius.ui.auction.AuctionDetailActivity
import com.veldevio.sirius.ui.auction.AuctionHallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test

/** Jobs E7–E10: the auction hall (from the Me tab), an auction's detail and bid, its bid history, putting my AI character up for auction. */
class AuctionJobsTest : JobTest() {

    /** The auction feature is on in the config the splash loads (the Me tab shows its entry). */
    @Before
    fun auctionOn() {
        backend.enableFlag = 32
    }

    @After
    fun auctionOff() {
        // Resets the flag so later tests start from 0.
        backend.enableFlag = 0
    }

    /** [seller]'s AI character named [name] put up for auction at [price]; the auction's id. */
    private fun auction(seller: User, name: String, price: Long): Long {
        // The seller's character is created first, because the auction takes its `id` as
        // `entity_id`.
        val e = standInCall(seller.token, "POST", "smart_entity", mapOf("nickname" to name, "introduce" to "wise"))!!.asJsonObject.getAsJsonObject("smart_entity")
        return standInCall(seller.token, "POST", "auction", mapOf("entity_id" to e.get("id").asLong, "entity_type" to "smart_entity", "start_price" to price))!!
            .asJsonObject.get("auction_id").asLong
    }

    /**
     * Reads one auction by id as `user` sees it; the `!!` fails the test at once if the call
     * returns nothing.
     */
    private fun detail(user: User, id: Long): JsonObject = standInCall(user.token, "GET", "auction/detail?id=$id")!!.asJsonObject.getAsJsonObject("auction")

    /** Me tab → the auction hall, on its tab of AI characters when [characters] (the first tab lists plot templates). */
    private fun openHall(characters: Boolean = true) {
        driver.tap("Me")
        driver.settle(1000)
        driver.tap("tab_container")
        driver.expect(AuctionHallActivity::class.java)
        // The hall opens on its first tab, so the characters tab is chosen by its label from the
        // app's strings.
        if (characters) driver.tap(driver.app.getString(com.veldevio.sirius.R.string.list_tab_entity))
    }

    /** Whether the hall's page in front lists [text]. */
    private fun pageShows(text: String): Boolean {
        // Uses the first `ViewPager2` found under all window roots.
        val pager = driver.roots().flatMap { driver.walk(it).toList() }.filterIsInstance<androidx.viewpager2.widget.ViewPager2>().first()
        // Only the page at `currentItem` is searched; it returns false while that page's fragment
        // or view is not yet there, so `until` keeps waiting.
        val page = (pager.adapter as app.auction.ui.AuctionPagerAdapter).getFragment(pager.currentItem)?.view ?: return false
        // The text must match exactly on a `TextView` that is shown, so text on a page held off
        // screen does not count.
        return driver.walk(page).any { it is android.widget.TextView && it.isShown && it.text.toString() == text }
    }

    @Test
    fun e7_auctionHallListsRunningAuctions() {
        val seller = newUser("Seller")
        auction(seller, "Robo Sage", 100)
        standInCall(seller.token, "POST", "template", mapOf("title" to "Night Market"))
        // The POST's reply is not used; the template's id comes from the seller's first listed
        // template.
        val template = standInCall(seller.token, "GET", "template/user?user_id=${seller.uid}&count=10&offset=0")!!.asJsonObject.getAsJsonArray("templates")[0].asJsonObject
        standInCall(seller.token, "POST", "auction", mapOf("entity_id" to template.get("id").asLong, "entity_type" to "plot_template", "start_price" to 100))
        startSignedIn()
        openHall(characters = false)
        // The first tab lists the plot templates on auction, the second the AI characters.
        assertTrue(driver.until(5000) { pageShows("Night Market") })
        // Each tab must list only its own kind, so the character must not appear on the templates
        // tab.
        assertFalse(pageShows("Robo Sage"))
        driver.tap(driver.app.getString(com.veldevio.sirius.R.string.list_tab_entity))
        assertTrue(driver.until(5000) { pageShows("Robo Sage") })
        assertFalse(pageShows("Night Market"))
    }

    @Test
    fun e8_bidOnAnAuctionFromItsDetail() {
        val seller = newUser("Seller")
        val id = auction(seller, "Robo Bidder", 100)
        val me = newUser("Bidder")
        // The bidder is given a purchase amount of 1000 before the start, which is more than the
        // start price of 100.
        backend.setPurchase(me.uid, 1000)
        startSignedIn(me)
        openHall()
        driver.until(5000) { driver.shows("Robo Bidder") }
        driver.tap("Robo Bidder")
        driver.expect(AuctionDetailActivity::class.java)
        driver.settle(1500)
        driver.show("detail")
        driver.tap("mainText")
        driver.show("confirm")
        driver.tap("Confirm")
        driver.settle(1000)
        val a = detail(me, id)
        assertEquals(1, a.get("bid_count").asInt)
        // One bid from a start price of 100 must leave `bid_count` at 1 and `current_price` at
        // 200.
        assertEquals(200L, a.get("current_price").asLong)
    }

    @Test
    fun e9_bidHistoryOfAnAuction() {
        val seller = newUser("Seller")
        val id = auction(seller, "Robo History", 100)
        val other = newUser("EarlyBird")
        // Another user bids 150 before the app starts, so the history has a bidder's name to show.
        standInCall(other.token, "POST", "auction/bid", mapOf("auction_id" to id, "price" to 150))
        startSignedIn()
        openHall()
        driver.until(5000) { driver.shows("Robo History") }
        driver.tap("Robo History")
        driver.expect(AuctionDetailActivity::class.java)
        driver.settle(1500)
        // Tapping `price_layout` on the detail screen opens the bid history.
        driver.tap("price_layout")
        driver.settle(1000)
        driver.show("bids")
        assertTrue(driver.until(5000) { driver.shows("EarlyBird") })
    }

    @Test
    fun e10_putMyAiCharacterUpForAuction() {
        val me = newUser("Owner")
        val e = standInCall(me.token, "POST", "smart_entity", mapOf("nickname" to "Auction Me", "introduce" to "rare"))!!.asJsonObject.getAsJsonObject("smart_entity")
        startSignedIn(me)
        driver.tap("Me")
        driver.settle(800)
        driver.tap("Characters")
        driver.until(5000) { driver.shows("Auction Me") }
        driver.show("mine")
        driver.tap("Auction Me")
        driver.settle(1500)
        // On the character's screen `item_first` leads to putting it up for auction.
        driver.tap("item_first")
        driver.settle(1500)
        driver.show("post auction")
        driver.tap("leftImg")
        driver.tap("mainText")
        driver.show("confirm")
        driver.tap("Confirm")
        driver.settle(1000)
        driver.show("posted")
        val mine = standInCall(me.token, "GET", "auction/mine?count=20&offset=0")!!.asJsonObject.getAsJsonArray("auctions")
        assertEquals(1, mine.size())
        assertEquals(e.get("id").asLong, mine[0].asJsonObject.get("entity_id").asLong)
        // No price is typed in the steps above, and the new auction is expected with a start price
        // of 1000 for this character.
        assertEquals(1000L, mine[0].asJsonObject.get("start_price").asLong)
    }
}
