/*
 * Tests plot templates. Data is seeded through backend calls, the template list, hall, detail,
 * editor and profile screens are driven, and the server is read back through template to confirm
 * each change. withIcon creates a template and then PUTs an icon and the two roles Knight and
 * Queen, in that order, which the detail and role tests depend on. card and cardButton find a row
 * of the list fragment's RecyclerView by its title, and a button inside it by resource id name.
 */
package jobs

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.veldevio.sirius.ui.solreTix.PostSolreTixActivity
import com.veldevio.sirius.ui.solreTix.SolreTixActivity
import com.veldevio.sirius.ui.solreTix.SolreTixHallActivity
import com.veldevio.sirius.ui.solreTix.SolreTixListFragment
import com.veldevio.sirius.ui.solreTix.SolreTixRoleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs F28, F30–F33: plot templates. */
class TemplateJobsTest : AiAreaTest() {

    /**
     * Reads one template as the given user sees it, which is where that user's favored field comes
     * from.
     */
    private fun template(user: User, id: Long) = call(user.token, "GET", "template/detail?id=$id").getAsJsonObject("template")

    /**
     * The category defaults to 3. The PUT sets the icon, an empty hidden_setting and the role list
     * with Knight first and Queen second.
     */
    private fun withIcon(owner: User, title: String, category: Long = 3): Long {
        val id = newTemplate(owner, title, category)
        call(owner.token, "PUT", "template", """{"id":$id,"icon":"${backend.baseUrl}files/t.png",
            "hidden_setting":"",
            "roles":[{"nickname":"Knight","descriptor":"brave","sex":1,"avatar":"${backend.baseUrl}files/k.png","hidden_setting":""},
                     {"nickname":"Queen","descriptor":"wise","sex":2,"avatar":"${backend.baseUrl}files/q.png","hidden_setting":""}]}""")
        return id
    }

    /** The card of [title] in the shown template list. */
    private fun card(title: String): android.view.View {
        // The first RecyclerView under SolreTixListFragment's view is used; the !! throws when
        // that fragment is not shown.
        val list = driver.walk(fragment(SolreTixListFragment::class.java)!!.requireView()).first { it is RecyclerView } as RecyclerView
        // Only the attached children are scanned, so the card must be laid out on screen; first
        // throws NoSuchElementException when no row has the title.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> driver.walk(row).any { it is android.widget.TextView && it.text.toString() == title } }
    }

    /**
     * The id name is turned into a resource id at run time, so buttons are matched by the same
     * names the layouts use.
     */
    private fun cardButton(title: String, id: String) =
        driver.walk(card(title)).first { it.id == driver.app.resources.getIdentifier(id, "id", driver.app.packageName) }

    @Test
    fun f30_seeATemplate() {
        val me = newUser("Reader")
        withIcon(me, "Old Manor")
        signIn(me)
        openMeTab("Plot templates")
        driver.until { driver.shows("Old Manor") }
        step("card") { driver.tap("Old Manor") }
        driver.expect(SolreTixActivity::class.java)
        driver.until { driver.shows("Knight") }
        assertTrue(driver.shows("Queen"))
        assertTrue(driver.shows("A story of Old Manor"))
    }

    @Test
    fun f28_deleteMyTemplateFromItsCard() {
        val me = newUser("Cleaner")
        val id = withIcon(me, "Gone Soon")
        signIn(me)
        openMeTab("Plot templates")
        driver.until { driver.shows("Gone Soon") }
        // first_image is the card's delete button; the settle gives the confirm dialog time to
        // appear.
        step("delete button") { cardButton("Gone Soon", "first_image").performClick(); driver.settle(500) }
        step("confirm") { driver.tap("third_text_2") }
        // Up to 50 of the user's templates are listed, and the deleted id must be among none of
        // them.
        driver.until { call(me.token, "GET", "template/user?count=50&offset=0").getAsJsonArray("templates").none { it.asJsonObject.get("id").asLong == id } }
        assertTrue(call(me.token, "GET", "template/user?count=50&offset=0").getAsJsonArray("templates").none { it.asJsonObject.get("id").asLong == id })
    }

    @Test
    fun f31_editMyTemplateFromItsCard() {
        val me = newUser("Writer")
        val id = withIcon(me, "Draft Tale")
        signIn(me)
        openMeTab("Plot templates")
        driver.until { driver.shows("Draft Tale") }
        step("edit button") { cardButton("Draft Tale", "second_image").performClick(); driver.settle(800) }
        driver.expect(PostSolreTixActivity::class.java)
        // The editor fills in the title asynchronously, so typing waits until it shows "Draft
        // Tale".
        driver.until { (driver.find("post_solre_tix_title") as? EditText)?.text?.toString() == "Draft Tale" }
        driver.type("post_solre_tix_title", "Final Tale")
        step("publish") { driver.tap("post_solre_tix_publish") }
        driver.until { template(me, id).get("title").asString == "Final Tale" }
        assertEquals("Final Tale", template(me, id).get("title").asString)
    }

