/*
 * Drives the signed-in app through its search screen and template share flow, after seeding the
 * test backend with direct HTTP calls made as chosen users. Each test creates users and data
 * through call, starts the app as one of them, runs search to submit a keyword, and picks a result
 * tab with selectTab. Assertions poll with driver.until and print every visible text when they
 * fail. The share test checks the IM record rather than the screen, telling contact messages from
 * group messages by the group's session id.
 */
package jobs

import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.component.layout.SearchLayout
import com.veldevio.sirius.ui.search.SearchActivity
import com.veldevio.sirius.ui.solreTix.SolreTixActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs H8 (search users, plots, AI characters, templates, messages) and H22 (pick a contact or a group to share to). */
class SearchJobsTest : JobTest() {

    /**
     * Sends one request carrying the user's token in the Token header. A null json gives a null
     * body, which OkHttp accepts for GET but rejects for POST and PUT, so callers using those
     * methods pass json.
     */
    private fun call(user: User, method: String, path: String, json: String? = null): JsonObject {
        val body = json?.toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(backend.baseUrl + path).header("Token", user.token).method(method, body).build()
        OkHttpClient().newCall(request).execute().use { r ->
            val text = r.body!!.string()
            // check throws IllegalStateException with the method, path, status code and body, for
            // example "POST template: 400 ...".
            check(r.isSuccessful) { "$method $path: ${r.code} $text" }
            // A blank reply becomes an empty JsonObject so callers can chain getters without a
            // null check; a reply that is not a JSON object throws at asJsonObject.
            return if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        }
    }

    /** Me tab → search icon → the keyword submitted from the search box. */
    private fun search(keyword: String) {
        // The tab label comes from the string resource, so the tap matches whatever locale the app
        // is running in.
        driver.tap(driver.app.getString(R.string.mine))
        driver.tap("search_icon")
        driver.expect(SearchActivity::class.java)
        val box = driver.view("search_layout") as SearchLayout
        box.getEditText().setText(keyword)
        // The keyword is submitted by firing the search editor action on the box, just as the
        // keyboard's search key would.
        box.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * Yields true only when a view with listId exists and one of its shown TextViews has exactly
     * this text; a missing list gives null, and null == true is false.
     */
    private fun showsIn(listId: String, text: String) =
        driver.find(listId)?.let { list -> driver.walk(list).any { it is TextView && it.isShown && it.text.toString() == text } } == true

    /**
     * getTabAt returns null past the last tab, so the !! throws for a bad index; the 500 ms settle
     * gives the new tab's content time to load.
     */
    private fun selectTab(index: Int) {
        (driver.view("tab_layout") as TabLayout).getTabAt(index)!!.select()
        driver.settle(500)
    }

    @Test
    fun h8SearchFindsUsersAndTemplates() {
        // The template title and the Larkspur nickname both contain the keyword "Lark", so one
        // search should find a user and a template.
        val author = newUser("Quester")
        call(author, "POST", "template", """{"title":"Quest of the Lark","content":"A long road","roles":[]}""")
        newUser("Larkspur")
        startSignedIn(newUser("Alice"))
        search("Lark")
        // Users are expected in the list with id recycler_list on the first result tab.
        assertTrue(driver.texts().toString(), driver.until { showsIn("recycler_list", "Larkspur") })
        // Tab index 3 is the one expected to list templates, judging by the assertion that
        // follows.
        selectTab(3)
        assertTrue(driver.texts().toString(), driver.until { driver.shows("Quest of the Lark") })
        // After the switch, Larkspur must not be visible in the template tab's recycler_view, so
        // user hits do not leak into that tab.
        assertTrue(!showsIn("recycler_view", "Larkspur"))
    }

    /** The template's menu → share: the share sheet, then its contact or group picker. */
    private fun openSharePicker(picker: Int) {
        // The share entry sits in the template's menu, and its label is looked up from resources
        // like the picker labels.
        driver.tap("solre_tix_more")
        driver.tap(driver.app.getString(R.string.msgShareTitle))
        driver.until { driver.find(driver.app.getString(picker)) != null }
        driver.tap(driver.app.getString(picker))
    }

    @Test
    fun h22ShareATemplateToAContactAndAGroup() {
        val author = newUser("Quester")
        call(author, "POST", "template", """{"title":"Tale of the Wren","content":"A short road","roles":[]}""")
        val bob = newUser("Wrenfriend")
        val me = newUser("Alice")
        // Alice follows Wrenfriend so that he appears in the contact picker.
        call(me, "POST", "contact/follow", """{"u_id":${me.uid},"contact_id":${bob.uid}}""")
        // The group's session_id is kept so that messages sent to the group can be told apart from
        // messages sent to the contact.
        val groupSession = call(me, "POST", "group", """{"name":"Wren Club","category_id":1}""").getAsJsonObject("group").get("session_id").asLong
        startSignedIn(me)
        search("Wren")
        selectTab(3)
        driver.until { driver.shows("Tale of the Wren") }
        // The tap targets the result row inside recycler_view, so a match elsewhere on screen is
        // not used.
        driver.tap(driver.textIn(driver.view("recycler_view"), "Tale of the Wren"))
        driver.expect(SolreTixActivity::class.java)
        openSharePicker(R.string.share_to_contact)
        assertTrue(driver.texts().toString(), driver.until { driver.shows("Wrenfriend") })
        driver.tap("Wrenfriend")
        // This passes for any message from Alice outside the group session; it does not pin the
        // session down to Wrenfriend's.
        assertTrue("nothing was sent to the contact", driver.until { im.messages.any { it.fUid == me.uid && it.sId != groupSession } })
        openSharePicker(R.string.share_to_group)
        assertTrue(driver.texts().toString(), driver.until { driver.shows("Wren Club") })
        driver.tap("Wren Club")
        // A message from Alice in the group's own session proves the group share arrived.
        assertTrue("nothing was sent to the group", driver.until { im.messages.any { it.fUid == me.uid && it.sId == groupSession } })
    }
}
