/*
 * Shows the form for asking to join a group, made of a reason box and a submit button whose look
 * follows the current text. updateSubmitState, driven by the input's text listener, dims and
 * disables submit while the reason is empty. submitApply sends PostJoinGroupApplyReq with the
 * reason and the id of the GroupVo passed in the fragment arguments under "group".
 */
package app.ui.handlers

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.message.BaseLocationFragment
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.group.vo.GroupVo
import com.veldevio.sirius.repository.api.group.vo.PostJoinGroupApplyReq
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import databinding.JoinGroupApplyBinding
import com.veldevio.sirius.ui.component.widget.MaxCountEditText
import app.AppSession
import widget.SearchTextListener

class JoinGroupApplyFragment : BaseLocationFragment() {
    /**
     * Assigned in onCreateView and read by initView, submitApply and updateSubmitState.
     */
    private lateinit var binding: JoinGroupApplyBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = JoinGroupApplyBinding.inflate(inflater, container)
        return binding.root
    }

    override fun initView() {
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, binding.label)
        binding.submitButton.setShape(AppSession.theme.tintColor(), floatArrayOf(21f,21f,21f,21f), false)
        val hint = getString(R.string.input_reason)
        val textColor = AppSession.theme.textColor(1)
        MaxCountEditText.setup(binding.input, hint, 50, AppSession.theme.textColor(3), null, textColor, 14, 424)
        binding.cancelButton.setShape(AppSession.theme.backgroundColor(1), floatArrayOf(10f,10f,10f,10f), false)
        binding.input.setTextChangeListener(object : SearchTextListener {
            override fun onTextChanged(text: String) {
                updateSubmitState()
            }
        })
        binding.submitButton.setOnClickListener(ActionClickRouter(this, 0))
    }

    /**
     * Does nothing, and shows no message, when the reason is empty or the arguments hold no group.
     */
    fun submitApply() {
        val reason = binding.input.text
        if (reason.isNotEmpty()) {
            // API 33 added the class-typed getParcelable, and older releases use the generic form.
            val group = if(Build.VERSION.SDK_INT >= 33) {
                arguments?.getParcelable("group", GroupVo::class.java)
            } else {
                arguments?.getParcelable<GroupVo>("group")
            }

            if (group != null) {
                // Loading is shown before subscribing, and the LoadingDialogSubscriber is tracked
                // through addSubscriber.
                showLoading()
                val subscriber = LoadingDialogSubscriber(this)
                AppSession.groupApi
                    .applyJoinGroup(PostJoinGroupApplyReq(group.id, reason))
                    .compose(RxTransform.flowableToMain())
                    .subscribe(subscriber)
                addSubscriber(subscriber)
            }
        }
    }

    fun updateSubmitState() {
        if (binding.input.text.isEmpty()) {
            binding.submitButton.alpha = 0.5f
            binding.submitButton.isClickable = false
        } else {
            binding.submitButton.alpha = 1.0f
            binding.submitButton.isClickable = true
        }
    }
}
