/*
 * Hosts a single CommentDetailFragment that shows one comment of a moment, and passes touch
 * handling to it. onCreate copies the "momentVo" and "commentVo" parcelables from the launching
 * intent into a new arguments bundle. It then adds the fragment under its class-name tag, or
 * reuses the fragment the manager already holds under that tag. onTouchHideKeyboard finds the
 * fragment by that same tag, so both paths depend on the tag staying the same.
 */
package com.veldevio.sirius.ui.comment

import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import com.veldevio.sirius.repository.api.comment.CommentVo
import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import com.veldevio.sirius.ui.base.BaseActivity
import commentdetail.CommentDetailFragment
import databinding.ActivityCommentDetailBinding

class CommentDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityCommentDetailBinding

    /**
     * Finds the fragment by its tag on every touch; before the fragment is added, this returns
     * false.
     */
    override fun onTouchHideKeyboard(event: MotionEvent?): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag(CommentDetailFragment::class.java.name) as? CommentDetailFragment
        return fragment?.handleTouchEvent(event) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityCommentDetailBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // After recreation, the fragment manager has already restored the fragment under this tag,
        // so the lookup reuses it instead of building a second instance.
        val fragment = (supportFragmentManager.findFragmentByTag(CommentDetailFragment::class.java.name) as? CommentDetailFragment) ?: CommentDetailFragment()
        val bundle = Bundle()
        // API 33 and later use the typed getParcelableExtra overload, and older versions use the
        // untyped one; a missing extra is stored as null.
        bundle.putParcelable("momentVo", if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("momentVo", MomentVo::class.java) else intent.getParcelableExtra<MomentVo>("momentVo"))
        bundle.putParcelable("commentVo", if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("commentVo", CommentVo::class.java) else intent.getParcelableExtra<CommentVo>("commentVo"))
        fragment.arguments = bundle

        // Only a newly created fragment is added, so a restored fragment is not added to the
        // container twice.
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction().add(binding.fragmentContainer.id, fragment, CommentDetailFragment::class.java.name).commit()
        }
    }
}
