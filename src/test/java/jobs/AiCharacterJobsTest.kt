/*
 * Checks the AI character jobs: listing, viewing, chatting with, editing and importing a
 * character, and a user's own chat settings and API choice. Characters are made through the
 * backend's `smart_entity` endpoint. The tests then open them through the Me tab's Characters
 * list, or through the create sheet for the import job. Results are read back from the backend, or
 * from `im.messages` for chat text. The chat-setting tests get the user's own copy of a character
 * from `smart_entity/session` and check that copy rather than the character itself.
 */
package jobs

import android.content.Intent
import com.veldevio.sirius.ui.component.layout.InfoInputLayout
import com.veldevio.sirius.ui.lantaRia.CreateLantaRiaActivity
import com.veldevio.sirius.ui.lantaRia.LantaRiaActivity
import com.veldevio.sirius.ui.lantaRia.LantaRiaImportActivity
import com.veldevio.sirius.ui.message.lantaRia.LantaRiaMessageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Jobs F1–F5, F7: AI characters. */
class AiCharacterJobsTest : AiAreaTest() {

    /**
     * Creates a character owned by `owner` and returns the `smart_entity` object, whose `id` later
     * calls use; `open` defaults to 1 and f5 passes 0 to show a character made with 0 still lists
     * for its owner.
     */
    private fun newCharacter(owner: User, name: String, open: Int = 1) = call(owner.token, "POST", "smart_entity",
        """{"nickname":"$name","avatar":"${backend.baseUrl}files/a.png","sex":2,"description":"About $name","creator_notes":"notes",
            "first_mes":"Hello from $name","open":$open,"category_ids":[1]}""").getAsJsonObject("smart_entity")

    /**
     * One character as `user` sees it, read by id from the detail endpoint.
     */
    private fun character(user: User, id: Long) = call(user.token, "GET", "smart_entity/detail?id=$id").getAsJsonObject("smart_entity")

    /**
     * Opens `name` from the Me tab's Characters list, waiting for the row before tapping, and
     * expects the character's own screen.
     */
    private fun openMyCharacter(name: String) {
        openMeTab("Characters")
        driver.until { driver.shows(name) }
        step("row") { driver.tap(name) }
        driver.expect(LantaRiaActivity::class.java)
    }

    @Test
    fun f5_browseMyCharacters() {
        val me = newUser("Maker")
        newCharacter(me, "Mira Bot", open = 0)
        newCharacter(newUser("Else"), "Foreign Bot")
        signIn(me)
        openMeTab("Characters")
        driver.until { driver.shows("Mira Bot") }
        assertTrue(driver.shows("Mira Bot"))
        // The other user's character must not be in my list.
        assertTrue(!driver.shows("Foreign Bot"))
    }

    @Test
    fun f1_seeACharacter() {
        val me = newUser("Viewer")
        newCharacter(me, "Sage Owl")
        signIn(me)
        openMyCharacter("Sage Owl")
        driver.until { driver.shows("About Sage Owl") }
        assertTrue(driver.shows("About Sage Owl"))
        // The title view must hold the nickname exactly, and the description text must show.
        assertEquals("Sage Owl", driver.view("tv_title").let { (it as android.widget.TextView).text.toString() })
    }

    @Test
    fun f2_startAChatWithACharacter() {
        val me = newUser("Chatter")
        newCharacter(me, "Talky")
        signIn(me)
        openMyCharacter("Talky")
        step("chat") { driver.tap("item_fourth") }
        driver.expect(LantaRiaMessageActivity::class.java)
        // The character's `first_mes` ("Hello from Talky") must arrive as a message in the chat
        // opened from `item_fourth`.
        driver.until { im.messages.any { it.body == "Hello from Talky" } }
        assertTrue(im.messages.any { it.body == "Hello from Talky" })
    }

    @Test
    fun f3_editMyCharacter() {
        val me = newUser("Editor")
        val entity = newCharacter(me, "Old Bot")
        signIn(me)
        openMeTab("Characters")
        driver.until { driver.shows("Old Bot") }
        step("more") { driver.tap("smart_entity_more") }
        step("edit") { driver.tap("Edit") }
        driver.expect(CreateLantaRiaActivity::class.java)
        (driver.view("birth_input") as InfoInputLayout).setInputText("New Bot")
        // A short settle after typing comes before the submit tap.
        driver.settle(200)
        step("submit") { driver.tap("hint") }
        driver.until { character(me, entity.get("id").asLong).get("nickname").asString == "New Bot" }
        assertEquals("New Bot", character(me, entity.get("id").asLong).get("nickname").asString)
    }

