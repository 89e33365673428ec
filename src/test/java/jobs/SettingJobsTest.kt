/*
 * Tests the settings hub and the screens its rows open, checking every change in the UI against
 * the server record or local app state. StandInHttp is a shared raw HTTP helper with an optional
 * token. Tests use it to seed data (blocks, logins) and to read the user back after a UI action
 * through serverUser and flagOf. openSettings signs a user in and walks Me → menu icon to the hub.
 * switchOf turns a row label into that row's clickable switch. Tests that write
 * backend.configExtra clear it in a finally block so that later tests see the default config.
 */
package jobs

import android.content.Intent
import android.view.View
import android.webkit.WebView
import app.AppSession
import app.UserFlag
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.veldevio.sirius.ui.component.widget.SettingSwitchLayout
import com.veldevio.sirius.ui.main.MainActivity
import com.veldevio.sirius.ui.setting.AboutUsActivity
import com.veldevio.sirius.ui.setting.AccountSettingActivity
import com.veldevio.sirius.ui.setting.BanNotifyActivity
import com.veldevio.sirius.ui.setting.LanguageSetActivity
import com.veldevio.sirius.ui.setting.MessageNotifyActivity
import com.veldevio.sirius.ui.setting.PasswordSettingActivity
import com.veldevio.sirius.ui.setting.PrivacySettingActivity
import com.veldevio.sirius.ui.setting.SettingActivity
import com.veldevio.sirius.ui.setting.ThemeSetActivity
import com.veldevio.sirius.ui.friends.FriendHallActivity
import com.veldevio.sirius.ui.web.WebViewActivity
import com.zenravan.im.android.core.base.LanguageUtils
import com.zenravan.im.android.core.base.utils.StringUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Calls to the backend stand-in's HTTP API as another client (or the same user) would make them. */
internal object StandInHttp {
    /**
     * One client is kept for every call made through this object.
     */
    private val client = OkHttpClient()

    /**
     * Unlike the per-test helpers, this returns null for a blank reply, and it works without a
     * token.
     */
    fun call(base: String, token: String?, method: String, path: String, json: String? = null): JsonObject? {
        // A given json is sent as is. GET carries no body. Any other method without json sends
        // "{}", since OkHttp requires a body for POST and PUT; for example, serverUser's
        // login/token POST goes out with "{}".
        val body = when {
            json != null -> json.toRequestBody("application/json".toMediaType())
            method == "GET" -> null
            else -> "{}".toRequestBody("application/json".toMediaType())
        }
        // The Token header is added only when a token is given; the password check in
        // accountSettingShowsBoundAccountAndChangesPassword passes null to log in by account
        // instead.
        val request = Request.Builder().url(base + path).method(method, body).apply { token?.let { header("Token", it) } }.build()
        client.newCall(request).execute().use { r ->
            val text = r.body?.string().orEmpty()
            check(r.isSuccessful) { "$method $path: ${r.code} $text" }
            return if (text.isBlank()) null else JsonParser.parseString(text).asJsonObject
        }
    }
}

/** Jobs H9–H16 and H28–H30: the settings hub and the screens its rows open. */
class SettingJobsTest : JobTest() {

    /**
     * Each call without an argument creates a fresh user, and the order is fixed: sign in, open
     * the Me tab, then tap the menu icon to reach SettingActivity.
     */
    private fun openSettings(user: User = newUser()): SettingActivity {
        startSignedIn(user)
        driver.tap("Me")
        driver.tap("menu_icon")
        return driver.expect(SettingActivity::class.java)
    }

    /** The user as the server holds it (the token login answers with the whole record). */
    private fun serverUser(user: User): JsonObject =
        StandInHttp.call(backend.baseUrl, user.token, "POST", "login/token")!!.getAsJsonObject("user")

    /**
     * privacy_flag is a bit mask; callers AND it with a UserFlag mask, so with a flag value of 5
     * and a mask of 4 the result is 4, which is non-zero, meaning the bit is set.
     */
    private fun flagOf(user: User): Long = serverUser(user).get("privacy_flag").asLong

