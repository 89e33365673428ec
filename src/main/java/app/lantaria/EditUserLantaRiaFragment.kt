/*
 * Runs an edit form for one user's settings on a lantaRia entry: user name, sex, relation setting
 * and chat setting. onCreateView builds a single mutable request, either restored from saved state
 * or built field by field from the "userLantaRia" argument. initView wires the inputs and the sex
 * item, and initData then copies the request's values into the inputs. The text callbacks and the
 * sex pick write into that shared request, then re-run the change check, which dims the summary
 * text while the request matches the argument. saveChanges sends the request, and applyRequest
 * writes a request's non-null fields back onto the argument.
 */
package app.lantaria

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.AppSession
import app.chat.message.BaseLocationFragment
import app.settings.handlers.PopupActionClickListener
import app.settings.handlers.SettingsClickListener
import app.ui.binding.SettingsFormBinding
import com.veldevio.sirius.R
import widget.SearchTextListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldevio.sirius.repository.api.lantaRia.vo.UpdateUserLantaRiaReq
import com.veldevio.sirius.repository.api.lantaRia.vo.UserLantaRiaVo
import com.veldevio.sirius.ui.component.layout.InfoInputLayout
import com.zenravan.im.android.core.SexType
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.IMKeyboardUtils

class EditUserLantaRiaFragment : BaseLocationFragment() {

    /**
     * Assigned in onCreateView, and lateinit, so any method that touches the views before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SettingsFormBinding
    /**
     * The one piece of edit state: every text callback, the sex pick, hasChanges and saveChanges
     * read or write this same object.
     */
    private var request: UpdateUserLantaRiaReq? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // The sex item starts with an empty value; updateSexDisplay fills it in from the request
        // during initData.
        binding.settingItem.setContent(getString(R.string.sex), "")
        binding.settingItem.textSize(16f, 24f)
        binding.settingItem.setIndicators(true, false)
        binding.settingItem.setOnClickListener(PopupActionClickListener(this, 3))

        val nickPlaceholder = getString(R.string.input_nick_name_placeholder)
        binding.inputPhone.setup(
            getString(R.string.nick_name),
            nickPlaceholder,
            false,
            12,
            TextCallback2(this)
        )
        // Each field has its own focus listener; on gaining focus it scrolls the form to that
        // field's top offset.
        binding.inputPhone.setOnInputFocusListener(FieldFocusListener(this::scrollToUserName))

        val addressPlaceholder = getString(R.string.input_address_placeholder)
        binding.inputAddress.setup(
            getString(R.string.address),
            addressPlaceholder,
            false,
            12,
            TextCallback3(this)
        )
        binding.inputAddress.setOnInputFocusListener(FieldFocusListener2(this::scrollToRelationSetting))

        val placeholder = getString(R.string.input_smart_entity_chat_setting_placeholder)
        binding.inputName.setup(
            getString(R.string.chat_setting),
            placeholder,
            false,
            500,
            TextCallback(this)
        )
        binding.inputName.setOnInputFocusListener(FieldFocusListener3(this::scrollToChatSetting))

        // The header block runs only when both the argument and its lantaRia are present;
        // otherwise the list, title, avatar and info keep their inflated state.
        getUserLantaRiaArg()?.lantaRia?.let { entity ->
            binding.listLayout.setShape(AppSession.theme.color(1), floatArrayOf(12f,12f,12f,12f), false)
            com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, binding.titleText)
            binding.titleText.setText(getString(R.string.introductions))

