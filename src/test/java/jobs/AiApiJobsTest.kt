/*
 * Checks the my-AI-API screens (list, add, edit, delete, connection test) from the user's side.
 * Each test makes a fresh user through the backend, signs in and walks Me → settings → the AI API
 * row with `openMyApis`. It then reads the result back through the backend's `ai_api` list. The UI
 * helpers wait with `driver.until` before asserting, so server-side effects and screen updates can
 * land asynchronously.
 */
package jobs

import com.veldevio.sirius.ui.aiapi.AIApiActivity
import com.veldevio.sirius.ui.aiapi.MineAIApiActivity
import com.veldevio.sirius.ui.component.layout.InfoInputLayout
import com.veldevio.sirius.ui.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs F8–F10: my AI APIs, reached from the Me tab's settings. */
class AiApiJobsTest : AiAreaTest() {

    /**
     * Creates an API for `user` straight through the backend, so a test can start with a known row
     * without going through the form; every row made here has the key "sk-1".
     */
    private fun addApi(user: User, name: String) = call(user.token, "POST", "ai_api/add",
        """{"name":"$name","endpoint":"https://llm.example/v1","secret_key":"sk-1","model_name":"tiny"}""")

    /**
     * The user's APIs as JSON objects, taken from the `apis` array of the GET response; an empty
     * list means the user has none.
     */
    private fun apis(user: User) = call(user.token, "GET", "ai_api").getAsJsonArray("apis").map { it.asJsonObject }

    /**
     * Opens the my-APIs list from the main screen and checks that each screen in the path comes up
     * in turn: Me tab, then the menu icon to settings, then the `item_four` row.
     */
    private fun openMyApis() {
        driver.tap("Me")
        driver.tap("menu_icon")
        driver.expect(SettingActivity::class.java)
        step("ai api row") { driver.tap("item_four") }
        driver.expect(MineAIApiActivity::class.java)
    }

    /**
     * Types into one of the form's `InfoInputLayout` fields by its view id; the cast fails if the
     * id names a view of another type.
     */
    private fun fill(field: String, text: String) = (driver.view(field) as InfoInputLayout).setInputText(text)

    /**
     * A second user's API is created as well, so the list is proven to hold only the signed-in
     * user's rows.
     */
    @Test
    fun f8_listMyAiApis() {
        val me = newUser("ApiLister")
        addApi(me, "My Llama")
        addApi(newUser("Someone"), "Not Mine")
        signIn(me)
        openMyApis()
        driver.until { driver.shows("My Llama") }
        assertTrue(driver.shows("My Llama"))
        assertTrue(!driver.shows("Not Mine"))
    }

    @Test
    fun f9_addAnAiApi() {
        val me = newUser("ApiAdder")
        signIn(me)
        openMyApis()
        step("add") { driver.tap("menu") }
        driver.expect(AIApiActivity::class.java)
        fill("third_input", "Fresh Api")
        fill("first_input", "https://api.example/v1")
        fill("second_input", "mini")
        fill("fourth_input", "sk-9")
        step("submit") { driver.tap("summary_text") }
        // `apis(me)` goes to the backend, so this waits for the save to reach the server;
        // `single()` in the next check also demands that exactly one row was made.
        driver.until { apis(me).isNotEmpty() }
        assertEquals("Fresh Api", apis(me).single().get("name").asString)
        driver.until { driver.top() is MineAIApiActivity && driver.shows("Fresh Api") }
        assertTrue(driver.shows("Fresh Api"))
    }

    /**
     * `single()` in the waits makes sure the save changed the existing row rather than adding a
     * second one.
     */
    @Test
    fun f9_editAndDeleteAnAiApi() {
        val me = newUser("ApiEditor")
        addApi(me, "Old Name")
        signIn(me)
        openMyApis()
        driver.until { driver.shows("Old Name") }
        step("row") { driver.tap("Old Name") }
        driver.expect(AIApiActivity::class.java)
        fill("third_input", "New Name")
        fill("fourth_input", "sk-2")
        step("save") { driver.tap("summary_text") }
        driver.until { apis(me).single().get("name").asString == "New Name" }
        assertEquals("New Name", apis(me).single().get("name").asString)
        driver.until { driver.top() is MineAIApiActivity && driver.shows("New Name") }
        step("row again") { driver.tap("New Name") }
        driver.expect(AIApiActivity::class.java)
        // On an existing API the `menu` action deletes it, while on a new one the same id opened
        // the add form in the earlier test.
        step("delete") { driver.tap("menu") }
        driver.until { apis(me).isEmpty() }
        assertTrue(apis(me).isEmpty())
    }

    @Test
    fun f9_retypeTheSameKeyWhileEditing() {
        val me = newUser("ApiRetyper")
        addApi(me, "Keyed")
        signIn(me)
        openMyApis()
        driver.until { driver.shows("Keyed") }
        step("row") { driver.tap("Keyed") }
        driver.expect(AIApiActivity::class.java)
        fill("third_input", "Rekeyed")
        // The key field empties on focus; the user types the same key again and moves on.
        val key = (driver.view("fourth_input") as InfoInputLayout).inputView
        key.requestFocus()
        key.setText("sk-1")
        (driver.view("third_input") as InfoInputLayout).inputView.requestFocus()
        step("save") { driver.tap("summary_text") }
        driver.until { apis(me).single().get("name").asString == "Rekeyed" }
        assertEquals("Rekeyed", apis(me).single().get("name").asString)
        // The key sent must be the retyped "sk-1", not the emptied field's blank value.
        assertEquals("sk-1", apis(me).single().get("secret_key").asString)
    }

    /**
     * A connection test runs with and without a valid URL and must never save an API.
     */
    @Test
    fun f10_testAnAiApiConnection() {
        val me = newUser("ApiTester")
        signIn(me)
        openMyApis()
        step("add") { driver.tap("menu") }
        driver.expect(AIApiActivity::class.java)
        fill("first_input", "https://api.example/v1")
        fill("second_input", "mini")
        fill("fourth_input", "sk-9")
        step("test") { driver.tap("form_subtitle_text") }
        driver.until { driver.toast() == "The API works" }
        assertEquals("The API works", driver.toast())
        fill("first_input", "not-a-url")
        step("test again") { driver.tap("form_subtitle_text") }
        // `toast()` may be null before any toast shows, so the check compares with true instead of
        // calling `contains` on a null.
        driver.until { driver.toast()?.contains("not a URL") == true }
        assertTrue(driver.toast(), driver.toast()!!.contains("not a URL"))
        // Neither test tap created a row on the server.
        assertTrue(apis(me).isEmpty())
    }
}
