/*
 * Tests comments through the UI: on a moment's detail page, on a single comment's page, and in
 * comment sheets for an AI character and a plot template. Data owned by a second user is seeded
 * over HTTP. send types into the bottom input bar and taps its send control. commentSheet shows a
 * comment fragment in a SheetContainerFragment, with the target parcelled into its arguments. Each
 * test acts on screen, then polls the server with call or comments until the change appears, and
 * where relevant checks the on-screen list too.
 */
package jobs

import android.content.Intent
import app.AppSession
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.comment.CommentDetailActivity
import com.veldevio.sirius.ui.input.BottomInputLayout
import com.veldevio.sirius.ui.moment.MomentDetailActivity
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs C10, C12–C16: commenting on a moment, pinning and deleting its comments, one comment's page, comments on an AI character and on a plot template. */
class CommentJobsTest : MomentJobBase() {

    /**
     * Opens the moment from the signed-in user's own moments and waits for MomentDetailActivity,
     * so the caller must own the moment named by text.
     */
    private fun openDetail(me: User, text: String) {
        startSignedIn(me)
        openMyMoments(text)
        tapText(text)
        driver.expect(MomentDetailActivity::class.java)
    }

    private fun send(text: String) {
        // Finds the bottom input bar by class in the current view tree and binds to it; the `!!`
        // throws if no bar is showing.
        val input = BottomInputLayout.getBinding(viewOf(BottomInputLayout::class.java)!!)
        input.inputEdit.setText(text)
        // textTwo is tapped to send. settle then gives the request time to go out before the
        // caller polls the server.
        input.textTwo.performClick()
        driver.settle(500)
    }

    @Test
    fun commentAndReplyOnAMoment() { // C10
        val me = newUser("Mia")
        val other = newUser("Olga")
        val id = postMoment(me, "talk to me")
        // Keeps the comment's id; it is the parent_id later used to fetch the reply.
        val first = comment(other, id, "first words")
        openDetail(me, "talk to me")
        check("olga's comment shown", { driver.shows("first words") })
        send("my own comment")
        check("my comment reached the server", { comments(me, id).any { it.get("content").asString == "my own comment" } })
        check("my comment is listed", { driver.shows("my own comment") })
        tapText("first words")
        driver.tap(string(R.string.reply))
        driver.pass(200) // the menu hands the reply on 100 ms later
        send("a reply")
        check("the reply reached the server under olga's comment", {
            // The reply is looked up under the parent through the child-comment endpoint, not in
            // the top-level list, so a reply posted at top level fails this check.
            call(me.token, "moment/comment/child?parent_id=$first&count=10&time=0").getAsJsonArray("comments").any { it.asJsonObject.get("content").asString == "a reply" }
        })
        check("the reply is listed", { driver.shows("a reply") })
    }

    /**
     * A comment counts as pinned only when pin_time is present, not JSON null, and above zero.
     * first throws if no comment has exactly this content.
     */
    private fun pinned(me: User, id: Long, text: String) = comments(me, id).first { it.get("content").asString == text }.let { it.has("pin_time") && !it.get("pin_time").isJsonNull && it.get("pin_time").asLong > 0 }

    @Test
    fun pinAndUnpinACommentOnMyMoment() { // C12
        val me = newUser("Mia")
        val other = newUser("Olga")
        val id = postMoment(me, "my moment, my rules")
        comment(other, id, "pin this")
        openDetail(me, "my moment, my rules")
        check("the comment is listed", { driver.shows("pin this") })
        tapText("pin this")
        driver.tap(string(R.string.comment_pin_top))
        check("the pin reached the server", { pinned(me, id, "pin this") })
        tapText("pin this")
        // After a pin, the same comment's menu offers the unpin entry instead of the pin entry.
        driver.tap(string(R.string.comment_unpin_top))
        check("the unpin reached the server", { !pinned(me, id, "pin this") })
    }

    @Test
    fun deleteACommentThroughItsConfirm() { // C13
        val me = newUser("Mia")
        val other = newUser("Olga")
        val id = postMoment(me, "my moment, my rules")
        comment(other, id, "keep this")
        comment(other, id, "remove this")
        openDetail(me, "my moment, my rules")
        check("the comments are listed", { driver.shows("keep this") && driver.shows("remove this") })
        tapText("remove this")
        driver.tap(string(R.string.remove_comment))
        // Confirms by tapping the view named third_text_2 in the confirm dialog.
        driver.tap("third_text_2")
        check("the comment is gone from the server", { comments(me, id).none { it.get("content").asString == "remove this" } })
        // Requires the removed comment to vanish and the other to remain, so deleting the wrong
        // row or clearing the whole list fails.
        check("and from the screen", { !driver.shows("remove this") && driver.shows("keep this") })
    }

