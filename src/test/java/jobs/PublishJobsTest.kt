/*
 * Covers publishing a moment with a tag, saving and restoring a draft, and attaching a picked
 * place; each is checked on the publisher screen and then through `moments` on the server.
 * `openPublisher` launches the publish activity and takes the fragment's private `binding` by
 * reflection, so the tests can set text and click controls directly. Location is faked by granting
 * the permission and driving the activity's own LocationManager shadow.
 */
package jobs

import android.content.Intent
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.moment.PostMomentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Jobs C5, C17, C18: posting a moment, picking its tag and its location. */
class PublishJobsTest : MomentJobBase() {

    private fun openPublisher(): app.ui.binding.MomentPublishBinding {
        // With `loadDraft` false the publisher starts empty. The draft test launches without this
        // extra and then gets the restore choice.
        driver.launch(Intent(driver.app, PostMomentActivity::class.java).putExtra("loadDraft", false))
        driver.settle(1500)
        return member(fragment(app.moment.MomentPublishFragment::class.java)!!, "binding") as app.ui.binding.MomentPublishBinding
    }

    @Test
    fun postMomentWithPickedTag() { // C5, C17
        val me = newUser("Mia")
        startSignedIn(me)
        val publish = openPublisher()
        publish.contentInput.setText("posted from the app")
        driver.tap(string(R.string.add_tag))
        check("the tag picker lists the tags", { driver.find("Travel") != null })
        driver.tap("Travel")
        driver.tap("emoji_text") // the picker's confirm
        check("the picked tag is on the publisher", { driver.shows("#Travel") })
        driver.tap("emoji_text") // publish
        check("the moment reached the server", { moments(me, "moment/user?user_id=${me.uid}&count=10&offset=0").any { it.get("content").asString == "posted from the app" } })
        // `me` is a fresh user with a single moment, so `first()` is the one just posted; `trim`
        // allows for spaces around the stored tag.
        assertEquals("#Travel", moments(me, "moment/user?user_id=${me.uid}&count=10&offset=0").first().get("tag").asString.trim())
    }

    @Test
    fun leaveWithADraftAndRestoreIt() { // C5, the draft
        val me = newUser("Mia")
        startSignedIn(me)
        val first = openPublisher()
        first.contentInput.setText("half a thought")
        // The activity is kept before `back` so the test can later check that it finished or was
        // destroyed.
        val screen = driver.top()!!
        driver.back()
        driver.tap(string(R.string.text_save_and_exit))
        check("the publisher closes", { screen.isFinishing || screen.isDestroyed })
        driver.launch(Intent(driver.app, PostMomentActivity::class.java))
        driver.settle(1500)
        driver.tap(string(R.string.text_restore))
        // The restored text lives in the new activity's fragment, so its binding is read again;
        // the first one belongs to the closed screen.
        val again = member(fragment(app.moment.MomentPublishFragment::class.java)!!, "binding") as app.ui.binding.MomentPublishBinding
        check("the draft's text is back", { again.contentInput.text.toString() == "half a thought" })
    }

    @Test
    fun pickALocationForAMoment() { // C18
        val me = newUser("Mia")
        startSignedIn(me)
        shadowOf(driver.app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val publish = openPublisher()
        // The device: location on, a GPS fix at the station (the screen asks its own activity's LocationManager).
        val lm = driver.top()!!.getSystemService(android.content.Context.LOCATION_SERVICE) as android.location.LocationManager
        shadowOf(lm).setLocationEnabled(true)
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        publish.locationSelect.performClick()
        driver.settle(500)
        shadowOf(lm).simulateLocation(android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply { latitude = 52.5251; longitude = 13.3694 })
        check("the address of the fix is on the publisher", { driver.shows("Central Station") })
        // After a fix has filled in an address, clicking the same control opens the place picker.
        publish.locationSelect.performClick()
        check("the location picker lists nearby places", { driver.shows("City Library") })
        viewOf(com.veldevio.sirius.ui.component.layout.SearchLayout::class.java)!!.getEditText().setText("Park")
        // Searching "Park" must narrow the list, so the library has to disappear while the park
        // remains.
        check("the search lists the park", { driver.find("Riverside Park") != null && driver.find("City Library") == null })
        driver.tap("Riverside Park")
        check("the picked place is on the publisher", { publish.locationSelect.location?.address == "Riverside Park" && driver.shows("Riverside Park") })
        publish.contentInput.setText("a walk in the park")
        driver.tap("emoji_text") // publish
        check("the moment reached the server with the place", {
            moments(me, "moment/user?user_id=${me.uid}&count=10&offset=0").first().getAsJsonObject("location").get("address").asString == "Riverside Park"
        })
    }
}
