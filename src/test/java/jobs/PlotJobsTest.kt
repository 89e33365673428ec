/*
 * Gives AI-area tests a base that builds templates, plots and roles on the backend over HTTP,
 * connects extra users to the IM socket, and finds or taps views inside one fragment; PlotJobsTest
 * drives the plot screens with it. A typical test makes users and a plot, signs in through signIn,
 * which closes the daily popup, and opens the plot from the Me tab or the plot hall. It then taps
 * a role and a panel and polls the plot's detail until a role, status, voice or message changes.
 * Some tests set backend.enableFlag before signing in, and the @After method resets it to 0. step
 * wraps UI actions so a failure shows the step's name before rethrowing.
 */
package jobs

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.veldevio.sirius.ui.plot.PlotActivity
import com.veldevio.sirius.ui.plot.PlotAppliesActivity
import com.veldevio.sirius.ui.plot.PlotHallActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * Base of the AI-character, AI-API, plot and template job tests: sets up characters, templates and plots on the
 * backend stand-in through its HTTP API (as the user whose token is given), and finds views inside one screen part.
 */
abstract class AiAreaTest : JobTest() {
    /**
     * One client serves both the HTTP calls and the IM sockets opened by listen.
     */
    private val client = OkHttpClient()

    /** One call of the backend stand-in's HTTP API as the user of [token]; the answer's JSON (empty when none). */
    protected fun call(token: String, method: String, path: String, body: String? = null): JsonObject {
        val rb = body?.toRequestBody("application/json".toMediaType())
        val req = Request.Builder().url(backend.baseUrl + path).header("Token", token).method(method, rb).build()
        client.newCall(req).execute().use { r ->
            val text = r.body?.string().orEmpty()
            assertTrue("$method $path: ${r.code} ${r.message}", r.isSuccessful)
            return if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        }
    }

    /**
     * Sex 1 matches the Knight and 2 the Queen of newTemplate, which is what the sex rule in the
     * rules test is checked against.
     */
    protected fun setSex(user: User, sex: Int) = call(user.token, "POST", "user/basis", """{"sex":$sex}""")

    /** A plot template of [owner] with a male "Knight" and a female "Queen"; its id. */
    protected fun newTemplate(owner: User, title: String, category: Long = 3): Long {
        // Every template has the same two roles, and tests find them by nickname through roleId
        // and roleUser.
        call(owner.token, "POST", "template", """{"title":"$title","content":"A story of $title","category_ids":[$category],
            "roles":[{"nickname":"Knight","descriptor":"brave","sex":1,"avatar":"","hidden_setting":""},{"nickname":"Queen","descriptor":"wise","sex":2,"avatar":"","hidden_setting":""}]}""")
        // The create answer is not read. The id is that of the last template with this title among
        // the owner's first 100, so the newest one wins when titles repeat.
        return call(owner.token, "GET", "template/user?count=100&offset=0").getAsJsonArray("templates")
            .map { it.asJsonObject }.last { it.get("title").asString == title }.get("id").asLong
    }

    /** A plot [creator] begins from a new template; the plot's JSON. */
    protected fun newPlot(creator: User, title: String, category: Long = 3): JsonObject {
        // Each plot gets its own template of the same title; plot/begin starts it, and plotJson
        // then finds it by title again.
        val template = newTemplate(creator, title, category)
        call(creator.token, "POST", "plot/begin", """{"id":$template}""")
        return plotJson(creator, title)
    }

    /**
     * Takes the last of the user's first 100 plots with this title, then fetches its detail. The
     * detail's plot object carries the roles, status and session_id that the tests read.
     */
    protected fun plotJson(user: User, title: String): JsonObject =
        call(user.token, "GET", "plot/user?count=100&offset=0").getAsJsonArray("plots").map { it.asJsonObject }.last { it.get("title").asString == title }
            .let { call(user.token, "GET", "plot/detail?id=${it.get("id").asLong}").getAsJsonObject("plot") }

    protected fun plotById(user: User, id: Long): JsonObject = call(user.token, "GET", "plot/detail?id=$id").getAsJsonObject("plot")

    /**
     * first throws when no role has the name.
     */
    protected fun roleId(plot: JsonObject, name: String): Long =
        plot.getAsJsonArray("roles").map { it.asJsonObject }.first { it.get("nickname").asString == name }.get("id").asLong

