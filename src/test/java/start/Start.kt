package start

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (README): boots the app as a person meets it. Robolectric starts the Application and the
 * launcher activity from the manifest; then the steps in the system property `steps` run one by one, separated by
 * `;`: `tap:<view id name or visible text>`, `type:<view id name>=<text>`, `back`, `wait` or `wait:<ms>`.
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

    private val app: Application = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val screens = File(System.getProperty("screens", "target/screens")).apply { mkdirs() }
    private var shot = 0

    @Test
    fun start() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        launch(launcher)
        settle(1500)
        show("launch")
        System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step ->
            perform(step)
            show(step)
        }
    }

    private fun perform(step: String) {
        val verb = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        when (verb) {
            "tap" -> (find(arg) ?: error("no view '$arg' on the screen")).let { clickable(it).performClick() }
            "type" -> {
                val view = find(arg.substringBefore('=')) as? EditText ?: error("no text field '${arg.substringBefore('=')}'")
                view.requestFocus()
                view.setText(arg.substringAfter('='))
            }
            "back" -> top()?.onBackPressed()
            "wait" -> settle(arg.toLongOrNull() ?: 2000)
            else -> error("unknown step '$step'")
        }
        settle(1000)
    }

    /** Runs the main looper while background work (network, database) finishes; starts activities as they are asked for. */
    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(app).nextStartedActivity
            if (next != null) launch(next)
            while (stack.isNotEmpty() && stack.last().get().isFinishing) {
                stack.removeAt(stack.size - 1).pause().stop().destroy()
                stack.lastOrNull()?.restart()?.resume()?.visible()
            }
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent) {
        val name = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name ?: return println("(no activity for $intent)")
        stack.lastOrNull()?.pause()?.stop()
        val type = Class.forName(name) as Class<Activity>
        stack.add(Robolectric.buildActivity(type, intent).setup())
    }

    private fun top(): Activity? = stack.lastOrNull()?.get()

    private fun roots(): List<View> {
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        return listOfNotNull(top()?.window?.decorView, dialog?.takeIf { it.isShowing }?.window?.decorView)
    }

    private fun find(target: String): View? {
        val id = app.resources.getIdentifier(target, "id", app.packageName)
        for (root in roots().reversed()) {
            if (id != 0) root.findViewById<View>(id)?.takeIf { it.isShown }?.let { return it }
            walk(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == target }?.let { return it }
        }
        return null
    }

    private fun clickable(view: View): View {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        return v ?: view
    }

    private fun walk(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(walk(view.getChildAt(i)))
    }

    private fun show(title: String) {
        val activity = top()
        println("==== [$title] ${activity?.javaClass?.name ?: "(no activity)"}")
        roots().forEachIndexed { index, root ->
            if (index > 0) println("-- dialog --")
            walk(root).filter { it.isShown }.forEach { view ->
                val id = if (view.id != View.NO_ID) runCatching { app.resources.getResourceEntryName(view.id) }.getOrNull() else null
                val text = (view as? TextView)?.let { it.text?.toString()?.takeIf(String::isNotBlank) ?: it.hint?.let { h -> "($h)" } }
                if (id != null || text != null) {
                    println("  ${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${text?.let { " \"$it\"" } ?: ""}${if (view.isClickable) " [tap]" else ""}")
                }
            }
        }
        ShadowToast.getTextOfLatestToast()?.let { println("-- toast: $it") }
        roots().firstOrNull()?.takeIf { it.width > 0 && it.height > 0 }?.let { root ->
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File(screens, "%02d.png".format(shot++))
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("-- screen: ${file.path}")
        }
    }
}