            // A sex value matching neither Man nor Women leaves the avatar image unchanged.
            if (entity.sex == SexType.Man.value) {
                binding.avatarImage.setImageResource(R.drawable.ows_profiledefault_man)
            } else if (entity.sex == SexType.Women.value) {
                binding.avatarImage.setImageResource(R.drawable.ows_profiledefault_woman)
            }
            binding.infoLayout.setInfo(AppSession.theme.color(1), getString(R.string.business_scope), entity.description)
        }
        // The summary text acts as the save control: white on the theme tint, with its opacity
        // later driven by updateSaveButtonState.
        binding.summaryText.setTextColor(Color.WHITE)
        binding.summaryText.setShape(AppSession.theme.tintColor(), floatArrayOf(21f,21f,21f,21f), false)
        binding.scrollView.setOnTouchListener(TouchListener(this))
        binding.summaryText.setOnClickListener(SettingsClickListener(this, 3))
    }

    override fun initData() {
        // Null fields show as empty inputs; with no request at all, the inputs keep their current
        // text.
        request?.let { req ->
            binding.inputPhone.setInputText(req.userName ?: "")
            binding.inputAddress.setInputText(req.relationSetting ?: "")
            binding.inputName.setInputText(req.chatSetting ?: "")
        }

        // Runs even when request is null, so the sex value is blanked and the save opacity is
        // still recomputed.
        updateSexDisplay()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SettingsFormBinding.inflate(inflater, container)

        // Saved state wins over the argument, so edits made before the fragment was recreated are
        // not replaced by the original values.
        request = if (savedInstanceState != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable("req", UpdateUserLantaRiaReq::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelable<UpdateUserLantaRiaReq>("req")
            }
        } else {
            UpdateUserLantaRiaReq(
                getUserLantaRiaArg()?.id ?: 0,
                userName = getUserLantaRiaArg()?.userName,
                userSex = getUserLantaRiaArg()?.userSex,
                relationSetting = getUserLantaRiaArg()?.relationSetting,
                chatSetting = getUserLantaRiaArg()?.chatSetting
            )
        }

        return binding.rootLayout
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read back in onCreateView; a null request is stored as null
        // and restored as null.
        outState.putParcelable("req", request)
    }

    /**
     * Read again from the arguments on every call; it is null when there are no arguments or no
     * parcelable under "userLantaRia".
     */
    private fun getUserLantaRiaArg(): UserLantaRiaVo? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("userLantaRia", UserLantaRiaVo::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("userLantaRia")
        }
    }

    private fun hasChanges(): Boolean {
        // Elvis binds tighter than !=, so each text pair is compared with null taken as "".
        // Example: if the argument has userName null and the input is empty, the names count as
        // equal. Typing "A" makes this true, and deleting it makes the pair equal again. Sex is
        // compared raw, without that fallback.
        return request?.relationSetting ?: "" != getUserLantaRiaArg()?.relationSetting ?: "" ||
                request?.userSex != getUserLantaRiaArg()?.userSex ||
                request?.chatSetting ?: "" != getUserLantaRiaArg()?.chatSetting ?: "" ||
                request?.userName ?: "" != getUserLantaRiaArg()?.userName ?: ""
    }

    private fun updateSaveButtonState() {
        // Full opacity marks an edit that saveChanges would send; half opacity marks a form that
        // matches the argument.
        if (hasChanges()) {
            binding.summaryText.setAlpha(1.0f)
        } else {
            binding.summaryText.setAlpha(0.5f)
        }
    }

    /**
     * The picked label is matched against the two labels passed in; any other value changes
     * nothing. If both labels are equal, the man branch wins.
     */
    fun onSexSelected(manText: String, womenText: String, selected: String) {
        when (selected) {
            manText -> {
                request?.userSex = SexType.Man.value
                updateSexDisplay()
            }
            womenText -> {
                request?.userSex = SexType.Women.value
                updateSexDisplay()
            }
        }
    }

    private fun updateSexDisplay() {
        // A null sex clears the shown value. A value that is neither Man nor Women leaves whatever
        // was shown before. The save state is refreshed in every case.
        request?.userSex?.let { sex ->
            when (sex) {
                SexType.Man.value -> binding.settingItem.setContent(getString(R.string.sex), getString(R.string.contact_detail_page_sex_male))
                SexType.Women.value -> binding.settingItem.setContent(getString(R.string.sex), getString(R.string.contact_detail_page_sex_women))
                else -> {}
            }
        } ?: run {
            binding.settingItem.setContent(getString(R.string.sex), "")
        }
        updateSaveButtonState()
    }

    fun saveChanges() {
        // Send only when something differs and the id is positive. The id falls back to 0 when no
        // "userLantaRia" argument exists, so such a form never submits.
        if (!hasChanges() || request == null || (request?.id ?: 0L) <= 0L) return

        showLoading()
        // The subscriber gets the same request instance that is sent; the null check above rules
        // out null for both !! uses.
        val subscriber = UpdateSubscriber(this, request!!)
        AppSession.lantaRiaApi.updateUserLantaRia(request!!)
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        // Handed to the base fragment, which keeps it alongside its other subscribers.
        addSubscriber(subscriber)
    }

    private fun scrollToUserName(hasFocus: Boolean) {
        // Losing focus does nothing, so only the field that gains focus moves the view.
        if (!hasFocus) {
            return
        }
        binding.scrollView.smoothScrollTo(0, binding.inputPhone.top)
    }

    private fun scrollToRelationSetting(hasFocus: Boolean) {
        if (!hasFocus) {
            return
        }
        binding.scrollView.smoothScrollTo(0, binding.inputAddress.top)
    }

    private fun scrollToChatSetting(hasFocus: Boolean) {
        if (!hasFocus) {
            return
        }
        binding.scrollView.smoothScrollTo(0, binding.inputName.top)
    }

    /**
     * Only non-null fields are written onto the argument object, so a null in the item keeps the
     * argument's current value. Later hasChanges calls compare against these written values.
     */
    fun applyRequest(item: UpdateUserLantaRiaReq) {
        item.userName?.let {
            getUserLantaRiaArg()?.userName = it
        }
        item.userSex?.let {
            getUserLantaRiaArg()?.userSex = it
        }
        item.relationSetting?.let {
            getUserLantaRiaArg()?.relationSetting = it
        }
        item.chatSetting?.let {
            getUserLantaRiaArg()?.chatSetting = it
        }

        // The sheet is closed and the success message shown only when this fragment sits inside a
        // BottomSheetDialogFragment; otherwise only the argument fields change.
        val parent = parentFragment
        if (parent is BottomSheetDialogFragment) {
            parent.dismiss()
            showMessageRes(R.string.success)
        }
    }

    /**
     * Reads the chat-setting text straight from inputName instead of the text parameter, so
     * callers can pass any string. Assigning the request back to itself keeps the same object.
     */
    private class TextCallback(val fragment: EditUserLantaRiaFragment) : SearchTextListener {
        override fun onTextChanged(text: String) {
            fragment.request?.let {
                it.chatSetting = fragment.binding.inputName.getInputText()
                fragment.request = it
            }
            fragment.updateSaveButtonState()
        }

        fun onClearClick() {
        }
    }
    /**
     * Same pattern as TextCallback, storing the inputPhone text as the request's userName.
     */
    private class TextCallback2(val fragment: EditUserLantaRiaFragment) : SearchTextListener {
        override fun onTextChanged(text: String) {
            fragment.request?.let {
                it.userName = fragment.binding.inputPhone.getInputText()
                fragment.request = it
            }
            fragment.updateSaveButtonState()
        }

        fun onClearClick() {
        }
    }
    /**
     * Same pattern, storing the inputAddress text as the request's relationSetting.
     */
    private class TextCallback3(val fragment: EditUserLantaRiaFragment) : SearchTextListener {
        override fun onTextChanged(text: String) {
            fragment.request?.let {
                it.relationSetting = fragment.binding.inputAddress.getInputText()
                fragment.request = it
            }
            fragment.updateSaveButtonState()
        }

        fun onClearClick() {
        }
    }

    private class TouchListener(val fragment: EditUserLantaRiaFragment) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            IMKeyboardUtils.hideSoftInput(fragment.binding.contentLayout)
            // Returning false leaves the touch unconsumed, so the scroll view still scrolls while
            // the keyboard hides.
            return false
        }
    }

    /**
     * The three focus listener classes behave the same; each passes only the new focus state to
     * the function it was built with.
     */
    private class FieldFocusListener2(val fn: (Boolean) -> Unit) : View.OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            fn(hasFocus)
        }
    }

    private class FieldFocusListener3(val fn: (Boolean) -> Unit) : View.OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            fn(hasFocus)
        }
    }

    private class FieldFocusListener(val fn: (Boolean) -> Unit) : View.OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            fn(hasFocus)
        }
    }

    companion object {
        /** A pick in the sex sheet (male / female labels passed with the picked one). */
        @JvmStatic
        fun onSexOptionClick(manText: String, fragment: EditUserLantaRiaFragment, womenText: String, selected: String) =
            fragment.onSexSelected(manText, womenText, selected)

        /** The Java focus / text / touch listeners' calls, one per field. */
        @JvmStatic
        fun scrollToUserName(fragment: EditUserLantaRiaFragment, hasFocus: Boolean) = fragment.scrollToUserName(hasFocus)

        @JvmStatic
        fun scrollToRelationSetting(fragment: EditUserLantaRiaFragment, hasFocus: Boolean) = fragment.scrollToRelationSetting(hasFocus)

        @JvmStatic
        fun scrollToChatSetting(fragment: EditUserLantaRiaFragment, hasFocus: Boolean) = fragment.scrollToChatSetting(hasFocus)

        /**
         * Each update call builds a new callback and runs it once. That copies the field's current
         * text into the request and refreshes the save opacity. The empty string passed in is
         * never read.
         */
        @JvmStatic
        fun updateUserName(fragment: EditUserLantaRiaFragment) = TextCallback2(fragment).onTextChanged("")

        @JvmStatic
        fun updateRelationSetting(fragment: EditUserLantaRiaFragment) = TextCallback3(fragment).onTextChanged("")

        @JvmStatic
        fun updateChatSetting(fragment: EditUserLantaRiaFragment) = TextCallback(fragment).onTextChanged("")

        /**
         * Hides the soft keyboard the same way TouchListener does, without needing a touch event.
         */
        @JvmStatic
        fun hideKeyboard(fragment: EditUserLantaRiaFragment) = IMKeyboardUtils.hideSoftInput(fragment.binding.contentLayout)
    }
}