    /** The tappable switch of the switch row labelled [label]. */
    private fun switchOf(label: String): View {
        // Climbs from the labelled view through its parents to the nearest SettingSwitchLayout; if
        // there is none, v ends up null and the !! below throws.
        var v: View? = driver.view(label)
        while (v != null && v !is SettingSwitchLayout) v = v.parent as? View
        // The switch is the first descendant other than the row itself that has a click listener.
        return driver.walk(v!!).first { it !== v && it.hasOnClickListeners() }
    }

    @Test
    fun settingsHubSavesPrivacyFlagOnServerAndNewMessageSwitchLocally() {
        val user = newUser("Hub")
        openSettings(user)
        switchOf("Hide me from search").performClick()
        // The "Hide me from search" switch is checked against the CannotBeChat bit on the server.
        assertTrue(driver.until { flagOf(user) and UserFlag.CannotBeChat.mask != 0L })
        // This waits for the switch to show its new state and ignores the result; the next line
        // makes the actual assertion.
        driver.until { switchOf("Hide me from search").isSelected }
        assertTrue("switch shows the saved flag", switchOf("Hide me from search").isSelected)

        // The new-message switch is stored locally: one click raises the notify count from 0 to 1
        // and deselects the switch, with no server read involved.
        assertEquals(0, AppSession.userData.getNotifyCount())
        switchOf("New message alerts").performClick()
        driver.settle(300)
        assertEquals(1, AppSession.userData.getNotifyCount())
        assertTrue(!switchOf("New message alerts").isSelected)

        // Clearing the cache asks first; only the dialog's confirm button clears it.
        java.io.File(driver.app.cacheDir, "probe.bin").writeBytes(ByteArray(4096))
        driver.tap("Clear cache")
        driver.tap("Cancel")
        // After Cancel the probe file must still exist; only the second attempt, ending in
        // Confirm, deletes it.
        assertTrue(java.io.File(driver.app.cacheDir, "probe.bin").exists())
        driver.tap("Clear cache")
        driver.tap("Confirm")
        assertTrue(driver.until { !java.io.File(driver.app.cacheDir, "probe.bin").exists() })
    }

    @Test
    fun settingsRowsOpenTheScreensTheirLabelsName() {
        openSettings()
        // Each label is paired with the screen it must open. The loop goes back after each one and
        // checks that the hub is on top again, so every label is tapped from the hub.
        val rows = listOf(
            "Ban notices" to BanNotifyActivity::class.java,
            "Account settings" to AccountSettingActivity::class.java,
            "Message notifications" to MessageNotifyActivity::class.java,
            "Language" to LanguageSetActivity::class.java,
            "Theme" to ThemeSetActivity::class.java,
            "About us" to AboutUsActivity::class.java,
        )
        for ((label, screen) in rows) {
            driver.tap(label)
            driver.expect(screen)
            driver.back()
            driver.expect(SettingActivity::class.java)
        }
    }

    @Test
    fun aboutUsShowsVersionAndOpensAgreementAndPrivacyPages() {
        openSettings()
        driver.tap("About us")
        driver.expect(AboutUsActivity::class.java)
        // Only the "Version: " prefix is checked, so the test does not depend on the build's
        // version string.
        assertTrue(driver.shows("Version: "))
        driver.tap("User Agreement")
        val page = driver.expect(WebViewActivity::class.java)
        assertTrue(driver.shows("User Agreement"))
        // The WebView may load after the screen appears, so the test waits for a non-null URL
        // before comparing it.
        driver.until { loadedUrl(page) != null }
        // The agreement page is served by the backend itself at baseUrl + "page/register".
        assertEquals(backend.baseUrl + "page/register", loadedUrl(page))
        driver.back()
        driver.expect(AboutUsActivity::class.java)
        driver.tap("Privacy policy")
        val privacy = driver.expect(WebViewActivity::class.java)
        driver.until { loadedUrl(privacy) != null }
        assertEquals(backend.baseUrl + "page/privacy", loadedUrl(privacy))
    }

