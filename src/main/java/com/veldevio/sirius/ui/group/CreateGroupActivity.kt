/*
 * Hosts a single CreateGroupFragment in a frame layout, under the shared toolbar and the
 * create-group title. When the activity is recreated, the fragment already registered under its
 * class-name tag is reused instead of building a new one.
 */
package com.veldevio.sirius.ui.group

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.ui.binding.FrameContentBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.BaseActivity
import app.ui.handlers.CreateGroupFragment

class CreateGroupActivity : BaseActivity() {

    private lateinit var binding: FrameContentBinding

    override fun getToolbar(): Toolbar = binding.includedBar.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so that getToolbar can read binding if the base class
        // asks for the toolbar during its own setup.
        binding = FrameContentBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        val fragmentTag = CreateGroupFragment::class.java.name
        val existing = supportFragmentManager.findFragmentByTag(fragmentTag)
        val fragment = existing as? CreateGroupFragment ?: CreateGroupFragment()
        supportFragmentManager.beginTransaction()
            .replace(binding.frameContent.id, fragment, fragmentTag)
            .commit()
    }

    override fun getTitleText(): String = ContextCompat.getString(this, R.string.create_group)
}
