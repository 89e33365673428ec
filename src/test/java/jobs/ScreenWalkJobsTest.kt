package jobs

import com.veldevio.sirius.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.StandIns

/**
 * The walk from the start on a phone of 360 by 740 dp, drawn with native graphics: a new person signs up by e-mail
 * code, fills in the profile and goes through the tabs, the create sheet and the "Me" shortcuts, each by a touch
 * on the middle of the control. On every screen no control or word may be 0 px, off the screen or covered where a
 * finger touches it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ScreenWalkJobsTest : JobTest() {

    /** A loading mask lies over the screen till the answer comes; then nothing may be 0 px, off the screen or covered. */
    private fun usable() {
        driver.until(3000) { driver.faults().isEmpty() }
        assertEquals("on ${driver.top()?.javaClass?.simpleName}", emptyList<String>(), driver.faults())
    }

    /** Touches the control of that id name or word and checks the screen it leads to. */
    private fun touch(target: String) {
        driver.touch(driver.view(target))
        usable()
    }

    /** Touches a shortcut that opens a screen of its own, checks it and comes back. */
    private fun opens(target: String) {
        val from = driver.top()
        touch(target)
        assertTrue("$target opened nothing", driver.top() !== from)
        driver.back()
    }

    @Test
    fun walkFromTheStart() {
        driver.launch()
        usable()
        driver.type("emoji_edit_text", "walker@example.com")
        touch("icon_image_7")
        touch("phone_sms_login_layout")
        driver.type("codeView", StandIns.lastIssuedCode()!!)
        touch("caption")
        driver.type("first_edit_text", "Walker")
        touch("label_text_3")
        driver.touch(driver.view("summary_text"))
        driver.expect(MainActivity::class.java)
        driver.settle(2000)
        usable()
        driver.find("first_image")?.let { touch("first_image") }
        opens("Group hall")
        touch("Discover")
        touch("Create")
        touch("touch_outside")
        touch("Me")
        for (shortcut in listOf("search_icon", "share_icon", "menu_icon")) opens(shortcut)
        touch("more_icon")
    }
}