    @Test
    fun aVisitorMayNotPinAndDeletesOnlyHisOwn() { // C12, C13: the menu's rules
        val me = newUser("Mia")
        val other = newUser("Olga")
        val id = postMoment(other, "olga's moment")
        comment(other, id, "olga's words")
        comment(me, id, "mia's words")
        // The visitor reaches another user's moment through the feed sheet with the Latest tab
        // type, because openDetail only goes through the signed-in user's own moments.
        val main = startSignedIn(me) as androidx.fragment.app.FragmentActivity
        com.veldevio.sirius.ui.base.SheetContainerFragment.Launcher.show(main, app.moment.MomentListFragment2::class.java, "feed", 1200,
            android.os.Bundle().apply { putString("type", app.FeedTab.Latest.value) })
        check("the feed lists olga's moment", { driver.shows("olga's moment") })
        tapText("olga's moment")
        driver.expect(MomentDetailActivity::class.java)
        check("the comments are listed", { driver.shows("olga's words") && driver.shows("mia's words") })
        tapText("olga's words")
        // On another user's comment on another user's moment, the menu offers a private message
        // but neither pin nor remove.
        assertTrue(driver.shows(string(R.string.private_message)))
        assertTrue(!driver.shows(string(R.string.comment_pin_top)) && !driver.shows(string(R.string.remove_comment)))
        driver.tap(string(R.string.reply)) // closes the menu
        driver.pass(200)
        tapText("mia's words")
        // On his own comment the visitor gets remove, but neither pin nor private message.
        assertTrue(driver.shows(string(R.string.remove_comment)))
        assertTrue(!driver.shows(string(R.string.comment_pin_top)) && !driver.shows(string(R.string.private_message)))
    }

    @Test
    fun oneCommentsPage() { // C14
        val me = newUser("Mia")
        val other = newUser("Olga")
        val id = postMoment(me, "a moment with a page")
        comment(other, id, "seen on its own page")
        startSignedIn(me)
        // Loads the moment through the app's own API as the signed-in user, blocking for the first
        // emission, so the intent carries a real momentVo.
        val moment = AppSession.momentApi.getMomentDetail(id, 0).blockingFirst()
        driver.launch(Intent(driver.app, CommentDetailActivity::class.java).putExtra("momentVo", moment))
        driver.settle(1000)
        check("the comment page lists the comment", { driver.shows("seen on its own page") })
        send("written on the page")
        check("the comment reached the server", { comments(me, id).any { it.get("content").asString == "written on the page" } })
        assertTrue(driver.until { driver.shows("written on the page") })
    }

    @Test
    fun commentsPageTurned() { // C14
        val me = newUser("Mia")
        val id = postMoment(me, "a moment turned")
        comment(newUser("Olga"), id, "still there when turned")
        startSignedIn(me)
        val moment = AppSession.momentApi.getMomentDetail(id, 0).blockingFirst()
        driver.launch(Intent(driver.app, CommentDetailActivity::class.java).putExtra("momentVo", moment))
        driver.settle(1000)
        // Rotation recreates the activity, and the comment must be listed again from the same
        // intent.
        driver.rotate()
        check("the turned comment page lists the comment", { driver.shows("still there when turned") })
    }

    private fun commentSheet(type: Class<out androidx.fragment.app.Fragment>, key: String, target: android.os.Parcelable) {
        // The sheet is hosted by the top activity, which must be a FragmentActivity; adjustNothing
        // goes into the same bundle as the parcelled target.
        val main = driver.top() as androidx.fragment.app.FragmentActivity
        com.veldevio.sirius.ui.base.SheetContainerFragment.Launcher.show(main, type, type.simpleName, 1200,
            android.os.Bundle().apply { putParcelable(key, target); putBoolean("adjustNothing", true) })
        driver.settle(500)
    }

    /** Taps the like control of the comment row that shows [text]; the like goes out when its popup has played. */
    private fun like(text: String) {
        var row = driver.view(text)
        // Climbs to the direct child of the RecyclerView, which is the whole row. The cast throws
        // if no RecyclerView lies above the text.
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as android.view.View
        // Within that row, the like control is the view with id vertical_icon_text.
        driver.tap(driver.walk(row).first { it.id == R.id.vertical_icon_text })
        play()
    }

