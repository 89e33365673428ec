/*
 * Loads resources under Robolectric in two ways: it reads the app's name string and builds a
 * Material button under the app theme, and it feeds a link movement method a touch move over plain
 * text, which must be reported as consumed.
 */
package com.veldevio.sirius

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.chat.text.NoMoveLinkMovementMethod
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The resource build: the app's resources and the libraries' (Material, AppCompat) reach Robolectric through aapt. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceBuildTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun appAndLibraryResourcesLoad() {
        assertEquals("Sirius", app.getString(R.string.app_name))
        // MaterialButton needs a Material theme on its context, so building one on the bare
        // application would fail; the wrapper supplies the app theme so the library's attributes
        // can resolve.
        val themed = ContextThemeWrapper(app, R.style.AppTheme)
        val button = MaterialButton(themed)
        assertEquals(View.VISIBLE, button.visibility)
    }

    @Test
    fun chatLinkMovementConsumesMoves() {
        val text = TextView(app)
        val buffer = android.text.SpannableString("no link here")
        // This is a move at (1, 1) over text with no span, so the assertion holds only if the
        // method claims the move anyway.
        val move = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_MOVE, 1f, 1f, 0)
        assertTrue(NoMoveLinkMovementMethod.instance.onTouchEvent(text, buffer, move))
    }
}
