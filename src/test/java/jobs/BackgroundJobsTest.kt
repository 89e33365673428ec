/*
 * Checks that the background parts the application registers at start work for a signed-in user.
 * The parts covered are message decryption, the signal connection and its reconnect, user, contact
 * and group loading, notifications, foreground tracking, the remote config cache, login-deferred
 * popups and the video cache. Messages and follows are pushed from outside through `im` and
 * `post`. The tests then look at the IM core's database and modules, the notification manager or
 * the screen. `freshProcess` resets the activity tracker's static state before each test, because
 * that state outlives a single test in the same JVM.
 */
package jobs

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import app.AppSession
import app.config.RemoteConfigHolder
import app.config.RemoteConfigLoader
import app.queue.PendingAction
import app.queue.PendingActionQueue
import app.status.ActivityTracker
import app2.AesCrypto
import com.veldevio.sirius.SiriusApplication
import com.veldevio.sirius.repository.api.group.vo.CreateGroupReq
import com.veldevio.sirius.ui.login.LoginActivity
import com.veldevio.sirius.ui.main.MainActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.utils.StringUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import videocache.VideoPreloadManager
import java.io.File

/** Jobs I1, I2, I4–I7, I10–I12, I15: the parts SiriusApplication registers at start, seen working for a signed-in user. */
class BackgroundJobsTest : JobTest() {

    /**
     * The application of the driven app, used for permissions, system services and its files
     * directory.
     */
    private val app get() = driver.app

    /** A new process has no started activities; the tracker's count is a static of the test JVM. */
    @Before
    fun freshProcess() {
        // The count and current activity are reset so `isAppForeground` and the pending-action
        // queue see a process with no screens yet.
        ActivityTracker.setActivityCount(0)
        ActivityTracker.setCurrentActivity(null)
    }

