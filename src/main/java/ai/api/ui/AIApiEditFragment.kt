/*
 * Builds a form fragment that either adds an AI API entry or edits the one passed in the
 * "originApi" argument, and can also test a connection. initView styles the two action labels and
 * sets up the four inputs. initData fills the inputs from the passed entry when there is one. Both
 * rely on binding, which onCreateView assigns. The public focus methods scroll the matching input
 * into view. submit and testConnection read the same three required fields, return early if any is
 * empty, show loading and send an Rx request to a subscriber that is then registered through
 * addSubscriber.
 */
package ai.api.ui

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.AppSession
import app.chat.message.BaseLocationFragment
import app.settings.handlers.PopupActionClickListener
import app.settings.handlers.SettingsClickListener
import app.lantaria.FieldFocusListener
import app.lantaria.FieldFocusListener2
import app.lantaria.FieldFocusListener3
import app.ui.binding.InputFormBinding
import widget.SearchTextListener
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.aiapi.vo.AIApiVo
import com.veldevio.sirius.repository.api.aiapi.vo.AddAIApiReq
import com.veldevio.sirius.repository.api.aiapi.vo.EditAIApiReq
import com.veldevio.sirius.repository.api.aiapi.vo.TestAIApiReq
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape

class AIApiEditFragment : BaseLocationFragment() {

    private lateinit var binding: InputFormBinding

