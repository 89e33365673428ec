/*
 * Holds helpers shared across the job tests plus the group tests. standInCall sends JSON to the
 * backend's base URL with a user's token and parses the reply, while shownViewIn and
 * allFragmentsOf search the view and fragment trees. The group tests seed groups, joins,
 * applications and notices through standInCall, then sign in and walk the hall, search, chat and
 * settings screens. They assert on screen text and toasts and on what the backend returns
 * afterwards. openFromHall and openSettings assume startSignedIn has run, and openSettings reaches
 * the settings through openFromHall and the group chat.
 */
package jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.handlers.CreateGroupFragment
import app.ui.handlers.MemberOrderComparator
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.veldevio.sirius.repository.api.group.vo.GroupVo
import com.veldevio.sirius.ui.group.CreateGroupActivity
import com.veldevio.sirius.ui.group.GroupMemberApplyListActivity
import com.veldevio.sirius.ui.group.GroupMemberListActivity
import com.veldevio.sirius.ui.group.GroupNoticeListActivity
import com.veldevio.sirius.ui.group.GroupSearchActivity
import com.veldevio.sirius.ui.group.PostGroupRecruitActivity
import com.veldevio.sirius.ui.message.group.GroupChatSettingActivity
import com.veldevio.sirius.ui.message.group.GroupMessageActivity
import com.veldevio.sirius.ui.message.group.layout.GroupInfoLayout
import com.veldevio.sirius.ui.component.layout.SearchLayout
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.SessionRole
import com.zenravan.im.android.core.db.entity.SessionMember
import com.zenravan.im.android.ui.manager.IMFile
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/** Calls the backend stand-in's HTTP API as [token]'s user; the JSON answer (null when empty). */
internal fun JobTest.standInCall(token: String, method: String, path: String, body: Map<String, Any?>? = null): JsonElement? {
    // A given map becomes a JSON body. Without one, GET sends no body and any other method sends
    // "{}", because OkHttp's Request.Builder.method rejects a body on GET and requires one on POST
    // and PUT. For example, GET user/wallet goes without a body, while POST group/join with a map
    // sends its JSON.
    val json = (body?.let { Gson().toJson(it) } ?: if (method == "GET") null else "{}")?.toRequestBody("application/json".toMediaType())
    // The path is appended to baseUrl as it stands, so it carries no leading slash and may include
    // its query string. The token goes in the "Token" header.
    val request = Request.Builder().url(standin.StandIns.backend!!.baseUrl + path).header("Token", token).method(method, json).build()
    // use closes the response after the body is read.
    OkHttpClient().newCall(request).execute().use { response ->
        val text = response.body?.string().orEmpty()
        // Any non-2xx status throws IllegalStateException with the method, path, code, message and
        // body. The disband test relies on this, treating a failing GET as the group being gone.
        check(response.isSuccessful) { "$method $path: ${response.code} ${response.message} $text" }
        // A blank body gives null, so a caller's !! then fails the test.
        return if (text.isBlank()) null else JsonParser.parseString(text)
    }
}

/** The first view under [root] (depth first) that is shown and satisfies [test]. */
internal fun shownViewIn(root: View, test: (View) -> Boolean): View? {
    // The root is tested before its children (pre-order). isShown is false for a view inside a
    // hidden parent, so a hidden subtree is still walked but can yield no match.
    if (root.isShown && test(root)) return root
    // The first match in child order wins, and the recursion returns as soon as it finds one.
    if (root is ViewGroup) for (i in 0 until root.childCount) shownViewIn(root.getChildAt(i), test)?.let { return it }
    return null
}

/** All fragments of [activity], nested ones included. */
internal fun allFragmentsOf(activity: FragmentActivity): List<Fragment> {
    // Pre-order: each fragment comes before the fragments of its childFragmentManager.
    fun walk(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + walk(it.childFragmentManager.fragments) }
    return walk(activity.supportFragmentManager.fragments)
}

/** Jobs D1–D11: the group hall, search, profile and join, applications, creation, settings, members, notices, recruits. */
class GroupJobsTest : JobTest() {

    /**
     * The avatar is set to files/a.png on the backend; d6 compares against exactly that URL to see
     * the change.
     */
    private fun newGroup(owner: User, name: String, category: Int = 1): JsonObject =
        standInCall(owner.token, "POST", "group", mapOf("name" to name, "introduce" to "About $name", "category_id" to category,
            "avatar" to standin.StandIns.backend!!.baseUrl + "files/a.png"))!!.asJsonObject.getAsJsonObject("group")