    /**
     * Posts JSON to the backend as the user with `token`; the response is closed by `use`, and a
     * failure names the path and HTTP code.
     */
    private fun post(token: String, path: String, json: String) {
        val request = Request.Builder().url(backend.baseUrl + path).header("Token", token)
            .post(json.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { assertTrue("$path: ${it.code}", it.isSuccessful) }
    }

    // I1: a peer's encrypted text is stored and shown as plain text
    @Test
    fun encryptedMessageIsDecrypted() {
        val me = newUser("Reader")
        val peer = newUser("Writer")
        startSignedIn(me)
        val sid = im.singleSession(me.uid, peer.uid)
        // The peer's text is encrypted with `AesCrypto` before sending, so the stored and shown
        // plain text proves the client decrypted it.
        im.post(peer.uid, sid, 1, AesCrypto().encrypt("secret words")!!)
        driver.until { IMCoreManager.getImDataBase().messageDao().findLastMessageBySessionId(sid) != null }
        assertEquals("secret words", IMCoreManager.getImDataBase().messageDao().findLastMessageBySessionId(sid)?.content)
        driver.until { driver.shows("secret words") }
        assertTrue(driver.shows("secret words"))
    }

    // I2: the signal connection opens for the user and brings the messages sent while offline
    @Test
    fun signalConnectionBringsOfflineMessages() {
        val me = newUser("Offline")
        val peer = newUser("Early")
        val sid = im.singleSession(me.uid, peer.uid)
        // The message is posted before the app starts, so it can only reach the client through the
        // connection opened at sign-in.
        im.post(peer.uid, sid, 1, "while you were away")
        startSignedIn(me)
        driver.until { im.isOnline(me.uid) }
        assertTrue(im.isOnline(me.uid))
        driver.until { IMCoreManager.getImDataBase().messageDao().findLastMessageBySessionId(sid) != null }
        assertEquals("while you were away", IMCoreManager.getImDataBase().messageDao().findLastMessageBySessionId(sid)?.content)
    }

    // I2: a broken connection is opened again after a short wait
    @Test
    fun signalConnectionComesBackAfterADrop() {
        val me = newUser("Dropped")
        startSignedIn(me)
        driver.until { im.isOnline(me.uid) }
        im.drop(me.uid)
        driver.settle(300)
        assertFalse(im.isOnline(me.uid))
        // The main looper is moved on two seconds so a delayed reconnect can run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        driver.until { im.isOnline(me.uid) }
        assertTrue(im.isOnline(me.uid))
    }

    // I4: users are fetched from the server, stored, and the chat list names the peer
    @Test
    fun userModuleLoadsPeerProfile() {
        val me = newUser("Host")
        val peer = newUser("Visitor")
        startSignedIn(me)
        val sid = im.singleSession(me.uid, peer.uid)
        im.post(peer.uid, sid, 1, "hi")
        driver.until { driver.shows("Visitor") }
        assertTrue(driver.shows("Visitor"))
        driver.until { IMCoreManager.getImDataBase().userDao().findById(peer.uid) != null }
        assertEquals("Visitor", IMCoreManager.getImDataBase().userDao().findById(peer.uid)?.nickname)
    }

    // I4: more than one batch of 300 users
    @Test
    fun userModuleQueriesManyUsersInBatches() {
        startSignedIn()
        // 301 users make one more than a full batch of 300; `toSet` keeps insertion order, so
        // `ids.last()` is the uid of "Many301".
        val ids = (1..301).map { newUser("Many$it").uid }.toSet()
        val users = IMCoreManager.getUserModule().queryUsers(ids).blockingFirst()
        // Every asked-for id must come back, which shows the second batch was fetched and merged
        // with the first.
        assertEquals(ids, users.keys)
        assertEquals("Many301", users[ids.last()]?.nickname)
    }

    // I5: the contacts changed on the server reach the IM contact store when the user connects
    @Test
    fun contactsAreSyncedOnConnect() {
        val me = newUser("Followed")
        val fan = newUser("Follower")
        // The follow is made on the server before the user connects, so only a sync on connect can
        // bring it into the contact store.
        post(fan.token, "contact/follow", "{\"contact_id\":${me.uid}}")
        startSignedIn(me)
        driver.until { IMCoreManager.getImDataBase().contactDao().findByUserId(fan.uid) != null }
        val contact = IMCoreManager.getContactModule().queryContactByUserId(fan.uid).blockingFirst()
        // Only the bit with value 2 of `relation` is checked; other bits may be set too.
        assertEquals(2, contact.relation and 2)
    }

    // I6
    @Test
    fun groupModuleLoadsGroupInfo() {
        startSignedIn()
        // The group is created through the app's own group API, then loaded through the IM group
        // module, which must also store it in its database.
        val group = AppSession.groupApi.createGroup(CreateGroupReq("Readers", "books", "", 1)).blockingFirst().group
        val loaded = IMCoreManager.getGroupModule().findById(group.id).blockingFirst()
        assertEquals("Readers", loaded.name)
        assertEquals("Readers", IMCoreManager.getImDataBase().groupDao().findById(group.id)?.name)
    }

    // I7
    @Test
    fun messageInBackgroundPostsNotification() {
        // Without this grant the notification could not be posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val me = newUser("Away")
        val peer = newUser("Caller")
        startSignedIn(me)
        val sid = im.singleSession(me.uid, peer.uid)
        // The app is sent to the background before the message arrives, so the notification path
        // is taken instead of showing the message on screen.
        driver.background()
        im.post(peer.uid, sid, 1, "are you there?")
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        driver.until { notifications.size() > 0 }
        assertEquals(1, notifications.size())
        // Exactly one notification, and tapping it must open `MainActivity`.
        assertEquals(MainActivity::class.java.name, shadowOf(notifications.allNotifications[0].contentIntent).savedIntent.component?.className)
    }

    // I10
    @Test
    fun appStatusFollowsTheScreens() {
        startSignedIn()
        assertTrue(IMCoreManager.isAppForeground())
        driver.background()
        assertFalse(IMCoreManager.isAppForeground())
        driver.foreground()
        assertTrue(IMCoreManager.isAppForeground())
    }

    // I11: at start the host config is fetched from the URL setting's address and cached; a fresh cache is then read without the network
    @Test
    fun remoteConfigLoadsAtStartAndIsCached() {
        startSignedIn()
        val cache = File(app.filesDir, "app_host.json")
        // Waits until the cache file exists and its text ends with a closing brace, so the written
        // JSON is read only once it is complete.
        assertTrue(driver.until { cache.exists() && cache.readText().endsWith("}") })
        assertEquals(backend.baseUrl, RemoteConfigHolder.getProvider().value.getString("user"))
        // The cache is overwritten with a value the server never sent, so reading it back proves
        // the value came from the file and not the network.
        cache.writeText("{\"im_host\":\"cached.example\"}")
        // A new loader is set so the provider reads again from the now-changed cache.
        RemoteConfigHolder.getProvider().value.setLoader(RemoteConfigLoader(app as SiriusApplication))
        assertEquals("cached.example", RemoteConfigHolder.getProvider().value.getString("im_host"))
    }

    // I12: a popup that waits while the login screen is in front runs on the main screen after login
    @Test
    fun pendingPopupWaitsForLogin() {
        val account = "q${System.nanoTime()}"
        // The stored password is the lowercase SHA hash of "pw", so signing in with "pw" below
        // matches it.
        backend.addUser(account, StringUtils.shaEncrypt("pw").lowercase(), "Queued")
        // Clearing the session data makes the launch stop at the login screen.
        AppSession.userData.clear()
        driver.launch()
        driver.expect(LoginActivity::class.java, 15000)
        val ran = ArrayList<String>()
        val action = object : PendingAction {
            override fun key() = "test/$account"
            // With `deferOnLogin` true the action must not run while the login screen is in front.
            override fun deferOnLogin() = true
            override fun perform(activity: android.app.Activity) {
                ran.add(activity.javaClass.simpleName)
            }
        }
        PendingActionQueue.enqueue(action)
        // Enqueued twice under one key; the single entry in `ran` at the end shows that the second
        // enqueue caused no second run.
        PendingActionQueue.enqueue(action)
        assertTrue(ran.isEmpty())
        driver.tap("tab_two_text")
        driver.type("input_account", account)
        driver.type("input_password", "pw")
        driver.tap("icon_image_7")
        driver.tap("layout_forget")
        driver.expect(MainActivity::class.java, 15000)
        driver.until { ran.isNotEmpty() }
        // The action must run once, and on `MainActivity` rather than on the login screen.
        assertEquals(listOf("MainActivity"), ran)
    }

    // I15
    @Test
    fun videoPreloadCacheIsSetUp() {
        startSignedIn()
        // The preload manager's download cache must be set up once the signed-in app has started.
        assertNotNull(VideoPreloadManager.downloadCache)
    }
}