    @Test
    fun f33_editATemplatesRole() {
        val me = newUser("Caster")
        val id = withIcon(me, "Role Play")
        signIn(me)
        openMeTab("Plot templates")
        driver.until { driver.shows("Role Play") }
        step("edit button") { cardButton("Role Play", "second_image").performClick(); driver.settle(800) }
        val post = driver.expect(PostSolreTixActivity::class.java)
        driver.until { driver.shows("Knight") }
        step("role") { driver.tap("Knight") }
        val role = driver.expect(SolreTixRoleActivity::class.java)
        driver.type("solre_tix_role_name", "Paladin")
        step("save role") { driver.tap("solre_tix_role_save") }
        driver.until { role.isFinishing }
        // The role screen's result code and intent are handed to the editor through its
        // Robolectric shadow, so the editor handles the edited role as an activity result.
        org.robolectric.Shadows.shadowOf(post).receiveResult(Intent(post, SolreTixRoleActivity::class.java),
            org.robolectric.Shadows.shadowOf(role).resultCode, org.robolectric.Shadows.shadowOf(role).resultIntent)
        // === requires the editor to be the very instance captured above.
        driver.until { driver.top() === post && driver.shows("Paladin") }
        step("publish") { driver.tap("post_solre_tix_publish") }
        driver.until { template(me, id).getAsJsonArray("roles").any { it.asJsonObject.get("nickname").asString == "Paladin" } }
        // Renaming the first role keeps its position, so the order comes back as Paladin, Queen.
        assertEquals(listOf("Paladin", "Queen"), template(me, id).getAsJsonArray("roles").map { it.asJsonObject.get("nickname").asString })
    }

    @Test
    fun f32_browseTemplatesByCategoryInTheHall() {
        val other = newUser("Poet")
        newTemplate(other, "Campus Riddle", 1)
        newTemplate(other, "Elf Road", 2)
        signIn(newUser("Visitor"))
        // The hall is launched directly by intent instead of through navigation.
        driver.launch(Intent(driver.app, SolreTixHallActivity::class.java))
        // The first tab is the user's own templates; the template categories follow.
        driver.until { driver.find("Campus") != null }
        step("campus") { driver.tap("Campus") }
        // scrollListsToEnd runs on every poll, so each round can bring more of the list into view
        // before the check.
        driver.until { scrollListsToEnd(); driver.shows("Campus Riddle") }
        step("campus tab") { assertTrue(driver.shows("Campus Riddle")) }
        step("tab") { driver.tap("Fantasy") }
        driver.until { scrollListsToEnd(); driver.shows("Elf Road") }
        step("fantasy tab") { assertTrue(driver.shows("Elf Road")) }
    }

    /** F29 with F6 and F25: a template's owner, opened from the template, shows their templates, AI characters and plots. */
    @Test
    fun f29_f6_f25_seeOneUsersTemplatesCharactersAndPlots() {
        val author = newUser("Author")
        withIcon(author, "Campus Mystery", 1)
        // The AI character is created open, with category 2, so it can appear on the owner's
        // Characters tab.
        call(author.token, "POST", "smart_entity", """{"nickname":"Author Bot","avatar":"","sex":1,"description":"d","creator_notes":"n","first_mes":"Hi","open":1,"category_ids":[2]}""")
        newPlot(author, "Author Plot", 2)
        signIn(newUser("Fan"))
        driver.tap("Discover")
        driver.until { scrollListsToEnd(); driver.shows("Campus Mystery") }
        step("template card") { driver.tap("Campus Mystery") }
        driver.expect(SolreTixActivity::class.java)
        driver.until { driver.find("owner_badge") != null }
        step("owner") { driver.tap("owner_badge") }
        driver.expect(com.veldevio.sirius.ui.user.UserInfoPreviewActivity::class.java)
        step("characters tab") { driver.tap("Characters") }
        driver.until { driver.shows("Author Bot") }
        assertTrue("characters page", driver.shows("Author Bot"))
        step("plots tab") { driver.tap("Plots") }
        driver.until { driver.shows("Author Plot") }
        assertTrue("plots page", driver.shows("Author Plot"))
        step("templates tab") { driver.tap("Plot templates") }
        driver.until { driver.shows("Campus Mystery") }
        assertTrue("templates page", driver.shows("Campus Mystery"))
    }

    /** The card's fourth button (a template of someone else, in the discover list): favorite. */
    @Test
    fun f28_favorATemplateFromItsCard() {
        val author = newUser("Bard")
        val id = withIcon(author, "Liked Tale", 1)
        val me = newUser("Liker")
        signIn(me)
        driver.tap("Discover")
        driver.until { scrollListsToEnd(); driver.shows("Liked Tale") }
        val row = step("card") {
            var v: android.view.View = driver.view("Liked Tale")
            // Climbs from the title's view through its parents until one contains a third_image
            // button; the cast throws if a parent is not a View.
            while (driver.walk(v).none { it.id == driver.app.resources.getIdentifier("third_image", "id", driver.app.packageName) }) v = v.parent as android.view.View
            v
        }
        step("favor") { driver.walk(row).first { it.id == driver.app.resources.getIdentifier("third_image", "id", driver.app.packageName) }.performClick(); driver.settle(500) }
        // favored is read with Liker's token, so the value is Liker's own favorite state.
        driver.until { template(me, id).get("favored").asInt == 1 }
        assertEquals(1, template(me, id).get("favored").asInt)
    }
}