    /**
     * Returns the ids of the user's first 50 joined groups; the membership assertions look them up
     * here.
     */
    private fun myGroupIds(user: User): List<Long> =
        standInCall(user.token, "GET", "group/joins?count=50&offset=0")!!.asJsonObject.getAsJsonArray("data").map { it.asJsonObject.get("id").asLong }

    private fun editIn(target: String): EditText = shownViewIn(driver.view(target)) { it is EditText } as EditText

    /** From the chat tab: the group hall, its search (by the name less its last letter), the group's row, its profile sheet and its button. */
    private fun openFromHall(name: String) {
        driver.tap("Group hall")
        driver.tap("ly_search")
        driver.expect(GroupSearchActivity::class.java)
        (driver.view("ly_search") as SearchLayout).getEditText().setText(name.dropLast(1))
        driver.elapse(400)
        // "Open Club" is searched as "Open Clu", so a hit depends on the app's search and not on
        // an exact text match. The failure message lists every text shown.
        assertTrue("the search finds $name: ${driver.texts()}", driver.until(8000) { driver.shows(name) })
        driver.tap(name)
        // Tapping the row opens the group's profile sheet; its text_three button is waited for up
        // to 3 s and then tapped.
        driver.until(3000) { driver.find("text_three") != null }
        driver.tap("text_three")
    }

    /** As a member of the group: from the hall into its chat, then the chat's menu to the group settings. */
    private fun openSettings(name: String, sessionId: Long) {
        // The group's session must be in the local IM database before the chat can open.
        driver.until(8000) { IMCoreManager.getDb().sessionDao().findById(sessionId) != null }
        openFromHall(name)
        driver.expect(GroupMessageActivity::class.java)
        driver.settle(1000)
        // more_button in the group chat opens GroupChatSettingActivity, which is then awaited
        // until it shows the name.
        driver.tap("more_button")
        driver.expect(GroupChatSettingActivity::class.java)
        driver.until(5000) { driver.shows(name) }
    }

    @Test
    fun d1_groupHallListsTheGroupsOfEachCategory() {
        val owner = newUser("Owner")
        // Category 4 is expected under the "Music" tab and category 2 under "Games"; d5 likewise
        // reads back "Games" as category_id 2.
        newGroup(owner, "Chess Club", 4)
        newGroup(owner, "Go Club", 2)
        startSignedIn()
        driver.tap("Group hall")
        driver.tap("Music")
        assertTrue(driver.until(8000) { driver.shows("Chess Club") })
        driver.tap("Games")
        assertTrue(driver.until(5000) { driver.shows("Go Club") })
    }

    @Test
    fun d2_searchFindsGroupsByName() {
        val owner = newUser("Owner")
        newGroup(owner, "Knitting Circle", 3)
        newGroup(owner, "Chess Club", 1)
        startSignedIn()
        driver.tap("Group hall")
        driver.tap("ly_search")
        driver.expect(GroupSearchActivity::class.java)
        (driver.view("ly_search") as SearchLayout).getEditText().setText("Knit")
        driver.elapse(400)
        assertTrue("search result: ${driver.texts()}", driver.until(5000) { driver.shows("Knitting Circle") })
        // Checked once, right after the match appears: by then the non-matching group must not be
        // shown.
        assertFalse(driver.shows("Chess Club"))
    }

    @Test
    fun d3_joinFromTheGroupProfileOpensItsChat() {
        val owner = newUser("Owner")
        val g = newGroup(owner, "Open Club")
        val me = newUser("Joiner")
        startSignedIn(me)
        openFromHall("Open Club")
        driver.expect(GroupMessageActivity::class.java)
        // The button on the profile joins the group, so the server's join list then contains it.
        assertTrue(g.get("id").asLong in myGroupIds(me))
    }

    @Test
    fun d4_applyToAGroupThatNeedsApproval() {
        val owner = newUser("Owner")
        val g = newGroup(owner, "Closed Club")
        val gid = g.get("id").asLong
        // enter_flag 1 puts the group behind approval, so the profile sheet offers an application
        // form instead of a join.
        standInCall(owner.token, "PUT", "group/$gid", mapOf("enter_flag" to 1))
        val me = newUser("Applicant")
        startSignedIn(me)
        openFromHall("Closed Club")
        driver.until(3000) { driver.find("submit_button") != null }
        editIn("input").setText("I play every day")
        driver.tap("submit_button")
        driver.settle(1000)
        assertEquals("Application sent, wait for approval", driver.toast())
        val applies = standInCall(owner.token, "GET", "group/applies?group_id=$gid&count=20&offset=0")!!.asJsonObject.getAsJsonArray("applies")
        assertEquals(1, applies.size())
        assertEquals("I play every day", applies[0].asJsonObject.get("apply_content").asString)
        // Applying does not make the user a member.
        assertFalse(gid in myGroupIds(me))
    }

