package app.sheet

import com.veldevio.sirius.ui.message.giftFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.AppSession
import app.EventType
import app.chat.message.BaseLocationFragment
import app.group.ActivityClickListener
import widget.SearchTextListener
import app.ui.binding.EditTextBinding2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldevio.sirius.ui.component.widget.MaxCountEditText
import com.veldevio.sirius.ui.message.plot.PlotMessageActivity
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.event.XEventBus

class TextInputFragment : BaseLocationFragment() {


    private lateinit var binding: EditTextBinding2

    fun submitAndDismiss() {
        // Alpha doubles as the enabled flag: below 1 means empty input, so submit is ignored.
        if (binding.countText.alpha < 1f) return
        val text = binding.maxCountEditText.text
        XEventBus.post(EventType.EditText.value, text)
        (parentFragment as? BottomSheetDialogFragment)?.dismiss()
    }

    fun onInputChanged(s: String) {
        updateSubmitAlpha()
    }

    private fun updateSubmitAlpha() {
        // Full alpha only for non-empty input; submitAndDismiss reads this value.
        if (binding.maxCountEditText.text.isNotEmpty()) binding.countText.alpha = 1f
        else binding.countText.alpha = 0.5f
    }


    override fun initView() {
        // Runs before the listener is attached so an empty start shows as disabled.
        updateSubmitAlpha()
        binding.maxCountEditText.setShape(
            AppSession.theme.backgroundColor(1), floatArrayOf(12f, 12f, 12f, 12f), false
        )

        MaxCountEditText.setup(
            binding.maxCountEditText,
            title = arguments?.getString("title") ?: "",
            maxCount = arguments?.getInt("maxCount") ?: 12,
            selectTextColor = AppSession.theme.textColor(3),
            hint = arguments?.getString("placeholder") ?: "",
            AppSession.theme.textColor(1),
            14,
            416
        )
        binding.maxCountEditText.setTextChangeListener(SearchTextListener {
            onInputChanged(it)
        })
        binding.countText.setShape(
            AppSession.theme.tintColor(), floatArrayOf(21f, 21f, 21f, 21f), false
        )
        binding.countText.setOnClickListener(ActivityClickListener(this, 3))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = EditTextBinding2.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the key-move lock set in onViewCreated; both must stay paired.
        val activity = requireActivity() as? PlotMessageActivity
        activity?.giftFragment?.setDisableKeyMove(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as? PlotMessageActivity
        // Locked while this view exists, released in onDestroyView.
        activity?.giftFragment?.setDisableKeyMove(true)
    }

    companion object {
        /** The submit button's click (ActivityClickListener kind 3). */
        @JvmStatic
        fun submitAndDismiss(fragment: TextInputFragment) = fragment.submitAndDismiss()
    }
}
