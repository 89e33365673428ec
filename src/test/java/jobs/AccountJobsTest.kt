/*
 * Runs end-to-end account jobs through the driver, backend and IM server of the JobTest base. Each
 * test starts either signed out, with the stored login cleared so the launcher lands on the login
 * screen, or signed in as a user made for it. It drives screens by view id names and shown text
 * and waits with until or expect. The checks cover both the screens and the backend's records,
 * such as the signed-in uid or a profile read back through the user API. The helpers handle forms
 * that reuse ids, taps on children that are not clickable, and tab selection.
 */
package jobs

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.AppSession
import app.hall.HallTabFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.gift.vo.SendGiftReq
import com.veldevio.sirius.ui.login.LoginActivity
import com.veldevio.sirius.ui.login.LoginCodeInputActivity
import com.veldevio.sirius.ui.login.LoginInfoInputActivity
import com.veldevio.sirius.ui.main.MainActivity
import com.veldevio.sirius.ui.web.WebViewActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.utils.StringUtils
import com.zenravan.im.android.core.exception.CodeMsgException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Jobs A4–A17: logging in by each way, the profile form, the main tabs, logout and the error-code dialogs. */
class AccountJobsTest : JobTest() {

    /**
     * This is a getter, so each read goes to driver.app rather than caching the value at
     * construction.
     */
    private val app get() = driver.app

    /** The launcher with no stored login: the splash opens the login screen. */
    private fun startSignedOut(): LoginActivity {
        // Clearing the stored login before launch is what routes the splash to login; expect waits
        // up to 15 s for that screen.
        AppSession.userData.clear()
        driver.launch()
        return driver.expect(LoginActivity::class.java, 15000)
    }

    /** The shown view of id [name] inside [form] (the forms of the login screen share ids). */
    private fun inForm(form: String, name: String): View {
        // The id is looked up by name and matched only inside [form]'s subtree, skipping the root
        // and any hidden copy; first throws if none is shown.
        val root = driver.view(form)
        val id = app.resources.getIdentifier(name, "id", app.packageName)
        return driver.walk(root).first { it !== root && it.id == id && it.isShown }
    }

    private fun tapView(view: View) {
        var v: View? = view
        // Climbs to the nearest clickable ancestor, since the given view may be a label inside a
        // clickable row; with none, the view itself is clicked.
        while (v != null && !v.isClickable) v = v.parent as? View
        (v ?: view).performClick()
        driver.settle(500)
    }

    private fun selectTab(index: Int) {
        (driver.view("navigation_view") as BottomNavigationView).selectedItemId = index
        driver.settle(1000)
    }

    // A4, A9 (the agreement box)
    @Test
    fun accountAndPasswordLogsIn() {
        // nanoTime keeps the account name unique for each run.
        val account = "pw${System.nanoTime()}"
        // The user is stored with the lowercased shaEncrypt digest of the password.
        val token = backend.addUser(account, StringUtils.shaEncrypt("open-sesame").lowercase(), "Passworded")
        startSignedOut()
        driver.tap("tab_two_text")
        driver.type("input_account", account)
        driver.type("input_password", "open-sesame")
        driver.tap("layout_forget")
        assertEquals(app.getString(R.string.please_agree_agreement), driver.toast())
        // This ticks the agreement box; after that a wrong password reaches the backend and comes
        // back as its error toast while login stays on top.
        driver.tap("icon_image_7")
        driver.type("input_password", "wrong")
        driver.tap("layout_forget")
        driver.until { driver.toast() == "Wrong account or password" }
        assertEquals("Wrong account or password", driver.toast())
        assertTrue(driver.top() is LoginActivity)

        driver.type("input_password", "open-sesame")
        driver.tap("layout_forget")
        driver.expect(MainActivity::class.java, 15000)
        // The core's uid must be the id the backend gave that token.
        assertEquals(backend.userIdOf(token), IMCoreManager.getUId())
        assertEquals("Passworded", AppSession.userData.user?.nickname)
    }

    // A5, A7, A10: a first sign-in by e-mail code leads through the profile form
    @Test
    fun emailCodeSignUpFillsProfile() {
        val email = "new${System.nanoTime()}@example.com"
        startSignedOut()
        driver.type("emoji_edit_text", email)
        driver.tap("icon_image_7")
        driver.tap("phone_sms_login_layout")
        driver.expect(LoginCodeInputActivity::class.java)
        // The code is read back from the backend by address, and it is null if none was sent.
        val code = backend.issuedCode(email)
        assertNotNull("no code dispatched to $email", code)
        assertTrue(driver.shows(email))

        driver.type("codeView", code!!)
        driver.tap("caption")
        driver.expect(LoginInfoInputActivity::class.java)
        driver.type("first_edit_text", "Newcomer")
        // This choice is what the backend later reports as sex 1.
        driver.tap("label_text_3")
        driver.tap("summary_text")
        driver.expect(MainActivity::class.java, 15000)
        assertEquals("Newcomer", AppSession.userData.user?.nickname)
        val uid = IMCoreManager.getUId()
        // The profile is read back from the backend through the user API, blocking, to check it
        // was saved there.
        val served = AppSession.userApi.queryUsers(uid.toString()).blockingFirst().users.first()
        assertEquals("Newcomer", served.nickname)
        assertEquals(1, served.sex)
    }