    @Test
    fun commentOnAnAiCharacter() { // C15
        val me = newUser("Mia")
        val other = newUser("Olga")
        // The character is created as me, so me is its creator. Its JSON is later turned into a
        // LantaRiaVo with Gson for the sheet.
        val entity = call(me.token, "smart_entity", """{"nickname":"Luna","description":"a moon spirit"}""").getAsJsonObject("smart_entity")
        val eid = entity.get("id").asLong
        call(other.token, "smart_entity/comment", """{"entity_id":$eid,"content":"luna is lovely","content_type":0}""")
        startSignedIn(me)
        commentSheet(app.lantaria.LantaRiaCommentFragment::class.java, "lantaRia",
            com.google.gson.Gson().fromJson(entity, com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaVo::class.java))
        check("the character's comments are listed", { driver.shows("luna is lovely") })
        like("luna is lovely")
        check("my like reached the server", {
            // A liked value of 1 on the comment, as listed for me's token, shows that the like was
            // stored.
            call(me.token, "smart_entity/comment?entity_id=$eid").getAsJsonArray("comments").first { it.asJsonObject.get("content").asString == "luna is lovely" }.asJsonObject.get("liked").asInt == 1
        })
        send("me too")
        check("my comment reached the server", {
            call(me.token, "smart_entity/comment?entity_id=$eid").getAsJsonArray("comments").any { it.asJsonObject.get("content").asString == "me too" }
        })
        // Luna's creator may remove another's comment on her (a long press on its row opens the menu)
        var row: android.view.View? = driver.view("luna is lovely")
        // The same climb as in like, but nullable, so a missing RecyclerView fails at the `!!`
        // below instead of at a cast.
        while (row != null && row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as? android.view.View
        // In this sheet the menu is opened by a long press on the row itself.
        row!!.performLongClick()
        driver.settle(500)
        driver.tap(string(R.string.remove_comment))
        driver.tap("third_text_2")
        check("olga's comment is gone from the server", {
            call(me.token, "smart_entity/comment?entity_id=$eid").getAsJsonArray("comments").none { it.asJsonObject.get("content").asString == "luna is lovely" }
        })
    }

    @Test
    fun commentFromAnAiCharactersPageCountsOnItsCommentButton() { // C15
        val me = newUser("Mia")
        call(me.token, "smart_entity", """{"nickname":"Luna","description":"a moon spirit"}""")
        startSignedIn(me)
        // Reaches the character page through the Me tab and the Characters list, by their visible
        // labels.
        driver.tap("Me")
        driver.settle(800)
        driver.tap("Characters")
        check("my character is listed", { driver.shows("Luna") })
        driver.tap("Luna")
        driver.settle(1500)
        // more_button opens the comment input. After sending, the count shown inside the same
        // button is read back.
        driver.tap("more_button")
        send("hello luna")
        check("the comment button shows one comment", {
            // Passes when any TextView under more_button reads "1", the count after one send.
            driver.walk(driver.view("more_button")).any { it is android.widget.TextView && it.text.toString() == "1" }
        })
    }

    @Test
    fun commentOnAPlotTemplate() { // C16
        val me = newUser("Mia")
        val other = newUser("Olga")
        call(other.token, "template", """{"title":"Night quest","open":1}""")
        // The template's id comes from the first entry of other's template list; this fresh user
        // has made only that one.
        val template = call(other.token, "template/user?user_id=${other.uid}&count=10&offset=0").getAsJsonArray("templates")[0].asJsonObject
        val tid = template.get("id").asLong
        call(other.token, "template/comment", """{"template_id":$tid,"content":"a fine quest","content_type":0}""")
        startSignedIn(me)
        commentSheet(app.solretix.SolreTixCommentFragment::class.java, "solreTix",
            com.google.gson.Gson().fromJson(template, com.veldevio.sirius.repository.api.solretix.vo.SolreTixVo::class.java))
        check("the template's comments are listed", { driver.shows("a fine quest") })
        like("a fine quest")
        check("my like reached the server", {
            call(me.token, "template/comment?template_id=$tid").getAsJsonArray("comments").first { it.asJsonObject.get("content").asString == "a fine quest" }.asJsonObject.get("liked").asInt == 1
        })
        send("agreed")
        check("my comment reached the server", {
            call(me.token, "template/comment?template_id=$tid").getAsJsonArray("comments").any { it.asJsonObject.get("content").asString == "agreed" }
        })
    }

    @Test
    fun deletingACommentWithHiddenRepliesDropsItsExpandRow() { // C15, C13
        val me = newUser("Mia")
        val other = newUser("Olga")
        val entity = call(me.token, "smart_entity", """{"nickname":"Luna","description":"a moon spirit"}""").getAsJsonObject("smart_entity")
        val eid = entity.get("id").asLong
        val cid = call(other.token, "smart_entity/comment", """{"entity_id":$eid,"content":"luna is lovely","content_type":0}""").get("id").asLong
        // The reply sets both parent_id and root_comment_id to the top-level comment, which leaves
        // it hidden behind an expand row.
        call(other.token, "smart_entity/comment", """{"entity_id":$eid,"content":"so bright","content_type":0,"parent_id":$cid,"root_comment_id":$cid}""")
        startSignedIn(me)
        commentSheet(app.lantaria.LantaRiaCommentFragment::class.java, "lantaRia",
            com.google.gson.Gson().fromJson(entity, com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaVo::class.java))
        // The expand row's text is the format string filled with "1", for one hidden reply.
        val more = string(R.string.comment_expand_format).format("1")
        check("the comment and its hidden reply are listed", { driver.shows("luna is lovely") && driver.shows(more) })
        var row: android.view.View? = driver.view("luna is lovely")
        while (row != null && row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as? android.view.View
        row!!.performLongClick()
        driver.settle(500)
        driver.tap(string(R.string.remove_comment))
        driver.tap("third_text_2")
        // Deleting the parent must also drop its expand row, not just the comment line.
        check("the comment and its expand row are gone", { !driver.shows("luna is lovely") && !driver.shows(more) })
    }
}
