package com.veldevio.sirius.ui.contact

import android.os.Bundle
import app.ContactRelation
import app.contact.ContactListFragment
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.BaseActivity

/**
 * The users the current user follows (the mine page's follows entry): the contact list paged for
 * the Fellow relation.
 */
class FollowsActivity : BaseActivity() {
    override fun getTitleText(): String = getString(R.string.follows)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.frame_container)
        if (savedInstanceState == null) {
            val fragment = ContactListFragment()
            fragment.arguments = Bundle().apply { putInt("relation", ContactRelation.Fellow.value) }
            supportFragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit()
        }
    }
}
