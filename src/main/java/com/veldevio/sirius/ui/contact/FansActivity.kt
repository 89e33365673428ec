package com.veldevio.sirius.ui.contact

import android.os.Bundle
import app.ContactRelation
import app.contact.ContactListFragment
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.BaseActivity

/**
 * The users who follow the current user (the mine page's fans entry): the contact list paged for
 * the BeFellow relation.
 */
class FansActivity : BaseActivity() {
    override fun getTitleText(): String = getString(R.string.fans)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.frame_container)
        if (savedInstanceState == null) {
            val fragment = ContactListFragment()
            fragment.arguments = Bundle().apply { putInt("relation", ContactRelation.BeFellow.value) }
            supportFragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit()
        }
    }
}
