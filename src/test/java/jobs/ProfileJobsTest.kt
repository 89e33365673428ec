/*
 * Drives the app's profile, follow, block, friend-hall and nearby/online screens through the UI,
 * then checks the outcome both on screen and through the backend's HTTP API. Users, follow
 * relations and wall joins are set up directly over HTTP with `call` before `startSignedIn`, so
 * the screens load with that state already in place. The server-side checks poll with
 * `driver.until` before asserting, because the app sends its requests asynchronously. The
 * friend-hall tests set a config entry first, and `clearConfig` removes it after every test.
 */
package jobs

import android.view.View
import android.view.inputmethod.EditorInfo
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.component.layout.SearchLayout
import com.veldevio.sirius.ui.contact.FansActivity
import com.veldevio.sirius.ui.contact.FollowsActivity
import com.veldevio.sirius.ui.message.contact.ContactMessageActivity
import com.veldevio.sirius.ui.text.TextEditActivity
import com.veldevio.sirius.ui.user.UserInfoEditActivity
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.veldevio.sirius.ui.friends.FriendHallActivity
import android.location.Location
import android.location.LocationManager
import android.content.Context
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.robolectric.Shadows.shadowOf

/** Jobs H1–H4: edit my profile, view a user's profile, follow / block / chat from it, my follows and fans. */
class ProfileJobsTest : JobTest() {

    /** A call on the backend stand-in's HTTP API as [user]; the answer's JSON ("{}" when empty). */
    private fun call(user: User, method: String, path: String, json: String? = null): JsonObject {
        // A null `json` gives a null body; OkHttp accepts that for GET but rejects it for POST,
        // which is why `chat_wall/join` passes "{}".
        val body = json?.toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(backend.baseUrl + path).header("Token", user.token).method(method, body).build()
        // `use` closes the response even when `check` throws.
        OkHttpClient().newCall(request).execute().use { r ->
            val text = r.body!!.string()
            check(r.isSuccessful) { "$method $path: ${r.code} $text" }
            // `asJsonObject` throws if the answer is a JSON array or a primitive, so this helper
            // only suits endpoints that answer with an object.
            return if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        }
    }

    /**
     * The ids go into the JSON as bare numbers through the string template, with no quoting.
     */
    private fun follow(who: User, whom: User) = call(who, "POST", "contact/follow", """{"u_id":${who.uid},"contact_id":${whom.uid}}""")

    /**
     * Takes the first entry of `users` and throws if the query returns none.
     */
    private fun nicknameOnServer(user: User): String =
        call(user, "GET", "user/query?ids=${user.uid}").getAsJsonArray("users")[0].asJsonObject.get("nickname").asString

    /**
     * Reads only the first 50 entries at offset 0, which is enough for the one or two relations
     * these tests create.
     */
    private fun followsOnServer(user: User): List<Long> =
        call(user, "GET", "contact?u_id=${user.uid}&relation=1&count=50&offset=0").getAsJsonArray("data").map { it.asJsonObject.get("id").asLong }

    /** From the Me tab's search icon: finds [nickname] among users and opens the profile. */
    private fun openProfileBySearch(nickname: String) {
        // The Me tab is found by its label text, so this follows the app's current locale string.
        driver.tap(driver.app.getString(R.string.mine))
        driver.tap("search_icon")
        val box = driver.view("search_layout") as SearchLayout
        box.getEditText().setText(nickname)
        box.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Results arrive asynchronously, so the test waits for a TextView whose text equals the
        // nickname exactly before tapping it.
        driver.until { driver.walk(driver.view("recycler_list")).any { it is android.widget.TextView && it.text == nickname } }
        driver.tap(driver.textIn(driver.view("recycler_list"), nickname))
        driver.expect(UserInfoPreviewActivity::class.java)
    }

    @Test
    fun h1EditMyNickname() {
        val me = newUser("Alice")
        startSignedIn(me)
        driver.tap(driver.app.getString(R.string.mine))
        driver.tap("user_info_preview_layout")
        driver.expect(UserInfoEditActivity::class.java)
        driver.tap("item_three")
        driver.expect(TextEditActivity::class.java)
        val field = driver.view("max_count_edit_text") as com.veldevio.sirius.ui.component.widget.MaxCountEditText
        field.editText.setText("Alicia")
        driver.settle(300)
        driver.tap("count_text_2")
        driver.expect(UserInfoEditActivity::class.java)
        // This checks only the edit screen's local state; the server is checked after `hint` is
        // tapped.
        assertTrue(driver.texts().toString(), driver.shows("Alicia"))
        driver.tap("hint")
        // The save reaches the server later, so the test polls until the nickname has changed
        // there.
        driver.until { nicknameOnServer(me) == "Alicia" }
        assertEquals("Alicia", nicknameOnServer(me))
    }