    /**
     * Read again from arguments on every access and never cached. Null means add mode. API 33 and
     * above use the class-typed getParcelable; older versions use the deprecated untyped overload
     * with a cast.
     */
    private val originApi: AIApiVo?
        get() {
            return if (Build.VERSION.SDK_INT >= 33) {
                arguments?.getParcelable("originApi", AIApiVo::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable("originApi") as AIApiVo?
            }
        }

    override fun initData() {
        originApi?.let { vo ->
            binding.secondInput.setInputText(vo.modelName.orEmpty())
            binding.firstInput.setInputText(vo.endpoint.orEmpty())

            binding.fourthInput.setInputText(vo.secretKey.orEmpty())

            binding.thirdInput.setInputText(vo.name)
        }
    }

    override fun initView() {
        // Both action labels get the theme tint with a 21f radius on all four corners, and white
        // text.
        binding.titleText.setShape(AppSession.theme.tintColor(), floatArrayOf(21f, 21f, 21f, 21f), false)

        binding.titleText.setTextColor(Color.WHITE)

        binding.titleText.setOnClickListener(SettingsClickListener(this, 5))

        binding.subtitleText.setShape(AppSession.theme.tintColor(), floatArrayOf(21f, 21f, 21f, 21f), false)

        binding.subtitleText.setTextColor(Color.WHITE)

        binding.subtitleText.setOnClickListener(PopupActionClickListener(this, 6))

        // The text listeners here are empty. Values are read only when submit or testConnection
        // calls getInputText.
        binding.secondInput.setup(getString(R.string.model_name), getString(R.string.please_enter), true, Int.MAX_VALUE, object: SearchTextListener{
            override fun onTextChanged(newText: String) {
            }
        })
        binding.secondInput.applyStyle()
        binding.secondInput.setOnInputFocusListener(FieldFocusListener(this, 1))

        binding.firstInput.setup(getString(R.string.ai_api_endpoint), getString(R.string.ai_api_endpoint_hint), true, Int.MAX_VALUE, object: SearchTextListener{
            override fun onTextChanged(newText: String) {

            }
        })
        binding.firstInput.applyStyle()
        binding.firstInput.setOnInputFocusListener(FieldFocusListener2(this, 1))

        binding.fourthInput.setup(getString(R.string.ai_api_secret_key), getString(R.string.ai_api_secret_key_hint), true, Int.MAX_VALUE, object: SearchTextListener{
            override fun onTextChanged(newText: String) {

            }
        })
        binding.fourthInput.applyStyle()
        binding.fourthInput.setOnInputFocusListener(FieldFocusListener3(this, 1))

        binding.thirdInput.setup(getString(R.string.ai_api_name), getString(R.string.ai_api_name_hint), false, Int.MAX_VALUE, object: SearchTextListener{
            override fun onTextChanged(newText: String) {
            }
        })
        binding.thirdInput.applyStyle()
        binding.thirdInput.setOnInputFocusListener(FocusChangeListener(this))
    }

    /**
     * make third input visible(focused)
     */
    fun onNameFocusChange(b: Boolean) {
        if (b) {
            // Uses the input's top edge, in its parent's coordinates, as the vertical scroll
            // offset. Scrolling happens only on gaining focus.
            binding.scrollView.smoothScrollTo(0, binding.thirdInput.top)
        }
    }

    /**
     * clear secret key if has not edit yet(cursor change)
     */
    fun onSecretKeyFocusChange(b: Boolean) {
        // The scroll happens only on gaining focus. The key check below also runs only on gaining
        // focus.
        if (b) {
            binding.scrollView.smoothScrollTo(0, binding.fourthInput.top)
        }

        // if has data
        if (b) originApi?.let { vo ->
            if (vo.secretKey == binding.fourthInput.getInputText()) {
                // Clears the field only when it still holds the stored key exactly. For example,
                // stored "abc" with field "abc" is cleared, while an edited "abd" is kept. An
                // untouched key field therefore starts empty on focus, and submitting without
                // retyping the key returns early.
                binding.fourthInput.setInputText("")
            }
        }
    }

    fun onEndpointFocusChange(b: Boolean) {
        if (b) {
            binding.scrollView.smoothScrollTo(0, binding.firstInput.top)
        }
    }

    fun onModelNameFocusChange(b: Boolean) {
        if (b) {
            binding.scrollView.smoothScrollTo(0, binding.secondInput.top)
        }
    }

    /**
     * save or update
     */
    fun submit() {
        val modelName = binding.secondInput.getInputText()

        val secretKey = binding.fourthInput.getInputText()

        val endpoint = binding.firstInput.getInputText()

        // The name is not checked, so it may be empty. The check is on length only, so
        // whitespace-only text passes.
        if (modelName.isEmpty() || secretKey.isEmpty() || endpoint.isEmpty()) {
            return
        }

        // Loading is shown only after validation passes, so an early return leaves no loading
        // state.
        showLoading()

        val name = binding.thirdInput.getInputText()

        // originApi is read from arguments again here, so the !! below depends on arguments being
        // unchanged between this check and that use.
        if (originApi != null) {
            // Edit mode sends the stored id with the current field values, so every field,
            // including the name, overwrites the stored entry.
            ApiUpdateSubscriber(this)
                .let { s ->
                    AppSession.aiApi.editApi(EditAIApiReq(originApi!!.id, name, endpoint, secretKey, modelName))
                        .compose(RxTransform.flowableToMain())
                        .subscribe(s)
                    addSubscriber(s)
                }
        } else {
            ApiSubmitSubscriber(this)
                .let { s ->
                    AppSession.aiApi.addApi(AddAIApiReq(name, endpoint, secretKey, modelName))
                        .compose(RxTransform.flowableToMain())
                        .subscribe(s)
                    addSubscriber(s)
                }
        }
    }

    /**
     * Uses the same three-field check as submit but sends neither name nor id, and uses
     * DismissSubscriber instead of a save subscriber.
     */
    fun testConnection() {
        val modelName = binding.secondInput.getInputText()

        val secretKey = binding.fourthInput.getInputText()

        val endpoint = binding.firstInput.getInputText()

        if (modelName.isEmpty() || secretKey.isEmpty() || endpoint.isEmpty()) {
            return
        }

        showLoading()

       DismissSubscriber(this).let { s ->
           AppSession.aiApi.testApi(TestAIApiReq(endpoint, secretKey, modelName))
               .compose(RxTransform.flowableToMain())
               .subscribe(s)
           addSubscriber(s)
       }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Assigns binding, which initView, initData and every other method here read.
        binding = InputFormBinding.inflate(inflater, container)
        val layout: RelativeLayout = binding.rootLayout
        return layout
    }
}
