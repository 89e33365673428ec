package start

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): boots the app as a person meets it. Robolectric starts the Application and the
 * launcher activity from the manifest; then the steps in the system property `steps` run one by one, separated by
 * `;`: `tap:<view id name or visible text>`, `type:<view id name>=<text>`, `code:<view id name>` (types the code the
 * backend stand-in dispatched last, as a person reads it from the mail or SMS), `back`, `wait` or `wait:<ms>`.
 * After the launch and after each step it prints what the screen shows (visible texts, control ids, an open dialog,
 * the latest toast) and writes a PNG of it to target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Start {

    companion object {
        /** The server stand-ins start before Robolectric creates the Application, which reads their URLs. */
        @JvmStatic
        @BeforeClass
        fun startStandIns() {
            standin.StandIns.start()
        }
    }

    private val driver = AppDriver()
    private val screens = File(System.getProperty("screens", "target/screens")).apply { mkdirs() }
    private var shot = 0

    @Test
    fun start() {
        driver.launch()
        driver.show("launch", screens, shot++)
        System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step ->
            perform(step)
            driver.show(step, screens, shot++)
        }
    }

    private fun perform(step: String) {
        val verb = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        when (verb) {
            "tap" -> driver.tap(arg)
            "type" -> driver.type(arg.substringBefore('='), arg.substringAfter('='))
            "code" -> driver.type(arg, standin.StandIns.lastIssuedCode() ?: error("no code dispatched yet"))
            "back" -> driver.back()
            "wait" -> driver.settle(arg.toLongOrNull() ?: 2000)
            else -> error("unknown step '$step'")
        }
        driver.settle(1000)
    }
}