    /**
     * Reads Robolectric's record of the last URL loaded by the first WebView in the window; it
     * gives null when there is no WebView or nothing has loaded yet.
     */
    private fun loadedUrl(activity: android.app.Activity): String? =
        driver.walk(activity.window.decorView).filterIsInstance<WebView>().firstOrNull()?.let { shadowOf(it).lastLoadedUrl }

    @Test
    fun accountSettingShowsBoundAccountAndChangesPassword() {
        val user = newUser("Pwd")
        openSettings(user)
        driver.tap("Account settings")
        driver.expect(AccountSettingActivity::class.java)
        // The bound account is expected to appear as text starting with "acc".
        assertTrue(driver.until { driver.texts().any { it.startsWith("acc") } })

        driver.tap("Change password")
        driver.expect(PasswordSettingActivity::class.java)
        driver.type("input_text", "newpass1")
        driver.type("second_input_text", "newpass1")
        // The password form is submitted by tapping the view with id hint_text.
        driver.tap("hint_text")
        val account = AppSession.userData.user!!.displayId
        // The new password is sent in the same form the app uses, shaEncrypt lowercased. A
        // successful login/account call with that hash proves the change, and runCatching turns
        // each failed check into another polling round.
        val sha = StringUtils.shaEncrypt("newpass1").lowercase()
        val json = """{"account":"$account","password":"$sha"}"""
        assertTrue(driver.until { runCatching { StandInHttp.call(backend.baseUrl, null, "POST", "login/account", json) }.isSuccess })
    }

    @Test
    fun blockedUsersListShowsWhomIBlocked() {
        val user = newUser("Blocker")
        // nanoTime % 10000 gives a suffix from 0 to 9999, so a nanoTime ending in 123456 names the
        // user "Blocked3456".
        val other = newUser("Blocked${System.nanoTime() % 10000}")
        // The block is made on the server before the app starts, so the list has to load it from
        // there.
        StandInHttp.call(backend.baseUrl, user.token, "POST", "contact/black", """{"contact_id":${other.uid}}""")
        openSettings(user)
        driver.tap("Ban notices")
        driver.expect(BanNotifyActivity::class.java)
        assertTrue(driver.until { driver.shows(other.nickname) })
    }

    @Test
    fun messageNotifySavesRecruitNoticeFlag() {
        val user = newUser("Notify")
        openSettings(user)
        driver.tap("Message notifications")
        driver.expect(MessageNotifyActivity::class.java)
        // The recruit switch starts selected. One click must set the PlotRoleRecruitNotify bit on
        // the server and deselect the switch.
        assertTrue(switchOf("Role recruit notifications").isSelected)
        switchOf("Role recruit notifications").performClick()
        assertTrue(driver.until { flagOf(user) and UserFlag.PlotRoleRecruitNotify.mask != 0L })
        assertTrue(driver.until { !switchOf("Role recruit notifications").isSelected })
    }

    @Test
    fun privacyHidesMeFromTheOnlineList() {
        // enableFlag is set to 2 in the served config for this test only; the finally block clears
        // every extra key.
        backend.configExtra["enableFlag"] = 2
        try {
            val user = newUser("Private")
            startSignedIn(user)
            driver.tap("Friends' moments")
            val hall = driver.expect(FriendHallActivity::class.java)
            hall.findViewById<View>(2131362356).performClick()
            driver.settle(500)
            driver.expect(PrivacySettingActivity::class.java)
            switchOf("Show online status").performClick()
            // The online-status switch is checked against the Online bit.
            assertTrue(driver.until { flagOf(user) and UserFlag.Online.mask != 0L })
        } finally {
            backend.configExtra.clear()
        }
    }

