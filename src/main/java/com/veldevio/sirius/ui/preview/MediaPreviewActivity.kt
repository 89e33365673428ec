/*
 * Reads the media list and start index from the intent and shows them in a ViewPager2 through
 * MediaPreviewAdapter. Two fields hold the selected page and the scroll state, set through the
 * companion's updatePageSelected and updateScrollState. The companion's start builds the intent
 * and links the pager to the tapped view with a shared-element transition. An "ExitPreview" event
 * on XEventBus, observed for this activity's lifetime, ends the screen with the return transition.
 */
package com.veldevio.sirius.ui.preview

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.veldevio.sirius.ui.preview.model.MediaModel
import com.zenravan.im.android.core.event.XEventBus
import mediapreview.MediaPreviewAdapter

/**
 * Full-screen pager over a list of images, videos and live photos, opened from the tapped view.
 * A tap on an unzoomed image posts "ExitPreview", which closes the screen.
 */
class MediaPreviewActivity : AppCompatActivity() {

    private lateinit var pager: ViewPager2
    private var currentPosition = 0
    private var isScrolling = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and up use the typed getParcelableArrayListExtra, older versions the deprecated
        // untyped one; a missing extra gives an empty list, so the adapter always gets a non-null
        // list.
        val medias: ArrayList<MediaModel> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra(EXTRA_MEDIAS, MediaModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra(EXTRA_MEDIAS)
        } ?: ArrayList()
        pager = ViewPager2(this)
        pager.setBackgroundColor(Color.BLACK)
        // Must equal the name passed to makeSceneTransitionAnimation in start, so the
        // shared-element transition maps the tapped view onto the pager.
        pager.transitionName = TRANSITION_NAME
        setContentView(pager)
        pager.adapter = MediaPreviewAdapter(this, medias)
        pager.registerOnPageChangeCallback(MediaPreviewPageChangeCallback(this))
        // Clamps the index to the list: with 5 items an index of 9 becomes 4 and -2 becomes 0; an
        // empty list gives coerceIn(0, 0), so 0.
        currentPosition = intent.getIntExtra(EXTRA_INDEX, 0).coerceIn(0, maxOf(medias.size - 1, 0))
        pager.setCurrentItem(currentPosition, false)
        XEventBus.observe(this, "ExitPreview", Observer<String> { handleObservedText(this, it) })
    }

    companion object {
        private const val EXTRA_MEDIAS = "medias"
        private const val EXTRA_INDEX = "index"
        private const val EXTRA_LOCKED = "locked"
        private const val TRANSITION_NAME = "media_preview"

        /**
         * Opens the preview at [index], growing out of [view]. With a [requestCode] the caller gets
         * a result when the preview closes.
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            activity: Activity,
            view: View?,
            index: Int,
            medias: List<*>,
            locked: Boolean = false,
            requestCode: Int? = null
        ) {
            val list = ArrayList(medias.filterIsInstance<MediaModel>())
            // With nothing to show it returns without starting the screen, so the preview only
            // opens with at least one item.
            if (list.isEmpty()) return
            val intent = Intent(activity, MediaPreviewActivity::class.java)
                .putParcelableArrayListExtra(EXTRA_MEDIAS, list)
                .putExtra(EXTRA_INDEX, index)
                .putExtra(EXTRA_LOCKED, locked)
            // Without a source view the options stay null and the activity starts with no
            // shared-element transition.
            val options = view?.let {
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, it, TRANSITION_NAME).toBundle()
            }
            // With a request code the caller's onActivityResult is called once the preview
            // finishes.
            if (requestCode != null) {
                ActivityCompat.startActivityForResult(activity, intent, requestCode, options)
            } else {
                ActivityCompat.startActivity(activity, intent, options)
            }
        }

        @JvmStatic
        fun updateScrollState(activity: MediaPreviewActivity, scrolling: Boolean) {
            activity.isScrolling = scrolling
        }

        @JvmStatic
        fun updatePageSelected(activity: MediaPreviewActivity, position: Int) {
            activity.currentPosition = position
        }

        /** "ExitPreview" closes the preview with its return transition. */
        @JvmStatic
        fun handleObservedText(activity: MediaPreviewActivity, text: String) {
            // The event text is not used; any post ends the screen.
            activity.supportFinishAfterTransition()
        }
    }
}
