/*
 * Hosts a MessageSearchFragment in the layout's content frame and hands it the "session" extra
 * from the intent as its "session" argument. After the activity is recreated, the fragment is
 * found again by its class-name tag and reused. Its arguments are set again and the replace
 * transaction is committed again.
 */
package com.veldevio.sirius.ui.message.record

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.db.entity.Session
import app.ui.binding.DialogLoadingBinding
import app.chat.search.MessageSearchFragment

class MessageRecordActivity : BaseActivity() {

    private lateinit var binding: DialogLoadingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DialogLoadingBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val containerId = binding.contentFrame.id
        val session: Session? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("session", Session::class.java)
        else intent.getParcelableExtra("session")

        var fragment: Fragment? = supportFragmentManager.findFragmentByTag(MessageSearchFragment::class.java.name) as? MessageSearchFragment
        if (fragment == null) {
            fragment = MessageSearchFragment()
        }
        fragment.arguments = Bundle().apply {
            // session is null when the extra is missing, and the null is stored under the same
            // key.
            putParcelable("session", session)
        }
        supportFragmentManager.beginTransaction()
            .replace(containerId, fragment, MessageSearchFragment::class.java.name)
            .commit()
    }
}
