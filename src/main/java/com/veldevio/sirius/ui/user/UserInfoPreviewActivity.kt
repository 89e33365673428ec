/*
 * Shows a user's profile by hosting UserProfileFragment in a single frame container. Starter puts
 * a BasisUserVo and a needRefreshUser flag into the intent. onCreate copies both into the
 * fragment's arguments under the same keys and places the fragment under its class-name tag.
 */
package com.veldevio.sirius.ui.user

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.veldevio.sirius.ui.contact.BaseRelationActivity
import app.user.profile.UserProfileFragment
import app.ui.binding.FrameContainerBinding

class UserInfoPreviewActivity : BaseRelationActivity() {
    private lateinit var binding : FrameContainerBinding

    override fun onCreate(savedInstanceState : Bundle?) {
        binding = FrameContainerBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val containerId = binding.frameContainer.id
        val tag = UserProfileFragment::class.java.name
        // After recreation, the fragment restored under the tag is found and reused; otherwise a
        // new one is created. Its arguments are rebuilt from the intent in both cases.
        var fragment = supportFragmentManager.findFragmentByTag(tag) as? UserProfileFragment
        if (fragment == null) fragment = UserProfileFragment()
        val args = Bundle()
        // TIRAMISU and later use the typed getParcelableExtra; older versions use the untyped
        // form.
        args.putParcelable("userVo", if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("userVo", BasisUserVo::class.java) else intent.getParcelableExtra<BasisUserVo>("userVo"))
        // Defaults to false when the extra is absent.
        args.putBoolean("needRefreshUser", intent.getBooleanExtra("needRefreshUser", false))
        fragment.arguments = args
        val tx = supportFragmentManager.beginTransaction()
        tx.replace(containerId, fragment, tag)
        tx.commit()
    }

    object Starter {
        /**
         * Builds the intent with the two extras that onCreate reads and starts the activity from
         * ctx.
         */
        fun start(ctx: Context, userVo: BasisUserVo, needRefreshUser: Boolean) {
            val intent = Intent(ctx, UserInfoPreviewActivity::class.java)
            intent.putExtra("userVo", userVo)
            intent.putExtra("needRefreshUser", needRefreshUser)
            ctx.startActivity(intent)
        }
    }
}