    /**
     * A role with no user_id field gives null, which the tests read as nobody holding it.
     */
    protected fun roleUser(plot: JsonObject, name: String): Long? =
        plot.getAsJsonArray("roles").map { it.asJsonObject }.first { it.get("nickname").asString == name }.get("user_id")?.asLong

    /** Starts signed in and closes the daily sign-in popup the main screen opens. */
    protected fun signIn(user: User) {
        startSignedIn(user)
        // The wait's result is ignored, so a missing popup is not a failure; whatever dialog is
        // latest is then dismissed.
        driver.until(3000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog()?.dismiss()
        driver.settle(300)
    }

    /** A tab of the "Me" tab's content pager, by its title. */
    protected fun openMeTab(title: String) {
        driver.tap("Me")
        driver.tap(title)
        driver.settle(800)
    }

    /** The fragment of [type] in the top screen (or in its sheets). */
    protected fun <T : Fragment> fragment(type: Class<T>): T? {
        // A fragment of the type counts only when it is added and has a view; otherwise its
        // children are searched, so a match can also be nested under another match.
        fun search(list: List<Fragment>): Fragment? = list.firstNotNullOfOrNull { f ->
            if (type.isInstance(f) && f.isAdded && f.view != null) f else search(f.childFragmentManager.fragments)
        }
        return (driver.top() as? FragmentActivity)?.supportFragmentManager?.fragments?.let(::search)?.let(type::cast)
    }

    /** Taps the shown text [text] inside [root] (its nearest clickable parent). */
    protected fun tapIn(root: View, text: String) {
        // The text must match exactly, unlike tapText's contains. The tap goes to the nearest
        // clickable ancestor, or to the TextView itself when it is clickable.
        var v: View? = driver.walk(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
            ?: error("no '$text' in ${root.javaClass.simpleName}: ${driver.walk(root).filter { it is TextView && it.isShown }.map { (it as TextView).text }.toList()}")
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        driver.settle(500)
    }

    /** Connects [user] to the IM stand-in's signal socket as a second device would; the frames it receives. */
    protected fun listen(user: User): MutableList<String> {
        // A thread-safe list, since OkHttp delivers socket messages on its own thread while the
        // test reads the list.
        val frames = java.util.concurrent.CopyOnWriteArrayList<String>()
        // The user is registered with the IM backend by token and uid before the socket is opened
        // with that token.
        im.addUser(user.token, user.uid)
        client.newWebSocket(Request.Builder().url(im.websocketUrl).header("Token", user.token).build(), object : okhttp3.WebSocketListener() {
            override fun onMessage(webSocket: okhttp3.WebSocket, text: String) { frames.add(text) }
        })
        // Waits up to 5 s for the user to show online, then returns the list either way; it keeps
        // filling as frames arrive.
        driver.until(5000) { im.isOnline(user.uid) }
        return frames
    }

    /**
     * Bodies of every IM message in one session, with bodiless messages left out.
     */
    protected fun sessionTexts(sessionId: Long): List<String> = im.messages.filter { it.sId == sessionId }.mapNotNull { it.body }

    /** Scrolls every list on the screen to its end, as a person scrolls down to an item. */
    protected fun scrollListsToEnd() {
        // Lists with no adapter or no items are skipped. Others jump to their last position so
        // items near the end are laid out for shows and tap.
        driver.roots().flatMap { driver.walk(it).toList() }.filterIsInstance<androidx.recyclerview.widget.RecyclerView>()
            .forEach { list -> list.adapter?.itemCount?.takeIf { it > 0 }?.let { list.scrollToPosition(it - 1) } }
        driver.settle(300)
    }

    /**
     * Shows the step's name on screen and rethrows, so the original error still fails the test.
     */
    protected fun <T> step(name: String, body: () -> T): T = try {
        body()
    } catch (e: Throwable) {
        driver.show("failed at: $name")
        throw e
    }
}

/** Jobs F15–F21, F23–F27: plots. */
class PlotJobsTest : AiAreaTest() {

    @After
    fun features() {
        // Several tests change the flag before signing in, so it goes back to 0 after every test.
        backend.enableFlag = 0
    }

    /** From the Me tab's "my plots" page into a plot. */
    private fun openMyPlot(title: String) {
        openMeTab("Plots")
        // The plot's chat, named after it, is in the chat tab too: the card is looked for in the "my plots" page.
        driver.until { fragment(app.plot.ui.AllPlotsFragment::class.java)?.view?.let { v -> driver.walk(v).any { it is TextView && it.text.toString() == title } } == true }
        step("plot card") { tapIn(fragment(app.plot.ui.AllPlotsFragment::class.java)!!.requireView(), title) }
        driver.expect(PlotActivity::class.java)
        // Every template here has a Knight role, so the name appearing marks the plot's roles as
        // loaded.
        driver.until { driver.shows("Knight") }
    }

    /** From the chat tab's plot hall into a plot of another user. */
    /** Plots begun from templates of category 4 ("Horror"), as the hall's plots of other users here. */
    private fun openHallPlot(title: String) {
        driver.tap("Plot hall")
        driver.expect(PlotHallActivity::class.java)
        // The category tabs come in after the screen opens, so Horror must exist before it is
        // tapped.
        driver.until { driver.find("Horror") != null }
        step("horror tab") { driver.tap("Horror") }
        // Each poll scrolls all lists to the end first, so a card further down gets laid out
        // before shows looks for it.
        driver.until { scrollListsToEnd(); driver.shows(title) }
        step("hall card") { driver.tap(title) }
        driver.expect(PlotActivity::class.java)
        driver.until { driver.shows("Knight") }
    }

    @Test
    fun f15_seeMyPlotWithItsRoles() {
        val me = newUser("Teller")
        val plot = newPlot(me, "Castle Tale")
        signIn(me)
        openMyPlot("Castle Tale")
        assertTrue(driver.shows("Queen"))
        assertTrue(driver.shows("brave"))
        // The menu's hide item says what it does (it read "Privacy policy") and hides the plot.
        step("menu") { driver.tap("menu") }
        step("hide") { driver.tap("Hide plot") }
        step("confirm") { driver.tap("Confirm") }
        val id = plot.get("id").asLong
        // The wait's result is not asserted; the assertEquals that follows re-reads the plot and
        // is what fails on a timeout. The start, role and voice tests below use the same pattern.
        driver.until { plotById(me, id).get("open").asInt == 0 }
        assertEquals(0, plotById(me, id).get("open").asInt)
    }

    @Test
    fun f16_startMyPlot() {
        val me = newUser("Starter")
        val player = newUser("Player")
        val plot = newPlot(me, "Harbor Night")
        // Player takes the Knight over HTTP before sign-in, so the plot has someone besides its
        // creator, which the rules test shows a start needs.
        call(player.token, "POST", "plot/join", """{"id":${plot.get("id").asLong},"role_id":${roleId(plot, "Knight")}}""")
        signIn(me)
        openMyPlot("Harbor Night")
        step("start") { driver.tap("Start plot") }
        // status moves from 0, which the rules test checks before any start, to 1 once the plot
        // starts.
        driver.until { plotById(me, plot.get("id").asLong).get("status").asInt == 1 }
        assertEquals(1, plotById(me, plot.get("id").asLong).get("status").asInt)
    }

    @Test
    fun f17_takeARoleInSomeonesPlot() {
        val creator = newUser("Creator")
        val me = newUser("Joiner")
        // Joiner is made sex 1 to match the Knight. Category 4 puts the plot under the hall's
        // Horror tab, and enableFlag 2 is set before sign-in as in the other hall tests.
        setSex(me, 1)
        val plot = newPlot(creator, "Forest Walk", 4)
        backend.enableFlag = 2
        signIn(me)
        openHallPlot("Forest Walk")
        step("role") { driver.tap("Knight") }
        // midPanel is the role choice that this test and the rules test use to take a role
        // themselves.
        step("me act") { driver.tap("midPanel") }
        driver.until { roleUser(plotById(me, plot.get("id").asLong), "Knight") == me.uid }
        assertEquals(me.uid, roleUser(plotById(me, plot.get("id").asLong), "Knight"))
    }

    @Test
    fun f18_letAiPlayARoleWithAVoice() {
        val me = newUser("Director")
        val plot = newPlot(me, "Moon Base")
        // The AI-role tests, this one and f19, set the flag to 4 before signing in.
        backend.enableFlag = 4
        signIn(me)
        openMyPlot("Moon Base")
        step("role") { driver.tap("Queen") }
        step("ai act") { driver.tap("topPanel") }
        driver.until { driver.find("third_text_4") != null }
        // third_text_4 confirms the voice offered after topPanel. The checks below expect a
        // user_id and a voice on the Queen role.
        step("use voice") { driver.tap("third_text_4") }
        driver.until { roleUser(plotById(me, plot.get("id").asLong), "Queen") != null }
        val queen = plotById(me, plot.get("id").asLong).getAsJsonArray("roles").map { it.asJsonObject }.first { it.get("nickname").asString == "Queen" }
        assertTrue("AI in the role: $queen", queen.get("user_id") != null)
        assertTrue("voice chosen: $queen", queen.get("voice") != null)
    }

    @Test
    fun f20_recruitPlayersForARole() {
        val me = newUser("Recruiter")
        val listener = newUser("Listener")
        val plot = newPlot(me, "Desert Run")
        // Listener is connected before the recruit, so the broadcast frame can reach its socket.
        val frames = listen(listener)
        signIn(me)
        openMyPlot("Desert Run")
        step("role") { driver.tap("Knight") }
        step("recruit") { driver.tap("bottomPanel") }
        driver.until { frames.any { it.contains("\"type\":501") } }
        // Frames are raw JSON text matched by substring: one must carry type 501 and name the
        // Knight.
        assertTrue(frames.toString(), frames.any { it.contains("\"type\":501") && it.contains("Knight") })
    }

    @Test
    fun f21_applyToWatchAPlot() {
        val creator = newUser("Host")
        val me = newUser("Watcher")
        val plot = newPlot(creator, "Sky Garden", 4)
        backend.enableFlag = 2
        signIn(me)
        openHallPlot("Sky Garden")
        step("apply look") { driver.tap("level_text") }
        // The watch request is expected as a message in the plot's IM session, found through the
        // plot's session_id.
        driver.until { sessionTexts(plot.get("session_id").asLong).any { it.contains("asks to watch") } }
        assertTrue(sessionTexts(plot.get("session_id").asLong).any { it.contains("asks to watch") })
    }

    @Test
    fun f23_reviewJoinApplications() {
        val me = newUser("Reviewer")
        val applicant = newUser("Applicant")
        val plot = newPlot(me, "River Song")
        // Applicant applies for the Queen over HTTP before the reviewer signs in, so the applies
        // screen lists it.
        call(applicant.token, "POST", "plot/join/apply", """{"plot_id":${plot.get("id").asLong},"role_id":${roleId(plot, "Queen")},"content":"Let me in"}""")
        signIn(me)
        openMyPlot("River Song")
        step("applies row") { driver.tap("row_first") }
        driver.expect(PlotAppliesActivity::class.java)
        driver.until { driver.shows("Applicant") }
        driver.show("applies")
        // name_text_8 is the control tapped to accept; the Queen must then belong to the
        // applicant.
        step("accept") { driver.tap("name_text_8") }
        driver.until { roleUser(plotById(me, plot.get("id").asLong), "Queen") == applicant.uid }
        assertEquals(applicant.uid, roleUser(plotById(me, plot.get("id").asLong), "Queen"))
    }

    @Test
    fun f24_browsePlotsByCategoryInTheHall() {
        val other = newUser("Author")
        // Categories 1 and 2 put the plots under different hall tabs: Campus Ghost shows first,
        // and Dragon Pass only after tapping Fantasy.
        newPlot(other, "Campus Ghost", 1)
        newPlot(other, "Dragon Pass", 2)
        val me = newUser("Browser")
        backend.enableFlag = 2
        signIn(me)
        driver.tap("Plot hall")
        driver.expect(PlotHallActivity::class.java)
        driver.until { driver.shows("Campus Ghost") }
        assertTrue(driver.shows("Campus Ghost"))
        step("tab") { driver.tap("Fantasy") }
        driver.until { driver.shows("Dragon Pass") }
        assertTrue(driver.shows("Dragon Pass"))
    }

    @Test
    fun f25_seeMyPlots() {
        val me = newUser("Owner")
        val other = newUser("Stranger")
        newPlot(me, "My Own Story")
        newPlot(other, "Not Mine")
        signIn(me)
        openMeTab("Plots")
        driver.until { driver.shows("My Own Story") }
        assertTrue(driver.shows("My Own Story"))
        // Checked once, right after My Own Story appears.
        assertTrue(!driver.shows("Not Mine"))
    }

    @Test
    fun f26_joinFromARecruitmentAlert() {
        val creator = newUser("Caller")
        val me = newUser("Answerer")
        val plot = newPlot(creator, "Snow Fort")
        signIn(me)
        // Answerer must be online on the IM backend before the creator sends the alert, so it
        // reaches the running app.
        driver.until { im.isOnline(me.uid) }
        call(creator.token, "POST", "plot/notification", """{"plot_id":${plot.get("id").asLong},"role_id":${roleId(plot, "Queen")}}""")
        driver.until { driver.find("layout_header") != null }
        driver.show("recruit alert")
        step("join") { driver.tap("layout_header") }
        driver.until { roleUser(plotById(me, plot.get("id").asLong), "Queen") == me.uid }
        assertEquals(me.uid, roleUser(plotById(me, plot.get("id").asLong), "Queen"))
    }

    @Test
    fun f27_openARecommendedPlot() {
        val creator = newUser("Recommender")
        val me = newUser("Guest")
        val plot = newPlot(creator, "Star Ferry")
        signIn(me)
        driver.until { im.isOnline(me.uid) }
        // The IM backend signals type 401 straight to the guest with the plot's JSON as payload;
        // the popup's third_text opens the plot.
        im.signal(me.uid, 401, plot.toString())
        driver.until { driver.find("third_text") != null }
        driver.show("recommend popup")
        step("open") { driver.tap("third_text") }
        driver.expect(PlotActivity::class.java)
        driver.until { driver.shows("Knight") }
        assertTrue(driver.shows("Star Ferry"))
    }

    @Test
    fun f19_setTheVoiceOfAnAiRole() {
        val me = newUser("VoiceSetter")
        backend.enableFlag = 4
        signIn(me)
        // Here the plot is made after sign-in, and the Me tab's plots page still lists it when
        // openMyPlot opens it.
        val plot = newPlot(me, "Echo Hall")
        openMyPlot("Echo Hall")
        step("role") { driver.tap("Queen") }
        step("ai act") { driver.tap("topPanel") }
        driver.until { driver.find("third_text_4") != null }
        step("ai voice") { driver.tap("third_text_4") }
        // Re-reads the Queen's voice id from the server on each call, and gives null when the role
        // has no voice.
        val voiceOf = { plotById(me, plot.get("id").asLong).getAsJsonArray("roles").map { it.asJsonObject }.first { it.get("nickname").asString == "Queen" }.get("voice")?.asJsonObject?.get("id")?.asLong }
        driver.until { roleUser(plotById(me, plot.get("id").asLong), "Queen") != null }
        // first is the voice set by the AI step, and the later change is measured against it.
        val first = voiceOf()
        driver.until { driver.find("Warm") != null }
        val queenRow = step("queen row") {
            val voice = driver.app.resources.getIdentifier("relative_third", "id", driver.app.packageName)
            // The voice control is looked up by its id name in the nearest ancestor of the Queen
            // label that contains one, so the Queen's row is used rather than another role's.
            val row = generateSequence(driver.view("Queen").parent as View) { it.parent as? View }.first { it.findViewById<View>(voice) != null }
            row.findViewById<View>(voice)
        }
        step("voice of role") { queenRow.performClick(); driver.settle(800) }
        driver.until { driver.find("Bright") != null }
        step("use voice") {
            val use = driver.app.resources.getIdentifier("third_text_4", "id", driver.app.packageName)
            // The same climb from the Bright label finds the use button in that voice's own row.
            driver.tap(generateSequence(driver.view("Bright").parent as View) { it.parent as? View }.first { it.findViewById<View>(use) != null }.findViewById<View>(use))
        }
        driver.until { voiceOf() != first }
        val queen = plotById(me, plot.get("id").asLong).getAsJsonArray("roles").map { it.asJsonObject }.first { it.get("nickname").asString == "Queen" }
        assertTrue("voice set: $queen", queen.get("voice") != null)
        assertTrue("voice changed from $first: $queen", voiceOf() != first)
    }

    /** Rules the jobs rest on: a plot starts only with a player besides its creator; a role goes only to a player of its sex. */
    @Test
    fun rules_startNeedsAPlayerAndARoleNeedsItsSex() {
        val me = newUser("Lonely")
        setSex(me, 1)
        val plot = newPlot(me, "Empty Stage")
        signIn(me)
        openMyPlot("Empty Stage")
        step("start alone") { driver.tap("Start plot") }
        // With no other player, the start is refused with a toast, and status stays 0 on the
        // server.
        assertEquals("At least two people are needed to start", driver.toast())
        step("queen") { driver.tap("Queen") }
        step("me act") { driver.tap("midPanel") }
        // Lonely is sex 1 while the Queen is sex 2, so taking the role is refused and its user_id
        // stays absent.
        assertEquals("This role is for another gender", driver.toast())
        val now = plotById(me, plot.get("id").asLong)
        assertEquals(0, now.get("status").asInt)
        assertEquals(null, roleUser(now, "Queen"))
    }
}
