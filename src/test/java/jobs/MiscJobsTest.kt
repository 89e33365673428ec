/*
 * Drives the app as a signed-in user and checks what the help, report, invite-code, push-token,
 * notification-permission and app-link flows leave on the backend or in app state. Each test makes
 * a fresh user with newUser and opens the main screen with startSignedIn. It then taps views by
 * text or id through driver and polls with driver.until until the server or the screen shows the
 * outcome. openAiCharacter creates the character over HTTP before the viewer signs in, so the link
 * it performs finds the character on the server. The permission test installs a callback and
 * clears it in a finally block, so it is reset even when an assertion fails.
 */
package jobs

import android.Manifest
import android.app.NotificationManager
import app.live.room.LiveRoomManager
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import app.AppSession
import app.link.AppLinkAction
import app.notification.NotificationPermission
import app.push.PushTokenCallback
import app.services.NotificationCallback
import com.google.android.gms.tasks.Tasks
import com.veldevio.sirius.ui.lantaRia.LantaRiaActivity
import com.veldevio.sirius.ui.main.MainActivity
import com.veldevio.sirius.ui.setting.HelpActivity
import com.veldevio.sirius.ui.setting.ReportActivity
import com.veldevio.sirius.ui.user.UserInviteCodeActivity
import com.zenravan.im.android.core.IMCoreManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Jobs H17 (help), H18 (report), H23 (invite code), H25 (push token), H26 (notification permission), H27 (app links). */
class MiscJobsTest : JobTest() {

    /**
     * Takes the first EditText under the named view, because the name may belong to a wrapper
     * around the field. It focuses the field before setting the text, then settles 200 ms so the
     * screen reacts before the next tap.
     */
    private fun typeInto(target: String, text: String) {
        val field = driver.walk(driver.view(target)).filterIsInstance<EditText>().first()
        field.requestFocus()
        field.setText(text)
        driver.settle(200)
    }

    @Test
    fun helpRequestReachesTheServer() {
        val user = newUser("Helpless")
        startSignedIn(user)
        driver.tap("Me")
        driver.tap("more_icon")
        driver.tap("Customer service")
        driver.expect(HelpActivity::class.java)
        driver.tap("App problems")
        typeInto("input_edit", "The app forgets my theme")
        driver.tap("summary_text")
        // Feedback arrives asynchronously, so the test polls until this user has at least one
        // record and only then reads the last one.
        assertTrue(driver.until { backend.feedbackOf(user.uid).isNotEmpty() })
        val sent = backend.feedbackOf(user.uid).last()
        assertEquals("The app forgets my theme", sent.get("content").asString)
        // The category is looked for anywhere in the record's JSON text, not under a particular
        // field.
        assertTrue(sent.toString().contains("App problems"))
        // The last step waits for the help screen to leave the top after sending.
        assertTrue(driver.until { driver.top() !is HelpActivity })
    }

    /** An AI character owned by [owner], opened through its app link (H27) from the main screen. */
    private fun openAiCharacter(owner: User, viewer: User, name: String): Long {
        // Creates the character as owner with open set to 1, before the viewer signs in. Its id is
        // read from the smart_entity object of the answer. The !! fails the test at once if the
        // call returns null.
        val entity = StandInHttp.call(backend.baseUrl, owner.token, "POST", "smart_entity", """{"nickname":"$name","open":1}""")!!
            .getAsJsonObject("smart_entity").get("id").asLong
        val main = startSignedIn(viewer)
        // Performs the link from the main screen with the id as a string parameter; the character
        // screen is then expected on top.
        AppLinkAction("/smart_entity", linkedMapOf("id" to entity.toString())).perform(main)
        driver.expect(LantaRiaActivity::class.java)
        return entity
    }

    @Test
    fun appLinksOpenAnAiCharacterAndKeepAnInviteCode() {
        val owner = newUser("Maker")
        openAiCharacter(owner, newUser("Linked"), "Linked Bot")
        assertTrue(driver.until { driver.shows("Linked Bot") })

        // The invite link runs on whatever screen is on top. Its code is expected in the IM core
        // cache under inviteCode.
        AppLinkAction("/invite", linkedMapOf("code" to "I777")).perform(driver.top()!!)
        assertEquals("I777", IMCoreManager.getCache<String>("inviteCode"))
    }

