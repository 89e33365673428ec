/*
 * Hosts a single MomentDetailFragment and passes it the MomentVo that Starter.start put in the
 * intent under "momentVo". A fragment restored by tag is reused, otherwise a new one is made.
 * Either way its arguments are rebuilt from the intent before the replace commits. For moments
 * with lockInfo, the window is marked secure on every resume, and the flag is lifted on the pause
 * that comes while the activity is finishing.
 */
package com.veldevio.sirius.ui.moment

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.WindowManager
import app.ui.binding.DialogLoadingBinding
import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import com.veldevio.sirius.ui.gift.BaseGiftActivity
import app.moment.MomentDetailFragment

class MomentDetailActivity : BaseGiftActivity() {
    private lateinit var binding: DialogLoadingBinding

    override fun interceptTouchEvent(event: MotionEvent): Boolean {
        val tag = MomentDetailFragment::class.java.name
        supportFragmentManager.findFragmentByTag(tag)

        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DialogLoadingBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val tag = MomentDetailFragment::class.java.name
        // Reusing the tagged fragment keeps a single detail fragment in the frame after a restore.
        val fragment = (supportFragmentManager.findFragmentByTag(tag) as? MomentDetailFragment) ?: MomentDetailFragment()
        fragment.arguments = Bundle().apply {
            putParcelable("momentVo", getMomentVo())
        }

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(binding.contentFrame.id, fragment, tag)
        transaction.commit()
    }

    override fun onPause() {
        super.onPause()
        // This undoes the flag that onResume adds, but only once the screen is finishing, so the
        // recents snapshot stays hidden. Unlocked moments never set it, so there is nothing to clear.
        if (isFinishing && getMomentVo()?.lockInfo != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onResume() {
        super.onResume()
        // Locked moments must not show up in screenshots or recents
        if (getMomentVo()?.lockInfo != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    companion object Starter {
        fun start(context: Context, momentVo: MomentVo) {
            val intent = Intent(context, MomentDetailActivity::class.java)
            // The moment travels as a Parcelable extra; getMomentVo reads it back with the same
            // key.
            intent.putExtra("momentVo", momentVo)
            context.startActivity(intent)
        }
    }

    private fun getMomentVo(): MomentVo? {
        // Android 13 and later use the typed getParcelableExtra; older versions use the untyped
        // one. Returns null when the extra is missing, which also skips both secure-flag branches.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("momentVo", MomentVo::class.java)
        } else {
            intent.getParcelableExtra("momentVo")
        }
    }
}
