package jobs

import com.veldevio.sirius.ui.main.MainActivity
import com.zenravan.im.android.core.IMCoreManager
import org.junit.Assert.assertEquals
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
}
