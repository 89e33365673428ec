package app.user.profile

import com.google.android.material.appbar.AppBarLayout

/** Fades the profile header's bar in as the app bar collapses; [toolbarOffset] is its top padding. */
internal class AppBarOffsetListener(
    private val fragment: UserProfileFragment,
    private val toolbarOffset: Int,
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        UserProfileFragment.updateHeaderAlpha(fragment, toolbarOffset, verticalOffset)
    }
}
