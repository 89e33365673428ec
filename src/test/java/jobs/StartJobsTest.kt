package jobs

import com.veldevio.sirius.ui.main.MainActivity
import com.zenravan.im.android.core.IMCoreManager
import android.content.Intent
import app.AppSession
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.login.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs A1–A3: the app boots, the splash logs in again with the stored token and IM connects for the user. */
class StartJobsTest : JobTest() {

    @Test
    fun storedLoginOpensMainScreenAndConnectsIm() {
        val user = newUser("Stored")
        startSignedIn(user)
        driver.show("main")
        assertEquals(user.uid, IMCoreManager.getUId())
        driver.until { im.isOnline(user.uid) }
        assert(im.isOnline(user.uid)) { "IM signal connection not open" }
    }

    // A2: a newer version is out: the splash asks first, and "confirm" opens the store page
    @Test
    fun newVersionPromptOpensTheStore() {
        backend.configOverrides["newVersion"] = "99.0.0"
        try {
            AppSession.userData.saveLogin(newUser().token, null)
            driver.launch()
            driver.until { driver.shows(driver.app.getString(R.string.settings_check_update)) }
            assertTrue(driver.top() is WelcomeActivity)
            driver.tap(driver.app.getString(R.string.confirm))
            val store = driver.started.last()
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertEquals("https://play.google.com/store/apps/details?id=${driver.app.packageName}", store.dataString)
        } finally {
            backend.configOverrides.remove("newVersion")
        }
    }
}