    @Test
    fun h2ViewAUsersProfile() {
        val bob = newUser("Bobbin")
        follow(bob, newUser())
        startSignedIn(newUser("Alice"))
        openProfileBySearch("Bobbin")
        // The "not following" label appears only once Bob's profile has loaded, and it also shows
        // that Alice does not follow him.
        driver.until { driver.shows(driver.app.getString(R.string.relation_not_following)) }
        driver.show("profile")
        assertTrue(driver.texts().toString(), driver.shows("Bobbin"))
    }

    @Test
    fun h3FollowThenChatFromAProfile() {
        val bob = newUser("Bobfollow")
        val me = newUser("Alice")
        startSignedIn(me)
        openProfileBySearch("Bobfollow")
        driver.until { driver.find("user_desc_text") != null }
        driver.tap("user_desc_text")
        driver.until { followsOnServer(me).contains(bob.uid) }
        // `me` is a fresh user, so after one follow the list must be exactly `[bob.uid]`; any
        // extra or duplicate entry fails here.
        assertEquals(listOf(bob.uid), followsOnServer(me))
        // On this profile the name text leads to a chat with Bob, and the chat screen is expected
        // to show his nickname.
        driver.tap("user_name_text")
        val chat = driver.expect(ContactMessageActivity::class.java)
        assertTrue(driver.shows("Bobfollow"))
    }

    /**
     * Each entry in the ban list wraps the blocked user under a `user` object.
     */
    private fun blockedOnServer(user: User): List<Long> =
        call(user, "GET", "user/ban?count=50&offset=0").getAsJsonArray("users").map { it.asJsonObject.getAsJsonObject("user").get("id").asLong }

    @Test
    fun h3BlockAUserFromTheProfileMenu() {
        val bob = newUser("Bobblock")
        val me = newUser("Alice")
        startSignedIn(me)
        openProfileBySearch("Bobblock")
        driver.until { driver.find("user_desc_text") != null }
        // The avatar opens the profile menu; `third_text_2` then confirms the block prompt checked
        // just before.
        driver.tap("avatar_image")
        driver.tap(driver.app.getString(R.string.block))
        assertTrue(driver.texts().toString(), driver.shows(driver.app.getString(R.string.confirm_block)))
        driver.tap("third_text_2")
        driver.until { blockedOnServer(me).contains(bob.uid) }
        assertEquals(listOf(bob.uid), blockedOnServer(me))
    }

    @Test
    fun h4MyFollowsAndFans() {
        val me = newUser("Alice")
        val fan = newUser("Fanny")
        val idol = newUser("Idolo")
        // Relations are set over HTTP before sign-in, so both lists already hold them when their
        // screens open.
        follow(fan, me)
        follow(me, idol)
        startSignedIn(me)
        driver.tap(driver.app.getString(R.string.mine))
        driver.tap("data_layout4")
        driver.expect(FollowsActivity::class.java)
        assertTrue(driver.texts().toString(), driver.until { driver.shows("Idolo") })
        // Follows are one-way, so the fan must not appear among the people `me` follows, and the
        // idol must not appear among the fans.
        assertTrue(!driver.shows("Fanny"))
        driver.back()
        driver.tap("data_layout3")
        driver.expect(FansActivity::class.java)
        assertTrue(driver.texts().toString(), driver.until { driver.shows("Fanny") })
        assertTrue(!driver.shows("Idolo"))
    }

    /** Chat tab → the hall header's friends entry (shown when the config turns the plot hall on) → the friend hall. */
    private fun openFriendHall() {
        driver.tap(driver.app.getString(R.string.friend_moment))
        driver.expect(FriendHallActivity::class.java)
    }

    /**
     * Runs after each test and clears the config entries that the hall tests add.
     */
    @org.junit.After
    fun clearConfig() = backend.configExtra.clear()

    private fun wall(user: User) = call(user, "GET", "chat_wall/users?count=50&offset=0").getAsJsonArray("chat_wall_users").map { it.asJsonObject }

