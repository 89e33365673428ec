package start

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

/**
 * Drives the app as a person does, for the start command and the job tests: starts activities as the app asks
 * for them (keeping a back stack), runs the main looper while background work finishes, finds views by id name
 * or visible text in the top screen and its open dialogs, taps and types.
 */
class AppDriver(val app: Application = RuntimeEnvironment.getApplication()) {
    private val stack = ArrayList<ActivityController<out Activity>>()

    /** Every intent the app asked to start, in order (also those no activity of the app answers). */
    val started = ArrayList<Intent>()

    /** Starts the launcher activity of the manifest. */
    fun launch(): Activity {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        launch(launcher)
        settle(1500)
        return top() ?: error("nothing on the screen")
    }

    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent) {
        started.add(intent)
        val name = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name ?: return println("(no activity for $intent)")
        stack.lastOrNull()?.pause()?.stop()
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.forEach { it.get().finish() }
            while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).destroy()
        }
        val type = Class.forName(name) as Class<Activity>
        stack.add(Robolectric.buildActivity(type, intent).setup())
    }

    /** Runs the main looper for [millis] while background work (network, database) finishes; starts activities as asked. */
    fun settle(millis: Long = 1000) {
        val end = System.currentTimeMillis() + millis
        do step() while (System.currentTimeMillis() < end)
    }

    /** Lets [millis] of the app's clock pass (delayed posts, animations), then settles. */
    fun pass(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))
        settle(100)
    }

    /** Settles until [done] holds or [millis] pass; returns whether it held. */
    fun until(millis: Long = 10000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            step()
            if (runCatching(done).getOrDefault(false)) return true
        }
        return false
    }

    /** Lets [millis] of the main looper's clock pass, so that work posted with a delay (postDelayed) runs, then settles. */
    fun elapse(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))
        settle(300)
    }

    private fun step() {
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(app).nextStartedActivity
        if (next != null) launch(next)
        while (stack.isNotEmpty() && (stack.last().get().isFinishing || stack.last().get().isDestroyed)) {
            forwardResult(stack.last().get(), stack.getOrNull(stack.size - 2)?.get())
            stack.removeAt(stack.size - 1).apply { if (!get().isDestroyed) pause().stop().destroy() }
            stack.lastOrNull()?.restart()?.resume()?.visible()
        }
        Thread.sleep(20)
    }

    /** Hands a finishing activity's result (setResult) to the one below it, when that one started it for a result. */
    private fun forwardResult(finished: Activity, below: Activity?) {
        below ?: return
        val done = shadowOf(finished)
        runCatching { shadowOf(below).receiveResult(finished.intent, done.resultCode, done.resultIntent) }
    }

    fun top(): Activity? = stack.lastOrNull()?.get()

    /** The person leaves the app (home button): the top activity pauses and stops. */
    fun background() {
        stack.lastOrNull()?.pause()?.stop()
        settle(300)
    }

    /** The person comes back to the app: the top activity starts and resumes again. */
    fun foreground() {
        stack.lastOrNull()?.restart()?.resume()?.visible()
        settle(300)
    }

    /** The person turns the device: the top activity is rebuilt from its saved state. */
    fun rotate() {
        stack.lastOrNull()?.recreate()
        settle(300)
    }

    /** Waits for an activity of [type] on top and returns it. */
    fun <T : Activity> expect(type: Class<T>, millis: Long = 10000): T {
        until(millis) { type.isInstance(top()) }
        return type.cast(top()) ?: error("expected ${type.simpleName} on top, found ${top()?.javaClass?.name}")
    }

    fun roots(): List<View> {
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        val sheets = (top() as? FragmentActivity)?.let { dialogFragments(it.supportFragmentManager.fragments) }.orEmpty()
        return (listOfNotNull(top()?.window?.decorView) + sheets + listOfNotNull(dialog?.takeIf { it.isShowing }?.window?.decorView)).distinct()
    }

    private fun dialogFragments(fragments: List<Fragment>): List<View> = fragments.flatMap { f ->
        listOfNotNull((f as? DialogFragment)?.dialog?.takeIf { it.isShowing }?.window?.decorView) +
            dialogFragments(f.childFragmentManager.fragments)
    }

    /** The shown view with the id name [target], or the shown text view whose text is [target]. */
    fun find(target: String): View? {
        val id = app.resources.getIdentifier(target, "id", app.packageName)
        for (root in roots().reversed()) {
            if (id != 0) walk(root).firstOrNull { it.id == id && it.isShown }?.let { return it }
            walk(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == target }?.let { return it }
        }
        return null
    }

    fun view(target: String): View = find(target) ?: error("no view '$target' on the screen of ${top()?.javaClass?.name}: ${texts()}")

    fun tap(target: String) {
        clickable(view(target)).performClick()
        settle(500)
    }

    /**
     * Touches the middle of the shown part of [view] as a finger does (down and up on the window), so that whatever
     * lies on top there gets the touch; fails when no part of it is on the screen.
     */
    fun touch(view: View) {
        val area = Rect()
        check(view.isShown && view.getGlobalVisibleRect(area)) { "${name(view)} is not on the screen" }
        val root = view.rootView
        val origin = IntArray(2).also { root.getLocationOnScreen(it) }
        val time = android.os.SystemClock.uptimeMillis()
        for (action in intArrayOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            val event = android.view.MotionEvent.obtain(time, time, action, (area.centerX() - origin[0]).toFloat(), (area.centerY() - origin[1]).toFloat(), 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        settle(500)
    }

    /** Taps [view] (or the nearest clickable view holding it), as [tap] does for a name. */
    fun tap(view: View) {
        clickable(view).performClick()
        settle(500)
    }

    /** The shown text view inside [container] whose text is [text]. */
    fun textIn(container: View, text: String): View =
        walk(container).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
            ?: error("no text '$text' in ${container.javaClass.simpleName}: ${texts()}")

    fun longTap(view: View) {
        clickable(view).performLongClick()
        settle(500)
    }

    fun type(target: String, text: String) {
        val view = view(target) as? EditText ?: error("'$target' is no text field")
        view.requestFocus()
        view.setText(text)
        settle(200)
    }

    fun back() {
        top()?.onBackPressed()
        settle(500)
    }

    /** The texts shown on the screen and its open dialogs. */
    fun texts(): List<String> = roots().flatMap { root ->
        walk(root).filter { it is TextView && it.isShown }.mapNotNull { (it as TextView).text?.toString()?.takeIf(String::isNotBlank) }
    }

    fun shows(text: String): Boolean = texts().any { it.contains(text) }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    private fun clickable(view: View): View {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        return v ?: view
    }

    /**
     * The controls a person can't use on the shown screen: each shown view that is tapped or shows a word (a text
     * that the code left empty is not looked at), and is
     * 0 px, lies off the screen (outside a list or pager that scrolls it into view), or is covered where a finger
     * touches it. One line each, naming the view.
     */
    fun faults(): List<String> = roots().flatMap { root ->
        val screen = Rect().also { root.getWindowVisibleDisplayFrame(it) }
        walk(root).filter { it.isShown && if (it is TextView) !it.text.isNullOrBlank() else it.isClickable }.mapNotNull { view ->
            val area = Rect()
            when {
                view.width == 0 || view.height == 0 -> "0 px"
                !view.getGlobalVisibleRect(area) || !Rect.intersects(area, screen) || area.width() * 2 < view.width || area.height() * 2 < view.height ->
                    "off the screen".takeUnless { scrolled(view) }
                else -> touched(root, area.centerX(), area.centerY(), view.isClickable)
                    ?.takeIf { it !== view && !inside(it, view) && !inside(view, it) && (view.isClickable || !it.isClickable) }
                    ?.let { "covered by ${name(it)}" }
            }?.let { "${name(view)}: $it" }
        }
    }

    private fun name(view: View): String = (if (view.id != View.NO_ID) runCatching { app.resources.getResourceEntryName(view.id) }.getOrNull() else null)
        ?.let { "#$it" } ?: "${view.javaClass.simpleName} \"${(view as? TextView)?.text ?: ""}\""

    private fun scrolled(view: View): Boolean = generateSequence(view.parent as? View) { it.parent as? View }.any {
        it is AbsListView || it is ScrollView || it is HorizontalScrollView || it is androidx.core.widget.NestedScrollView ||
            it is androidx.recyclerview.widget.RecyclerView || it is androidx.viewpager.widget.ViewPager ||
            it is com.scwang.smart.refresh.layout.SmartRefreshLayout
    }

    private fun inside(view: View, group: View): Boolean = generateSequence(view) { it.parent as? View }.any { it === group }

    /** The view a touch at (x, y) reaches: for a tap the topmost clickable view there, else the topmost view that draws. */
    private fun touched(view: View, x: Int, y: Int, tap: Boolean): View? {
        val area = Rect()
        if (!view.isShown || !view.getGlobalVisibleRect(area) || !area.contains(x, y)) return null
        if (view is ViewGroup) {
            (0 until view.childCount).map { view.getChildAt(it) }.sortedBy { it.z }.asReversed()
                .firstNotNullOfOrNull { touched(it, x, y, tap) }?.let { return it }
        }
        val draws = view.alpha > 0f && (view.background?.let { it.opacity != android.graphics.PixelFormat.TRANSPARENT } == true ||
            view is TextView && !view.text.isNullOrBlank() || view is android.widget.ImageView && view.drawable != null)
        return view.takeIf { if (tap) it.isClickable else draws }
    }

    fun walk(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(walk(view.getChildAt(i)))
    }

    /** Prints what the screen shows (texts, control ids, dialogs, the latest toast) and writes a PNG of it into [dir]. */
    fun show(title: String, dir: File? = null, shot: Int = 0) {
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
        toast()?.let { println("-- toast: $it") }
        if (dir == null) return
        roots().firstOrNull()?.takeIf { it.width > 0 && it.height > 0 }?.let { root ->
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File(dir, "%02d.png".format(shot))
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("-- screen: ${file.path}")
        }
    }
}