    // A6, A7 (resend once the countdown has run out)
    @Test
    fun phoneSmsCodeCanBeResentAndLogsIn() {
        // The number is 138 plus eight digits of nanoTime, zero-padded; e.g. a remainder of
        // 1234567 gives 13801234567.
        val phone = "138" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        startSignedOut()
        driver.tap("tab_two_text")
        driver.tap("tab_two_text")
        val input = inForm("phone_sms_login_layout", "phone_input") as TextView
        // The text is set directly on the shown copy, since the login screen holds several inputs
        // with this id.
        input.text = phone
        tapView(inForm("phone_sms_login_layout", "icon_image_7"))
        tapView(inForm("phone_sms_login_layout", "phone_sms_login_layout"))
        val screen = driver.expect(LoginCodeInputActivity::class.java)
        // The code screen gets the country code as an extra. The subtitle joins it to the number
        // with a space, while the backend's key joins them with none.
        val countryCode = screen.intent.getStringExtra("countryCode")!!
        assertTrue("the picker gives the code with its plus: $countryCode", countryCode.startsWith("+"))
        assertEquals(countryCode + " " + phone, (driver.view("subtitleText") as TextView).text.toString())
        val key = countryCode + phone
        val first = backend.issuedCode(key)
        assertNotNull("no code dispatched to $key", first)

        // Moves the main looper's clock past 61 s, so a countdown timed on that looper runs out
        // and the resend label comes back.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        driver.settle(300)
        assertTrue(driver.shows(app.getString(R.string.verifi_code_resend)))
        driver.tap("actionText")
        // The resend label goes away as a new countdown starts, and the fresh code is read again
        // for the same key.
        driver.until { !driver.shows(app.getString(R.string.verifi_code_resend)) }
        assertFalse(driver.shows(app.getString(R.string.verifi_code_resend)))

        driver.type("codeView", backend.issuedCode(key)!!)
        driver.tap("caption")
        driver.expect(LoginInfoInputActivity::class.java)
    }

    // A8: the sign-in stand-in answers with its Google account; a first sign-in makes the account, through the profile form
    @Test
    fun googleLoginMakesAnAccount() {
        startSignedOut()
        // The form and the view share the name "linear_layout"; inForm skips the root, so this
        // clicks a shown inner view with that id.
        tapView(inForm("linear_layout", "linear_layout"))
        assertEquals(app.getString(R.string.please_agree_agreement), driver.toast())
        assertTrue(driver.top() is LoginActivity)

        tapView(inForm("linear_layout", "icon_image_7"))
        tapView(inForm("linear_layout", "linear_layout"))
        driver.expect(LoginInfoInputActivity::class.java, 15000)
        // The token is already stored when the profile form opens, and the backend maps it to the
        // new user's id.
        val token = AppSession.userData.token!!
        val uid = backend.userIdOf(token)
        assertNotNull("the backend signed no one in", uid)
        driver.type("first_edit_text", "Googler")
        driver.tap("label_text_3")
        driver.tap("summary_text")
        driver.expect(MainActivity::class.java, 15000)
        assertEquals(uid, IMCoreManager.getUId())
        assertEquals("Googler", AppSession.userData.user?.nickname)
    }

    // A9
    @Test
    fun agreementLinkOpensTheAgreementPage() {
        startSignedOut()
        val label = inForm("email_code_login_layout", "label_text_2") as TextView
        val text = label.text as Spanned
        // single() requires exactly one clickable span in the label; calling onClick directly
        // avoids finding the span's position on screen.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(label)
        driver.settle(500)
        val page = driver.expect(WebViewActivity::class.java)
        // The page opens the configured register agreement URL under the user agreement title.
        assertEquals(AppSession.config?.agreementRegister, page.intent.getStringExtra("url"))
        assertEquals(app.getString(R.string.user_agreement), page.intent.getStringExtra("title"))
    }

    // A11
    @Test
    fun mainTabsSwitchAndBadgeCountsUnread() {
        val me = newUser("Badge")
        val peer = newUser("Peer")
        startSignedIn(me)
        // Both messages are type 1 and come from the peer, so the first tab's badge must reach 2.
        val sid = im.singleSession(me.uid, peer.uid)
        im.post(peer.uid, sid, 1, "first")
        im.post(peer.uid, sid, 1, "second")
        val nav = driver.view("navigation_view") as BottomNavigationView
        driver.until { nav.getBadge(0)?.number == 2 }
        assertEquals(2, nav.getBadge(0)?.number)
        val pager = driver.view("view_pager_3") as androidx.viewpager2.widget.ViewPager2
        // Tabs are tapped by their label, and the pager pages 1 and 2 follow the tab order.
        driver.tap("Discover")
        assertEquals(1, pager.currentItem)
        driver.tap("Me")
        assertEquals(2, pager.currentItem)
    }

