/*
 * Lets the user write recruitment text for the group passed in the intent extra "group" and post
 * it with createGroupRecruit. The header's titleText acts as the submit button: changes seen by
 * InputWatcher trigger onInputChanged, which dims and disables the button while the input is
 * empty, and a click on it reaches submit.
 */
package com.veldevio.sirius.ui.group

import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.AppSession
import app.ui.binding.InfoInputBinding
import app.ui.handlers.PageClickRouter
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.group.vo.CreateGroupRecruitReq
import com.veldevio.sirius.repository.api.group.vo.GroupVo
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape

class PostGroupRecruitActivity : BaseActivity() {

    private lateinit var binding: InfoInputBinding

    /**
     * Empty input gives alpha 0.5 and no clicks; a single character restores full alpha and makes
     * it clickable.
     */
    private fun updateSubmitButton() {
        if (binding.inputLayout.getInputText().length > 0) {
            binding.titleText.setAlpha(1f)
            binding.titleText.setClickable(true)
        } else {
            binding.titleText.setAlpha(0.5f)
            binding.titleText.setClickable(false)
        }
    }

    override fun getTitleText(): String
        = getString(R.string.post_recruit)

    /**
     * This reads binding, so binding must be assigned before anything calls it.
     */
    override fun getToolbar(): Toolbar? {
        return binding.headerBinding.toolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflating before super.onCreate keeps binding ready in case the base class calls
        // getToolbar during its own onCreate; reading the lateinit earlier would throw.
        binding = InfoInputBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())
        binding.titleText.setShape(
            AppSession.theme.tintColor(),
            floatArrayOf(21f, 21f, 21f, 21f), false
        )
        binding.inputLayout.setup(
            getString(R.string.create_group_recruit_hint),
            getString(R.string.group_recruit_title),
            false,
            200,
            InputWatcher(this)
        )
        binding.titleText.setOnClickListener(PageClickRouter(this, 0))
        // Applies the rule once at start, so the button matches the input before any typing.
        updateSubmitButton()
    }

    companion object {
        @JvmStatic
        fun onInputChanged(activity: PostGroupRecruitActivity) {
            activity.updateSubmitButton()
        }

        @JvmStatic
        fun submit(activity: PostGroupRecruitActivity) {
            // From API 33 the class-typed getParcelableExtra is used, and older levels use the
            // generic form. With no group extra, submit returns before any loading dialog appears.
            val group = if (Build.VERSION.SDK_INT >= 33) {
                activity.intent.getParcelableExtra("group", GroupVo::class.java)
            } else {
                activity.intent.getParcelableExtra<GroupVo>("group")
            } ?: return
            // The text is checked again here, so submit never posts an empty recruit.
            if (activity.binding.inputLayout.getInputText().length > 0) {
                val content = activity.binding.inputLayout.getInputText()
                activity.showLoadingDialog()
                val req = CreateGroupRecruitReq(group.id, content)
                val subscriber = PostGroupRecruitSubscriber(activity)
                AppSession.groupApi
                    .createGroupRecruit(req)
                    .compose(RxTransform.flowableToMain())
                    .subscribe(subscriber)
                activity.addSubscriber(subscriber)
            }
        }
    }
}