    @Test
    fun h5FriendsWallShowsItsUsersAndTakesMeOn() {
        backend.configExtra["enableFlag"] = 2L
        val bob = newUser("Wally")
        // Bob joins the wall before Alice signs in, so the hall has him to show when it first
        // loads.
        call(bob, "POST", "chat_wall/join", "{}")
        val me = newUser("Alice")
        startSignedIn(me)
        openFriendHall()
        // The wall shows who is on it (an avatar and the like count per user).
        assertTrue(driver.texts().toString(), driver.until { driver.find("friend_avatar") != null && driver.shows("Wally") })
        // Refresh followed by confirm is the UI path by which `me` joins the wall; the server list
        // then has to contain `me`.
        driver.tap("refresh")
        driver.tap(driver.app.getString(R.string.confirm))
        driver.until { wall(me).any { it.getAsJsonObject("user").get("id").asLong == me.uid } }
        assertTrue(wall(me).any { it.getAsJsonObject("user").get("id").asLong == me.uid })
    }

    @Test
    fun h5LikeSomeoneOnTheWall() {
        // The like animation's overlay window shows as on a device (see MomentJobBase); only for this test.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true")
        // `finally` clears the property even when the test fails, so later tests run without the
        // visible-window setting.
        try { likeOnTheWall() } finally { System.clearProperty("robolectric.areWindowsMarkedVisible") }
    }

    private fun likeOnTheWall() {
        backend.configExtra["enableFlag"] = 2L
        val bob = newUser("Wally")
        call(bob, "POST", "chat_wall/join", "{}")
        val me = newUser("Alice")
        startSignedIn(me)
        openFriendHall()
        assertTrue(driver.texts().toString(), driver.until { driver.find("friend_avatar") != null })
        // Tapping someone's avatar plays the like animation; the like is sent when it ends.
        driver.tap("friend_avatar")
        // The lambda queries the server again on each call; `first` throws if Bob is not on the
        // wall.
        val likes = { wall(me).first { it.getAsJsonObject("user").get("id").asLong == bob.uid }.get("like_count").asInt }
        // Each poll advances the clock by 200 ms so the animation can end and send the like; the
        // test passes only when the count is exactly 1.
        assertTrue("the like reached the server", driver.until { driver.elapse(200); likes() == 1 })
    }

    @Test
    fun h6NearbyUsers() {
        backend.configExtra["enableFlag"] = 2L
        val bob = newUser("Nearbob")
        // The answer is discarded; the test relies on this call leaving Bob at 52.52, 13.40, which
        // is where the later distance is measured from.
        call(bob, "GET", "user/nearby?lat=52.52&lon=13.40&count=20&offset=0")
        startSignedIn(newUser("Alice"))
        shadowOf(driver.app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = driver.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        openFriendHall()
        // The fix is simulated on the hall activity's own LocationManager, because that is the one
        // the screen asks; the provider was enabled on the application's.
        val act = driver.top()!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        driver.tap(driver.app.getString(R.string.nearby_users))
        // Compared with Bob, the point differs by 0.01° of latitude (about 1.11 km) and 0.01° of
        // longitude (about 0.68 km at 52.5°N). Together that is √(1.11² + 0.68²) ≈ 1.30 km.
        shadowOf(act).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.51; longitude = 13.41; time = System.currentTimeMillis() })
        assertTrue(driver.texts().toString(), driver.until { driver.shows("Nearbob") })
        // Bob is 1.3 km away (the list reads metres)
        assertTrue(driver.texts().toString(), driver.shows("1.3" + driver.app.getString(R.string.app_user_distance_suffix_kilometer)))
    }

    @Test
    fun h7OnlineUsers() {
        backend.configExtra["enableFlag"] = 2L
        val bob = newUser("Onlinebob")
        // Bob opens a WebSocket to the IM server with his token and an empty listener; the open
        // connection is what counts him as online.
        val socket: WebSocket = OkHttpClient().newWebSocket(Request.Builder().url(im.websocketUrl).header("Token", bob.token).build(), object : WebSocketListener() {})
        try {
            // The hall is opened only once the IM side reports Bob online, so the first page can
            // already include him.
            driver.until { im.isOnline(bob.uid) }
            startSignedIn(newUser("Alice"))
            openFriendHall()
            driver.tap(driver.app.getString(R.string.online_users))
            // The list pages through everyone online (older accounts first): pull up for more until Bob shows.
            assertTrue(driver.texts().toString(), driver.until {
                // On each poll where Bob is missing, every visible refresh layout loads one more
                // page. Returning `false` makes `until` poll again.
                driver.shows("Onlinebob") || run {
                    driver.roots().flatMap { driver.walk(it).toList() }.filterIsInstance<com.scwang.smart.refresh.layout.SmartRefreshLayout>()
                        .filter { it.isShown }.forEach { it.autoLoadMore() }
                    driver.settle(300)
                    false
                }
            })
        } finally {
            // Close code 1000 is the WebSocket standard's normal closure. Closing in `finally`
            // also ends Bob's session when the test fails.
            socket.close(1000, "done")
        }
    }
}