    // A12
    @Test
    fun meTabShowsMyNameAndCoins() {
        val me = newUser("Myself")
        // The coins are set before sign-in, so the Me tab reads 500 on its first load.
        backend.setPurchase(me.uid, 500)
        startSignedIn(me)
        selectTab(2)
        driver.until { driver.shows("Myself") && driver.shows("500") }
        assertTrue(driver.shows("Myself"))
        assertTrue(driver.shows("500"))
    }

    // A13
    @Test
    fun discoverTabShowsCategories() {
        startSignedIn()
        selectTab(1)
        driver.until { driver.shows("Campus") }
        assertTrue(driver.shows("Campus"))
    }

    // A14
    @Test
    fun createSheetOpensTemplatePosting() {
        startSignedIn()
        driver.tap("icon_image_9")
        driver.tap(app.getString(R.string.create_plot_template))
        // The activity is matched by simple name, so it never has to be imported.
        driver.until { driver.top()?.javaClass?.simpleName == "PostSolreTixActivity" }
        assertEquals("PostSolreTixActivity", driver.top()?.javaClass?.simpleName)
    }

    // A15: nothing in the tree starts the fragment; it is hosted on the main screen as its pager would
    @Test
    fun hallTabFragmentShowsItsPages() {
        val main = startSignedIn() as FragmentActivity
        // The fragment is tagged "hall" and committed at once, so its pages exist before the
        // settle.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, HallTabFragment(), "hall").commitNow()
        driver.settle(1000)
        assertTrue(driver.shows(app.getString(R.string.chat)))
        assertTrue(driver.shows(app.getString(R.string.wallet)))
    }

    // A16: the server bans the user (signal 5)
    @Test
    fun forcedLogoutClearsTheSession() {
        val me = newUser("Banned")
        startSignedIn(me)
        driver.until { im.isOnline(me.uid) }
        assertTrue(im.signal(me.uid, 5, ""))
        // The signed-in screen closes, which leaves either no top activity or one that is
        // finishing.
        driver.until { driver.top() == null || driver.top()!!.isFinishing }
        // The stored token is cleared first, and the connection drop is awaited after it.
        assertTrue(AppSession.userData.token.isNullOrEmpty())
        driver.until { !im.isOnline(me.uid) }
        assertFalse(im.isOnline(me.uid))
        assertTrue("still on ${driver.top()}", driver.top() == null || driver.top()!!.isFinishing)
    }

    // A16: kicked off by a login elsewhere
    @Test
    fun kickedOffDisconnects() {
        val me = newUser("Kicked")
        startSignedIn(me)
        driver.until { im.isOnline(me.uid) }
        im.signal(me.uid, 2, "")
        // Both the disconnect and the toast are awaited in one wait, since they can come in either
        // order.
        driver.until { !im.isOnline(me.uid) && driver.toast() == app.getString(R.string.be_kick_off) }
        assertFalse(im.isOnline(me.uid))
        assertEquals(app.getString(R.string.be_kick_off), driver.toast())
    }

    // A17: the server's "not enough coins" offers the coin shop
    @Test
    fun notEnoughCoinsOffersTheCoinShop() {
        val me = newUser("Poor")
        val friend = newUser("Friend")
        val main = startSignedIn(me) as MainActivity
        val gift = AppSession.giftApi.queryGifts(null).blockingFirst().gifts.maxBy { it.price }
        // The API is called directly to get the server's error without going through the screens.
        // The dearest gift is picked so the call is refused with the code checked below.
        // blockingFirst can wrap the error, so a cause that is a CodeMsgException is unwrapped,
        // and any other error is kept as it is for the message.
        val error = runCatching {
            AppSession.giftApi.sendGift(SendGiftReq(giftId = gift.id, count = 1, toUserIds = listOf(friend.uid), sessionId = null, momentId = null, plotId = null, matchUserId = null)).blockingFirst()
        }.exceptionOrNull()?.let { if (it !is CodeMsgException && it.cause is CodeMsgException) it.cause else it }
        assertTrue("expected the server's code, got $error", error is CodeMsgException && error.code == 400104)
        // The error is handed to the screen's handler as a failed request would be; code 400104
        // makes it offer the coin shop.
        main.showErrorMessage(error!!)
        driver.settle(500)
        assertTrue(driver.shows(app.getString(R.string.app_store_first_title)))
        driver.tap(app.getString(R.string.app_store_first))
        // Accepting the offer opens the coin dialog, which is found by its "CoinDialog" tag.
        driver.until { main.supportFragmentManager.findFragmentByTag("CoinDialog") != null }
        assertTrue(main.supportFragmentManager.findFragmentByTag("CoinDialog") is DialogFragment)
    }
}
