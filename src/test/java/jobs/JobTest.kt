package jobs

import android.app.Activity
import app.AppSession
import com.veldevio.sirius.ui.message.lantaRia.LantaRiaMessageActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.Backend
import standin.ImServer
import standin.StandIns
import start.AppDriver

/**
 * Base of the job tests: the stand-ins run, Robolectric boots the app from its manifest (SiriusApplication), and
 * [driver] moves through its screens from the launcher on, as the start command does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
abstract class JobTest {

    companion object {
        /** The stand-ins start before Robolectric creates the Application, which reads their URLs. */
        @JvmStatic
        @BeforeClass
        fun startStandIns() {
            StandIns.start()
        }
    }

    class User(val token: String, val uid: Long, val nickname: String)

    protected val driver = AppDriver()
    protected val backend: Backend get() = StandIns.backend!!
    protected val im: ImServer get() = StandIns.im!!

    /** A new account on the backend stand-in (account and password "secret"). */
    protected fun newUser(nickname: String = "User${System.nanoTime() % 100000}"): User {
        val account = "acc${System.nanoTime()}"
        val token = backend.addUser(account, "secret", nickname)
        return User(token, backend.userIdOf(token)!!, nickname)
    }

    /**
     * Starts the app from the launcher as [user], who logged in before: the splash logs in again with the stored
     * token, connects IM and opens the main screen.
     */
    protected fun startSignedIn(user: User = newUser()): Activity {
        AppSession.userData.saveLogin(user.token, null)
        driver.launch()
        driver.expect(com.veldevio.sirius.ui.main.MainActivity::class.java, 15000)
        return driver.top()!!
    }

    /**
     * [me] (a new user) opens a chat with a new AI character [name] made by [maker], from the chat list, where its
     * first message [firstMessage] shows; returns me and the session id.
     */
    protected fun openAiChat(me: String, maker: String, name: String, firstMessage: String, description: String): Pair<User, Long> {
        val user = newUser(me)
        val owner = newUser(maker)
        val entity = call(owner.token, "POST", "smart_entity", """{"nickname":"$name","first_mes":"$firstMessage","description":"$description"}""")
            .getAsJsonObject("smart_entity")
        val session = call(user.token, "POST", "smart_entity/session", """{"entity_id":${entity.get("id").asLong}}""").getAsJsonObject("session")
        startSignedIn(user)
        assertTrue(driver.until { driver.shows(firstMessage) })
        driver.tap(firstMessage)
        driver.expect(LantaRiaMessageActivity::class.java)
        assertTrue(driver.until { driver.shows(firstMessage) })
        return user to session.get("s_id").asLong
    }
}