    @Test
    fun d5_createAGroupFromTheHall() {
        val me = newUser("Founder")
        startSignedIn(me)
        driver.tap("Group hall")
        // This image view in the group hall opens CreateGroupActivity.
        driver.tap("app_compat_image_view2_2")
        val screen = driver.expect(CreateGroupActivity::class.java)
        driver.until(5000) { driver.shows("Games") }
        // The photo the picker hands back is uploaded as the group avatar; then the name, intro and category.
        val photo = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10)) }
        // single() fails unless exactly one CreateGroupFragment exists across all nested
        // fragments.
        val form = allFragmentsOf(screen).filterIsInstance<CreateGroupFragment>().single()
        form.uploadAvatar(listOf(IMFile(photo.path, "image/png")))
        // The form is filled only after the avatar layout holds the uploaded URL.
        driver.until(5000) { (driver.view("avatar_input_layout") as com.veldevio.sirius.ui.component.layout.AvatarInputLayout).url() != null }
        editIn("name_input_layout").setText("Tea Lovers")
        editIn("info_input_layout").setText("We drink tea")
        driver.tap("Games")
        driver.show("create form")
        driver.tap("layout")
        driver.settle(1000)
        driver.show("created")
        // Polls the join list and counts a failing call as "not yet".
        assertTrue(driver.until(5000) { runCatching { myGroupIds(me).isNotEmpty() }.getOrDefault(false) })
        assertEquals("Group created", driver.toast())
        val created = standInCall(me.token, "GET", "group/${myGroupIds(me).single()}")!!.asJsonObject.getAsJsonObject("group")
        assertEquals("Tea Lovers", created.get("name").asString)
        assertEquals(2L, created.get("category_id").asLong)
        // The stored avatar must be the uploaded one, whose URL contains "group_avatar".
        assertTrue(created.get("avatar").asString.contains("group_avatar"))
    }

    @Test
    fun d6_ownerRenamesTheGroupInItsSettings() {
        val me = newUser("Boss")
        val g = newGroup(me, "Old Name")
        startSignedIn(me)
        openSettings("Old Name", g.get("session_id").asLong)
        driver.tap("group_info_name")
        // roots().last() is taken as the newest window, the rename dialog opened by the previous
        // tap.
        val input = shownViewIn(driver.roots().last()) { it is EditText } as EditText
        input.setText("New Name")
        driver.tap("Confirm")
        driver.settle(1000)
        val now = standInCall(me.token, "GET", "group/${g.get("id").asLong}")!!.asJsonObject.getAsJsonObject("group")
        assertEquals("New Name", now.get("name").asString)
        // An image picked from the gallery (a content address on this device) is uploaded before it becomes the avatar.
        val picked = android.net.Uri.parse("content://media/external/images/media/7")
        // Robolectric's content resolver serves these bytes for the picked URI when the app opens
        // it.
        org.robolectric.Shadows.shadowOf(driver.app.contentResolver).registerInputStream(picked, byteArrayOf(-119, 80, 78, 71).inputStream())
        // Feeds the layout a RESULT_OK result carrying the URI, as the picker would return it.
        GroupInfoLayout.handleActivityResult(driver.view("group_info_layout") as GroupInfoLayout, ActivityResult(Activity.RESULT_OK, Intent().setData(picked)))
        val avatar = { standInCall(me.token, "GET", "group/${g.get("id").asLong}")!!.asJsonObject.getAsJsonObject("group").get("avatar").asString }
        // Waits until the avatar is no longer the files/a.png seeded by newGroup.
        driver.until(5000) { avatar() != standin.StandIns.backend!!.baseUrl + "files/a.png" }
        assertTrue("the avatar is the uploaded image: ${avatar()}", avatar().startsWith(standin.StandIns.backend!!.baseUrl + "files/"))
        // The owner is offered the upgrade the server describes, and takes it
        backend.setPurchase(me.uid, 500)
        assertEquals("Upgrade to level 2 for 500 coins", (driver.view("action_text") as android.widget.TextView).text.toString())
        driver.tap("action_text")
        // until is called without a timeout here, so the driver's default applies.
        driver.until { standInCall(me.token, "GET", "group/${g.get("id").asLong}")!!.asJsonObject.getAsJsonObject("group").get("level")?.asInt == 2 }
        assertEquals(2, standInCall(me.token, "GET", "group/${g.get("id").asLong}")!!.asJsonObject.getAsJsonObject("group").get("level")?.asInt)
    }

    @Test
    fun d7_memberLeavesTheGroupFromItsSettings() {
        val owner = newUser("Owner")
        val g = newGroup(owner, "Leaving Club")
        val gid = g.get("id").asLong
        val me = newUser("Leaver")
        standInCall(me.token, "POST", "group/join", mapOf("group_id" to gid))
        startSignedIn(me)
        openSettings("Leaving Club", g.get("session_id").asLong)
        // group_name_text is the leave button for a member; in d7 for the owner it instead asks to
        // disband.
        driver.tap("group_name_text")
        driver.tap("Confirm")
        driver.settle(1000)
        assertFalse(gid in myGroupIds(me))
        assertEquals("You left the group", driver.toast())
    }

    @Test
    fun d7_ownerDisbandsTheGroupFromItsSettings() {
        val me = newUser("Boss")
        val g = newGroup(me, "Closing Club")
        val gid = g.get("id").asLong
        startSignedIn(me)
        openSettings("Closing Club", g.get("session_id").asLong)
        driver.tap("group_name_text")
        assertTrue(driver.shows("Disband this group?"))
        driver.tap("Confirm")
        driver.settle(1000)
        assertEquals("Group disbanded", driver.toast())
        // After disbanding, the group's GET fails, through standInCall's status check.
        assertTrue(runCatching { standInCall(me.token, "GET", "group/$gid") }.isFailure)
    }

    @Test
    fun d8_ownerRemovesAMemberFromTheMemberList() {
        val me = newUser("Boss")
        val g = newGroup(me, "Strict Club")
        val gid = g.get("id").asLong
        val member = newUser("Noisy")
        standInCall(member.token, "POST", "group/join", mapOf("group_id" to gid))
        startSignedIn(me)
        openSettings("Strict Club", g.get("session_id").asLong)
        driver.until(5000) { driver.shows("Noisy") }
        driver.tap("title")
        driver.expect(GroupMemberListActivity::class.java)
        assertTrue(driver.until(5000) { driver.shows("Noisy") })
        // Climbs from the name label to the first ancestor that holds a shown image_two_2, so the
        // button clicked belongs to this member's row and not to another one.
        val row = driver.view("Noisy").let { v -> generateSequence(v) { it.parent as? View }.first { shownViewIn(it) { c -> c.id == com.veldevio.sirius.R.id.image_two_2 } != null } }
        shownViewIn(row) { it.id == com.veldevio.sirius.R.id.image_two_2 }!!.performClick()
        driver.settle(500)
        driver.tap("Remove from group")
        driver.settle(1000)
        assertFalse(gid in myGroupIds(member))
        // The row must also disappear from the list within 3 s.
        assertTrue(driver.until(3000) { !driver.shows("Noisy") })
    }

    /** D8: pulling up the member list for more lists no member twice. */
    @Test
    fun d8_memberListLoadMoreRepeatsNoOne() {
        val me = newUser("Boss")
        val g = newGroup(me, "Busy Club")
        standInCall(newUser("Quiet").token, "POST", "group/join", mapOf("group_id" to g.get("id").asLong))
        startSignedIn(me)
        openSettings("Busy Club", g.get("session_id").asLong)
        driver.tap("title")
        driver.expect(GroupMemberListActivity::class.java)
        assertTrue(driver.until(5000) { driver.shows("Quiet") })
        // Triggers load-more on the first shown SmartRefreshLayout in the top screen.
        driver.walk(driver.top()!!.window.decorView).filterIsInstance<com.scwang.smart.refresh.layout.SmartRefreshLayout>().first { it.isShown }.autoLoadMore()
        driver.settle(1500)
        // The only other member must appear exactly once after the extra page.
        assertEquals(1, driver.texts().count { it == "Quiet" })
    }

    @Test
    fun d8_memberOrderIsTheSameWhateverTheListOrder() {
        val me = newUser("Boss")
        startSignedIn(me)
        // Builds a member of session 1 with the given uid, role value and time passed in two
        // places; all other arguments are 0 or null.
        fun member(uid: Long, role: SessionRole, time: Long) = SessionMember(1, uid, role.value, 0, 0, null, null, null, time, time, 0)
        val mine = member(me.uid, SessionRole.Member, 5)
        val twin = member(me.uid + 3, SessionRole.Member, 3)
        val order = MemberOrderComparator()
        assertEquals(0, order.compare(mine, mine))
        // Two Members with the same time compare as 0 even though their uids differ.
        assertEquals(0, order.compare(twin, member(me.uid + 4, SessionRole.Member, 3)))
        val members = listOf(mine, member(me.uid + 1, SessionRole.Owner, 1), twin, member(me.uid + 2, SessionRole.Admin, 2))
        // sortedWith is stable, so this holds only if the comparator never returns 0 for two
        // different members in this list. If mine (Member, time 5) and twin (Member, time 3) tied,
        // the two input orders would keep them in opposite orders.
        assertEquals(members.sortedWith(order), members.reversed().sortedWith(order))
    }

    @Test
    fun d9_ownerAcceptsAJoinApplication() {
        val me = newUser("Boss")
        val g = newGroup(me, "Picky Club")
        val gid = g.get("id").asLong
        standInCall(me.token, "PUT", "group/$gid", mapOf("enter_flag" to 1))
        val applicant = newUser("Hopeful")
        // The application goes in through the backend with the reason "let me in", which the list
        // must then show.
        standInCall(applicant.token, "POST", "group/apply", mapOf("group_id" to gid, "reason" to "let me in"))
        startSignedIn(me)
        openSettings("Picky Club", g.get("session_id").asLong)
        // setting_item in the settings opens the application list; there, name_text_8 accepts.
        driver.tap("setting_item")
        driver.expect(GroupMemberApplyListActivity::class.java)
        assertTrue(driver.until(5000) { driver.shows("let me in") })
        driver.tap("name_text_8")
        driver.settle(1000)
        assertTrue(gid in myGroupIds(applicant))
        // Once accepted, the applicant must be a member and no loading view may remain.
        assertEquals("the loading mask is gone", null, driver.find("loadingTextView"))
    }

    @Test
    fun d10_noticesAreReadAndPosted() {
        val me = newUser("Boss")
        val g = newGroup(me, "Notice Club")
        val gid = g.get("id").asLong
        val sid = g.get("session_id").asLong
        // One notice exists before the UI posts another, so the backend must hold 2 afterwards.
        standInCall(me.token, "POST", "group/notice", mapOf("group_id" to gid, "title" to "Rules", "content" to "Be nice"))
        startSignedIn(me)
        driver.until(8000) { IMCoreManager.getDb().sessionDao().findById(sid) != null }
        val session = IMCoreManager.getDb().sessionDao().findById(sid)
        driver.launch(Intent(driver.app, GroupNoticeListActivity::class.java).putExtra("session", session))
        assertTrue(driver.until(5000) { driver.shows("Be nice") })
        // The list is kept so the form's result can be delivered to it later.
        val list = driver.top()!!
        driver.tap("menu")
        driver.until(3000) { driver.find("count_text_2") != null }
        val form = driver.top()!!
        editIn("input").setText("No spam please")
        driver.tap("count_text_2")
        // The form finishing is taken as the post having gone through.
        assertTrue(driver.until(5000) { form.isFinishing || form.isDestroyed })
        // The driver starts screens itself: the finished screen's result goes back to the list as Android would.
        val shadowForm = org.robolectric.Shadows.shadowOf(form)
        // Hands the form's result code and intent to the list, as if the list had started the form
        // for a result.
        org.robolectric.Shadows.shadowOf(list).receiveResult(form.intent, shadowForm.resultCode, shadowForm.resultIntent)
        assertTrue(driver.until(5000) { driver.top() is GroupNoticeListActivity && driver.shows("No spam please") })
        val notices = standInCall(me.token, "GET", "group/notice?group_id=$gid&count=20&offset=0")!!.asJsonObject.getAsJsonArray("notices")
        assertEquals(2, notices.size())
    }

    @Test
    fun d11_postARecruitmentForTheGroup() {
        val me = newUser("Boss")
        val g = newGroup(me, "Recruit Club")
        startSignedIn(me)
        // The group JSON from the backend is turned into a GroupVo with Gson and passed in the
        // "group" extra.
        val vo = Gson().fromJson(g, GroupVo::class.java)
        driver.launch(Intent(driver.app, PostGroupRecruitActivity::class.java).putExtra("group", vo))
        editIn("input_layout").setText("Players wanted")
        // input_title posts the recruitment; success is taken as the screen closing.
        driver.tap("input_title")
        assertTrue(driver.until(5000) { driver.top() !is PostGroupRecruitActivity })
    }
}