    @Test
    fun aiCharacterReportReachesTheServer() {
        val reporter = newUser("Reporter")
        val entity = openAiCharacter(newUser("Owner"), reporter, "Rude Bot")
        driver.tap("action")
        driver.tap("Report")
        driver.expect(ReportActivity::class.java)
        // The character's card (and the template's) gets its rounded background on the whole row.
        val report = ReportActivity.getBinding(driver.top() as ReportActivity)
        assertTrue(report.lantaRiaReport.background != null && report.solreTixReport.background != null)
        driver.tap("Others")
        typeInto("inputText", "It insults people")
        driver.tap("labelD")
        assertTrue(driver.until { backend.feedbackOf(reporter.uid).isNotEmpty() })
        val sent = backend.feedbackOf(reporter.uid).last()
        // The report is matched by the reporter's uid; report_type must be 7 for the Others path
        // and suspect_id the id that openAiCharacter returned.
        assertEquals(7, sent.get("report_type").asInt)
        assertEquals(entity, sent.get("suspect_id").asLong)
        assertEquals("It insults people", sent.get("content").asString)
    }

    @Test
    fun inviteCodeScreenShowsMyCodeAndWhomIInvited() {
        val user = newUser("Inviter")
        // The nanoTime suffix makes the invitee's nickname differ between runs, so the shows check
        // below matches this invitee only.
        val invitee = newUser("Invitee${System.nanoTime() % 10000}")
        // The invitation is written directly on the backend, not made through the app.
        backend.setInvitedBy(invitee.uid, user.uid)
        startSignedIn(user)
        driver.tap("Me")
        driver.tap("share_icon")
        driver.expect(UserInviteCodeActivity::class.java)
        assertTrue(driver.shows("Invite code: I${user.uid}"))
        assertTrue(driver.until { driver.shows(invitee.nickname) })
        driver.tap("content")
        // Tapping content should copy the code. If nothing was copied, the chain yields null and
        // the equality fails.
        val clip = (driver.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
        assertEquals("I${user.uid}", clip?.getItemAt(0)?.text?.toString())
    }

    @Test
    fun newPushTokenIsSentOnceAndKeepsTheUserSignedIn() {
        val user = newUser("Pushed")
        startSignedIn(user)
        // Tasks.forResult gives an already completed task, so the callback handles the token as if
        // the push service had just delivered it.
        PushTokenCallback().onComplete(Tasks.forResult("fcm-token-1"))
        assertTrue(driver.until { backend.pushInfoOf(user.uid) != null })
        assertEquals("fcm-token-1", backend.pushInfoOf(user.uid)!!.get("push_token").asString)
        driver.settle(500)
        // After settling, the session still holds the same token and the main screen stays on top:
        // sending the token did not sign the user out.
        assertEquals(user.token, AppSession.userData.token)
        assertTrue(driver.top() is MainActivity)
        // The session's new-token flag is expected to clear once the token has been sent.
        assertTrue(driver.until { !AppSession.userData.hasNewPushToken })
    }

    @Test
    fun notificationPermissionIsAskedForAndThenReported() {
        val main = startSignedIn() as MainActivity
        val results = ArrayList<Boolean>()
        // A launcher registered straight on the activity's registry lets the test pass it to
        // requestPermission. Both the launcher result and the request callback append to results.
        val launcher = main.activityResultRegistry.register("notify", ActivityResultContracts.RequestPermission()) { results.add(it) }
        // An object with no overrides is enough, because the interface declares no member the test
        // must implement.
        NotificationPermission.setCallback(object : NotificationCallback {})
        try {
            NotificationPermission.requestPermission(main, launcher) { results.add(it) }
            driver.settle(300)
            val asked = shadowOf(main).lastRequestedPermission
            // Without the grant, the request goes to the system prompt, which Robolectric records
            // as the last requested permission instead of answering.
            assertTrue(asked != null && asked.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))

            // Refused so far: no call channel yet; once allowed, the channel is made.
            val notifications = driver.app.getSystemService(NotificationManager::class.java)
            val calls = LiveRoomManager.shared().signalListener!!
            calls.ensureChannel()
            assertNull(notifications.getNotificationChannel("live_call"))

            shadowOf(driver.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            NotificationPermission.requestPermission(main, launcher) { results.add(it) }
            // After the grant, the second request answers true once through its callback. The
            // first request added nothing, so results is exactly [true].
            assertEquals(listOf(true), results)
            calls.ensureChannel()
            assertTrue(notifications.getNotificationChannel("live_call") != null)
        } finally {
            // Clearing the callback here keeps it from leaking into other tests.
            NotificationPermission.setCallback(null)
        }
    }
}
