package jobs

import android.content.Intent
import app.AppSession
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.comment.CommentDetailActivity
import com.veldevio.sirius.ui.input.BottomInputLayout
import com.veldevio.sirius.ui.moment.MomentDetailActivity
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs C14–C16: one comment's page, comments on an AI character and on a plot template. */
class CommentJobsTest : MomentJobBase() {

    private fun openDetail(me: User, text: String) {
        startSignedIn(me)
        openMyMoments(text)
        tapText(text)
        driver.expect(MomentDetailActivity::class.java)
    }

    private fun send(text: String) {
        val input = BottomInputLayout.getBinding(viewOf(BottomInputLayout::class.java)!!)
        input.inputEdit.setText(text)
        input.textTwo.performClick()
        driver.settle(500)
    }

    @Test
    fun oneCommentsPage() { // C14
        val me = newUser("Mia")
        val other = newUser("Olga")
        val id = postMoment(me, "a moment with a page")
        comment(other, id, "seen on its own page")
        startSignedIn(me)
        val moment = AppSession.momentApi.getMomentDetail(id, 0).blockingFirst()
        driver.launch(Intent(driver.app, CommentDetailActivity::class.java).putExtra("momentVo", moment))
        driver.settle(1000)
        check("the comment page lists the comment", { driver.shows("seen on its own page") })
        send("written on the page")
        check("the comment reached the server", { comments(me, id).any { it.get("content").asString == "written on the page" } })
        assertTrue(driver.until { driver.shows("written on the page") })
    }

    private fun commentSheet(type: Class<out androidx.fragment.app.Fragment>, key: String, target: android.os.Parcelable) {
        val main = driver.top() as androidx.fragment.app.FragmentActivity
        com.veldevio.sirius.ui.base.SheetContainerFragment.Launcher.show(main, type, type.simpleName, 1200,
            android.os.Bundle().apply { putParcelable(key, target); putBoolean("adjustNothing", true) })
        driver.settle(500)
    }

    @Test
    fun commentOnAnAiCharacter() { // C15
        val me = newUser("Mia")
        val other = newUser("Olga")
        val entity = call(other.token, "smart_entity", """{"nickname":"Luna","description":"a moon spirit"}""").getAsJsonObject("smart_entity")
        val eid = entity.get("id").asLong
        call(other.token, "smart_entity/comment", """{"entity_id":$eid,"content":"luna is lovely","content_type":0}""")
        startSignedIn(me)
        commentSheet(app.lantaria.LantaRiaCommentFragment::class.java, "lantaRia",
            com.google.gson.Gson().fromJson(entity, com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaVo::class.java))
        check("the character's comments are listed", { driver.shows("luna is lovely") })
        send("me too")
        check("my comment reached the server", {
            call(me.token, "smart_entity/comment?entity_id=$eid").getAsJsonArray("comments").any { it.asJsonObject.get("content").asString == "me too" }
        })
    }

    @Test
    fun commentOnAPlotTemplate() { // C16
        val me = newUser("Mia")
        val other = newUser("Olga")
        call(other.token, "template", """{"title":"Night quest","open":1}""")
        val template = call(other.token, "template/user?user_id=${other.uid}&count=10&offset=0").getAsJsonArray("templates")[0].asJsonObject
        val tid = template.get("id").asLong
        call(other.token, "template/comment", """{"template_id":$tid,"content":"a fine quest","content_type":0}""")
        startSignedIn(me)
        commentSheet(app.solretix.SolreTixCommentFragment::class.java, "solreTix",
            com.google.gson.Gson().fromJson(template, com.veldevio.sirius.repository.api.solretix.vo.SolreTixVo::class.java))
        check("the template's comments are listed", { driver.shows("a fine quest") })
        send("agreed")
        check("my comment reached the server", {
            call(me.token, "template/comment?template_id=$tid").getAsJsonArray("comments").any { it.asJsonObject.get("content").asString == "agreed" }
        })
    }
}