    @Test
    fun f4_importACharacterFromText() {
        val me = newUser("Importer")
        signIn(me)
        step("create sheet") { driver.tap("icon_image_9") }
        step("create") { driver.tap("Create AI character") }
        val create = driver.expect(CreateLantaRiaActivity::class.java)
        step("import") { driver.tap("action") }
        val import = driver.expect(LantaRiaImportActivity::class.java)
        (driver.view("info_input") as InfoInputLayout).setInputText("Name: Captain Rho\nDescription: A pirate of the stars")
        step("parse") { driver.tap("info_subtitle_text") }
        // The import screen finishes itself once the text is parsed, and it must end with
        // `RESULT_OK`.
        driver.until { import.isFinishing }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(import).resultCode)
        // The import screen's result code and intent are handed to the create screen by hand with
        // Robolectric's `receiveResult`, so the create screen fills its fields from them.
        shadowOf(create).receiveResult(Intent(create, LantaRiaImportActivity::class.java), shadowOf(import).resultCode, shadowOf(import).resultIntent)
        driver.until { driver.top() === create }
        driver.settle(300)
        // Tracing the text: "Name: Captain Rho" must land in `birth_input` and "Description: A
        // pirate of the stars" in `name_input`.
        assertEquals("Captain Rho", (driver.view("birth_input") as InfoInputLayout).getInputText())
        assertEquals("A pirate of the stars", (driver.view("name_input") as InfoInputLayout).getInputText())
    }

    @Test
    fun f7_editMySettingsForACharacterChat() {
        val me = newUser("Settler")
        val entity = newCharacter(me, "Buddy").get("id").asLong
        signIn(me)
        openMyCharacter("Buddy")
        step("chat") { driver.tap("item_fourth") }
        driver.expect(LantaRiaMessageActivity::class.java)
        driver.settle(800)
        step("edit icon") { driver.tap("menu") }
        // The settings form is found by waiting for its `input_phone` field, where the user's chat
        // name is typed.
        driver.until { driver.find("input_phone") != null }
        (driver.view("input_phone") as InfoInputLayout).setInputText("Captain")
        driver.settle(200)
        // The sex sheet offers the sexes by their words (it showed the join modes' words).
        step("sex") { driver.tap("setting_item") }
        step("female") { driver.tap("Female") }
        step("save") { driver.tap("summary_text") }
        // The user's own copy of the character, which the chat is about (asking again makes no new one).
        val copy = call(me.token, "POST", "smart_entity/session", """{"entity_id":$entity}""").getAsJsonObject("session").get("entity_id").asLong
        val copies = { call(me.token, "GET", "smart_entity/user_entity?id=$copy").getAsJsonObject("user_smart_entity") }
        driver.until { copies().get("user_name")?.asString == "Captain" }
        assertEquals("Captain", copies().get("user_name")?.asString)
        // After choosing "Female" the copy's `user_sex` is expected to read 2.
        assertEquals(2, copies().get("user_sex")?.asInt)
    }

    @Test
    fun f11_chooseTheAiApiOfACharacterChat() {
        val me = newUser("Chooser")
        val entity = newCharacter(me, "Pico").get("id").asLong
        call(me.token, "POST", "ai_api/add", """{"name":"Fast Api","endpoint":"https://llm.example/v1","secret_key":"sk-1","model_name":"tiny"}""")
        // `single()` takes the one API this user has just added; its id is what the chat must end
        // up using.
        val api = call(me.token, "GET", "ai_api").getAsJsonArray("apis").single().asJsonObject.get("id").asLong
        signIn(me)
        openMyCharacter("Pico")
        step("chat") { driver.tap("item_fourth") }
        driver.expect(LantaRiaMessageActivity::class.java)
        driver.settle(800)
        step("more icon") { driver.tap("action") }
        step("ai api") { driver.tap("AI API") }
        step("kind") { driver.tap("Plot") }
        // Choosing "Plot" under "AI API" must open the API picker screen.
        driver.expect(com.veldevio.sirius.ui.aiapi.SelectAIApiListActivity::class.java)
        driver.until { driver.shows("Fast Api") }
        step("pick") { driver.tap("Fast Api") }
        val copy = call(me.token, "POST", "smart_entity/session", """{"entity_id":$entity}""").getAsJsonObject("session").get("entity_id").asLong
        // The chosen API is read from the user's copy of the character, found through the session
        // call; it is null until one is set, so the wait keeps polling.
        val chosen = { call(me.token, "GET", "smart_entity/user_entity?id=$copy").getAsJsonObject("user_smart_entity").get("ai_api_id")?.asLong }
        driver.until { chosen() == api }
        assertEquals(api, chosen())
    }
}