    @Test
    fun accountDeletionIsRequestedThenCancelled() {
        val user = newUser("Leaving")
        openSettings(user)
        driver.tap("Delete account")
        driver.tap("Confirm")
        // A delete_time on the server record marks the request. The app then has to drop the
        // stored token and leave no live activity on top.
        assertTrue(driver.until { serverUser(user).get("delete_time") != null })
        // Logged out: the stored login is gone and the screens close.
        assertTrue(driver.until { AppSession.userData.token.isNullOrEmpty() && (driver.top() == null || driver.top()!!.isFinishing) })

        // Signed in again while the deletion waits: the row names the date and cancels it.
        openSettings(user)
        assertTrue(driver.until { driver.shows("Account deletion requested on") })
        // The row text starts with this prefix and goes on with the date, so it is found by prefix
        // and tapped.
        driver.tap(driver.texts().first { it.startsWith("Account deletion requested on") })
        // delete_time going back to null shows the cancellation reached the server.
        assertTrue(driver.until { serverUser(user).get("delete_time") == null })
        assertTrue(driver.until { driver.shows("Delete account") })
    }

    @Test
    fun accountIsDeletedFromTheSettingsFootButton() {
        val user = newUser("Gone")
        openSettings(user)
        // Tapping the view with id settings_title is expected to raise the deletion dialog checked
        // on the next line.
        driver.tap("settings_title")
        assertTrue(driver.shows("Delete your account?"))
        driver.tap("Confirm")
        // Here deletion is immediate: the record's deleted field becomes 1, unlike the delete_time
        // request above.
        assertTrue(driver.until { serverUser(user).get("deleted").asInt == 1 })
        assertTrue(driver.until { AppSession.userData.token.isNullOrEmpty() })
    }

    @Test
    fun updateCheckShowsTheNewVersion() {
        // These three keys make the served config announce version 99.0.0 with its notes and
        // package link.
        backend.configExtra["newVersion"] = "99.0.0"
        backend.configExtra["newVersionContent"] = "Faster and better"
        backend.configExtra["packageUrl"] = backend.baseUrl + "page/apk"
        try {
            val user = newUser("Update")
            // Only the token is stored before the launch, so the splash screen runs its own token
            // login and update check.
            AppSession.userData.saveLogin(user.token, null)
            driver.launch()
            // The splash offers the update first; a non-forced one can be put off.
            assertTrue(driver.until { driver.shows("Faster and better") })
            driver.tap("Cancel")
            // A 15000 ms timeout is allowed for the main screen after the splash finishes.
            driver.expect(com.veldevio.sirius.ui.main.MainActivity::class.java, 15000)
            driver.tap("Me")
            driver.tap("menu_icon")
            driver.expect(SettingActivity::class.java)
            // The hub shows the announced version number from the config.
            assertTrue(driver.shows("99.0.0"))
            driver.tap("New version")
            assertTrue(driver.until { driver.shows("Faster and better") })
        } finally {
            backend.configExtra.clear()
        }
    }

    @Test
    fun themeChoiceIsStored() {
        openSettings()
        driver.tap("Theme")
        driver.expect(ThemeSetActivity::class.java)
        driver.tap("Dark")
        driver.tap("Apply theme")
        // Choosing Dark and applying it stores theme value 2.
        assertTrue(driver.until { AppSession.appData.getTheme() == 2 })
        // The app restarts on a main screen drawn in the dark theme.
        driver.expect(MainActivity::class.java)
        driver.tap("Me")
        // The Me tab's background must equal the dark theme's colour for value 2; the cast throws
        // if the background is not a ColorDrawable.
        assertEquals(AppSession.darkTheme.backgroundColor(2), (driver.view("tab_layout_2").background as android.graphics.drawable.ColorDrawable).color)
    }

    @Test
    fun languageChoiceChangesLocaleAndReloadsConfig() {
        openSettings()
        driver.tap("Language")
        driver.expect(LanguageSetActivity::class.java)
        driver.tap("日本語")
        driver.settle(500)
        driver.tap("Switch language")
        assertTrue(driver.until { LanguageUtils.spLocale.language == "ja" })
        // The app restarts on a main screen in the new language.
        assertEquals("ja", driver.expect(MainActivity::class.java).resources.configuration.locales[0].language)
        // The language is changed again with empty arguments once the assertions have passed.
        LanguageUtils.changeLanguage(driver.app, "", "")
    }
}
