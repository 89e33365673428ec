/*
 * Runs the screen that creates a new LantaRia entity or edits an existing one. The whole form
 * state lives in the Intent's "req" extra as an UpdateLantaRiaReq. Every input, switch and sheet
 * pick reads that request with getRequest, changes one field, writes it back with saveRequest and
 * calls updateSubmitAlpha, which dims the submit button unless isSubmittable passes. Starter sets
 * the "lantaRia" extra, and whether it is null decides create or edit mode for the title, the
 * submit check and the API call. onCreate restores saved state, then builds the views once a page
 * config is known, and the import screen or the category sheet can later replace the request or
 * its category list.
 */
package com.veldevio.sirius.ui.lantaRia

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import app.AppSession
import app.EventType
import app.auction.AuctionUtils
import app.lantaria.LantaRiaCategoryFragment
import app.ui.binding.ProfileEditBinding2
import app.ui.dialog.ListBottomSheet
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.lantaRia.vo.PostLantaRiaReq
import com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaConfigVo
import com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaVo
import com.veldevio.sirius.repository.api.lantaRia.vo.UpdateLantaRiaReq
import com.veldevio.sirius.ui.base.BaseMediaUploadActivity
import com.veldevio.sirius.ui.base.SheetContainerFragment
import com.veldevio.sirius.ui.component.layout.InfoInputLayout
import com.veldevio.sirius.ui.web.WebViewActivity
import com.zenravan.im.android.core.SexType
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setGradientShape
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.event.XEventBus
import java.util.Locale

/**
 * The upload hooks overridden here (upload directory, select count and onMediaUrlSelected) belong
 * to BaseMediaUploadActivity, and the avatar row opens that base class's showMediaSourceDialog.
 */
class CreateLantaRiaActivity : BaseMediaUploadActivity() {

    companion object {

        /** Opens the form: data null creates an AI character, otherwise edits it. */
        @JvmStatic
        fun start(context: Context, data: LantaRiaVo?) = Starter.start(context, data)

        /** The import screen's result (the handlers' name). */
        @JvmStatic
        fun handleActivityResult(activity: CreateLantaRiaActivity, result: ActivityResult) =
            activity.onLantaRiaImported(result)

        /** A pick in the sex sheet (male / female labels passed with the picked one). */
        @JvmStatic
        fun onSexOptionClick(manString: String, activity: CreateLantaRiaActivity, womanString: String, selected: String) =
            activity.onSexSelected(manString, womanString, selected)

        /** A pick in the preferred-sex sheet (male / female / unknown labels passed with the picked one). */
        @JvmStatic
        fun onSexPreferOptionClick(manString: String, activity: CreateLantaRiaActivity, womanString: String, unknownString: String, selected: String) =
            activity.onSexPreferSelected(manString, womanString, unknownString, selected)

        /** The "open" switch, whose subtitle states the reward for opening the character to others. */
        @JvmStatic
        fun onReferralCountClick(activity: CreateLantaRiaActivity) = activity.toggleOpen()

        /** The submit button: creates or saves the character (the handlers' names). */
        @JvmStatic
        fun onCreateClick(activity: CreateLantaRiaActivity) = activity.submitLantaRia()

        /**
         * Does the same as onCreateClick. Both paths end in submitLantaRia, which repeats the
         * isSubmittable check itself, so a caller does not need to check first.
         */
        @JvmStatic
        fun submitLantaRia(activity: CreateLantaRiaActivity) = activity.submitLantaRia()

        /** The "open" switch (the handlers' name). */
        @JvmStatic
        fun toggleOpen(activity: CreateLantaRiaActivity) = activity.toggleOpen()

        /** The subscribers' index of the form (one form per screen). */
        const val index = 0

        /** Builds the form once the page config is known (the config subscriber's call). */
        @JvmStatic
        fun runInitViews(activity: CreateLantaRiaActivity) = activity.initViews()

        /** An input took or lost focus (the focus listener's call): it is scrolled into view. */
        @JvmStatic
        fun scrollToLayout(activity: CreateLantaRiaActivity, layout: InfoInputLayout, hasFocus: Boolean) =
            activity.scrollToFocusedInput(layout, hasFocus)
    }

    /** Keeps a running request's subscriber so it is disposed with the screen. */
    private fun submit(subscriber: com.zenravan.im.android.core.base.BaseSubscriber<*>) = addSubscriber(subscriber)

    /**
     * Inflated in onCreate before super.onCreate. getToolbar reads binding.footer.toolbar, so the
     * binding is already there if the base onCreate asks for the toolbar. Any read before onCreate
     * throws.
     */
    lateinit var binding: ProfileEditBinding2

    // Editing: something must differ from the original entity; creating: all required fields must be filled
    private fun isSubmittable(): Boolean {
        // Each read of the lantaRia property parses the intent extra again, so it is read once
        // into a local and that one instance is compared.
        val lantaRia = this.lantaRia
        if (lantaRia != null) {
            // Edit mode: the form counts as changed if any compared field differs from the
            // original entity. Categories are compared as lists against the entity's own
            // toUpdateReq conversion, and List equality depends on order: original [3, 5] against
            // picked [5, 3] counts as a change.
            val req = getRequest()
            val unchanged = req?.avatar == lantaRia.avatar
                && req?.creatorNotes == lantaRia.creatorNotes
                && req?.description == lantaRia.description
                && req?.firstMes == lantaRia.firstMes
                && req?.nickname == lantaRia.nickname
                && req?.open == lantaRia.open
                && req?.high == lantaRia.high
                && req?.sex == lantaRia.sex
                && req?.sexPrefer == lantaRia.sexPrefer
                && req?.prePrompt == lantaRia.prePrompt
                && req?.sufPrompt == lantaRia.sufPrompt
                && req?.worldView == lantaRia.worldView
                && req?.statusBar == lantaRia.statusBar
                && req?.categoryIds == lantaRia.toUpdateReq().categoryIds
            // A change alone is not enough, because a null or empty category list still blocks
            // saving an edit.
            return unchanged.not()
                && getRequest()?.categoryIds.isNullOrEmpty()
                .not()
        } else {
            // Create mode: nickname, avatar, description, creatorNotes and firstMes must all be
            // non-null and non-empty, open and sex must be set, and at least one category must be
            // picked. high, sexPrefer and the four prompt fields are optional. For example, a
            // nickname of "" makes this false.
            val req = this.getRequest()
            return (req?.avatar.isNullOrEmpty().not()
                    && req?.creatorNotes.isNullOrEmpty().not()
                    && req?.description.isNullOrEmpty().not()
                    && req?.firstMes.isNullOrEmpty().not()
                    && req?.nickname.isNullOrEmpty().not()
                    && req?.open != null
                    && req.sex != null
                    && req.categoryIds != null
                    && req.categoryIds!!.isNotEmpty())
        }
    }

    /**
     * The page config, which supplies hints and length limits for the inputs. onCreate writes it
     * into the intent from the session's cached config; when it is null the inputs fall back to
     * string resources and fixed maxima.
     */
    private val lantaRiaConfig: LantaRiaConfigVo?
        get() {
            // API 33 and later use the typed getParcelableExtra overload, and older versions use
            // the deprecated untyped one. The same split appears at every Parcelable read in this
            // class.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("config", LantaRiaConfigVo::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra("config")
            }
        }

    /**
     * The single store of form state. It returns null only when "req" is missing or was saved as
     * null. The mutators use getRequest()?.apply, so with a null request they write null back and
     * change nothing.
     */
    fun getRequest(): UpdateLantaRiaReq? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("req", UpdateLantaRiaReq::class.java)
        } else {
            @Suppress("DEPRECATION")
            return intent.getParcelableExtra("req")
        }
    }

    /**
     * The original entity as passed by Starter. Non-null means edit mode. An import replaces only
     * the request, never this extra, so the mode stays the same.
     */
    private val lantaRia: LantaRiaVo?
        get() {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    "lantaRia",
                    LantaRiaVo::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra("lantaRia")
            }
        }

    // region android lifecycle
    private lateinit var launcher: ActivityResultLauncher<Intent>
    /**
     * The binding must exist before super.onCreate; see the binding field.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ProfileEditBinding2.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The ActivityResult API requires registration before the activity reaches STARTED, which
        // is why this happens in onCreate and not in the click handler that launches the import
        // screen.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::onLantaRiaImported)

        // After process death or recreation, the request saved in onSaveInstanceState is written
        // back into the intent, so every later getRequest sees the user's edits.
        if (savedInstanceState != null) {
            val req: UpdateLantaRiaReq? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                savedInstanceState.getParcelable("UpdateLantaRiaReq", UpdateLantaRiaReq::class.java)
            else {
                @Suppress("DEPRECATION")
                savedInstanceState.getParcelable("UpdateLantaRiaReq")
            }
            saveRequest(req)
        }
        // Category ids picked in the sheet arrive through this event with this activity as the
        // lifecycle owner, and onCategoriesSelected replaces the request's list with them.
        XEventBus.observe<List<Long>>(this, EventType.LantaRiaCategorySelected.value) { categories ->
            onCategoriesSelected(categories)
        }
        // If a config is already in the intent, the views are built right away. Otherwise the
        // session's cached config, if any, is stored and used at once, and a fresh config is
        // queried in either case. The cached value goes to the subscriber together with the
        // activity.
        val config = this.lantaRiaConfig
        if (config != null) {
            initViews()
        } else {
            // If no cached config exists, initViews does not run here. initViews is what makes the
            // submit button and the scroll view visible.
            val init = AppSession.userData.lantaRiaConfig
            if (init != null) {
                this.intent.putExtra("config", init.config)
                initViews()
            }
            submit(
                AppSession.lantaRiaApi.queryLantaRiaConfig()
                    .compose(RxTransform.flowableToMain())
                    .subscribeWith(CreateLantaRiaConfigSubscriber(init, this@CreateLantaRiaActivity))
            )
        }
    }

    /**
     * Stored under the same key that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("UpdateLantaRiaReq", getRequest())
    }

    /**
     * Only RESULT_OK with a "lantaRia" extra changes anything. The imported entity replaces the
     * whole request, edit mode included, and the form is refilled.
     */
    private fun onLantaRiaImported(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val req: UpdateLantaRiaReq? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val entity = result.data?.getParcelableExtra("lantaRia", LantaRiaVo::class.java)
                entity?.toUpdateReq()
            } else {
                @Suppress("DEPRECATION")
                val entity = result.data?.getParcelableExtra<LantaRiaVo>("lantaRia")
                entity?.toUpdateReq()
            }
            // A missing entity or missing result data leaves the current form untouched.
            if (req != null) {
                saveRequest(req)
                fillForm()
            }
        }
    }

    /**
     * Saves a copy holding a fresh mutable list, so the event's list is never shared with the
     * request. The picked ids fully replace the old ones; an empty pick, for example, makes
     * creating impossible and blocks an edit.
     */
    fun onCategoriesSelected(categories: List<Long>) {
        getRequest()?.let { saveRequest(it.copy(categoryIds = categories.toMutableList())) }
        updateCategoryText()
    }

    /**
     * The title follows the mode: an edit title when the original entity is present, and a create
     * title otherwise.
     */
    override fun getTitleText(): String {
        if (lantaRia != null) {
            return getString(R.string.lantaria_edit)
        } else {
            return getString(R.string.lantaria_create)
        }
    }

    /**
     * initViews can run more than once, first from a cached config and then from the config
     * subscriber. Each run ends with fillForm, so the views always show the stored request rather
     * than stale text.
     */
    private fun initViews() {
        // hint is the submit button. Its alpha only signals readiness; submitLantaRia checks
        // isSubmittable again itself.
        binding.hint.setOnClickListener { submitLantaRia() }
        // The three gradient stops for the divider come from the same helper, given 0.3, 0.75 and
        // 1 as the first argument.
        val crossColor = AuctionUtils.withAlphaColor(0.3f, 1)
        val dialColor = AuctionUtils.withAlphaColor(0.75f, 1)
        val themeColor = AuctionUtils.withAlphaColor(1f, 1)
        binding.divider.setGradientShape(
            intArrayOf(
                crossColor,
                dialColor,
                themeColor
            ), floatArrayOf(0f, 0f, 0f, 0f), false
        )

        // nicknameItem is the category row. Its right-hand text is filled by updateCategoryText,
        // and tapping it opens the category sheet.
        binding.nicknameItem.setContent(getString(R.string.lantaria_category), "")
        binding.nicknameItem.textSize(16f, 24f)
        binding.nicknameItem.setIndicators(true, true)
        binding.nicknameItem.setOnClickListener { openCategoryPicker() }

        // The subtitle shows the session's use reward truncated by toInt, so 12.7 shows as 12.
        // With no config or no reward, the subtitle is empty.
        binding.privacySwitch.setData(
            getString(R.string.open),
            AppSession.config?.lantaRiaUseReward?.let { reward ->
                String.format(getString(R.string.lantaRiaOpenRewardTips), reward.toInt())
            } ?: "",
            false
        )
        binding.privacySwitch.setTitleSize(16f)
        binding.privacySwitch.setOnSwitchClickListener { toggleOpen() }

        binding.languageItem.setContent(getString(R.string.lantaRiaSex), "")
        binding.languageItem.textSize(16f, 24f)
        binding.languageItem.setIndicators(true, true)
        binding.languageItem.setOnClickListener { openSexPicker() }

        // Tapping the avatar row opens the media source dialog, and the resulting URL is stored by
        // onMediaUrlSelected.
        binding.avatarInput.setup(getString(R.string.userInfo_avatar)) {
            showMediaSourceDialog()
        }
        // birthInput edits the nickname, with its limit and hint taken from roleNameLimit or a
        // default of 30. The third argument is true for the four text fields the create check
        // requires and false for the four advanced ones. Each input callback saves the changed
        // request and then re-evaluates the submit alpha.
        binding.birthInput.setup(
            getString(R.string.lantaRiaNickname),
            lantaRiaConfig?.roleNameLimit?.description ?: getString(R.string.create_user_name_hint),
            true,
            lantaRiaConfig?.roleNameLimit?.max ?: 30
        ) { value ->
            saveRequest(getRequest()?.apply { this.nickname = value })
            updateSubmitAlpha()
        }
        // Every input scrolls itself into view when it gains focus.
        binding.birthInput.setOnInputFocusListener { hasFocus -> scrollToFocusedInput(binding.birthInput, hasFocus) }
        // nameInput edits the description, with a limit from roleDescLimit or a default of 500.
        binding.nameInput.setup(
            getString(R.string.lantaRiaDescription) + getString(R.string.lantaRiaDescription_sub),
            lantaRiaConfig?.roleDescLimit?.description ?: getString(R.string.lantaRia_nickname_hints),
            true,
            lantaRiaConfig?.roleDescLimit?.max ?: 500
        ) { value ->
            saveRequest(getRequest()?.apply { this.description = value })
            updateSubmitAlpha()
        }
        binding.nameInput.setOnInputFocusListener { hasFocus -> scrollToFocusedInput(binding.nameInput, hasFocus) }
        // addressInput edits creatorNotes, with a limit from roleSettingLimit or a default of
        // 1000.
        binding.addressInput.setup(
            getString(R.string.lantaRiaIntro),
            lantaRiaConfig?.roleSettingLimit?.description ?: getString(R.string.lantaRia_notes_hints),
            true,
            lantaRiaConfig?.roleSettingLimit?.max ?: 1000,
        ) { value ->
            saveRequest(getRequest()?.apply { this.creatorNotes = value })
            updateSubmitAlpha()
        }
        binding.addressInput.setOnInputFocusListener { hasFocus -> scrollToFocusedInput(binding.addressInput, hasFocus) }
        // phoneInput edits firstMes, with a limit from roleFirstMesLimit or a default of 150.
        binding.phoneInput.setup(
            getString(R.string.lantaRiaGreetingContent),
            lantaRiaConfig?.roleFirstMesLimit?.description ?: getString(R.string.lantaRia_mes_hints),
            true,
            lantaRiaConfig?.roleFirstMesLimit?.max ?: 150,
        ) { value ->
            saveRequest(getRequest()?.apply { this.firstMes = value })
            updateSubmitAlpha()
        }
        binding.phoneInput.setOnInputFocusListener { hasFocus -> scrollToFocusedInput(binding.phoneInput, hasFocus) }

        // notifySwitch toggles the request's high flag, and updateHighSection shows or hides the
        // four advanced inputs below to match.
        binding.notifySwitch.setData(getString(R.string.enable_high), "", false)
        binding.notifySwitch.setTitleSize(16f)
        binding.notifySwitch.setOnSwitchClickListener { toggleHigh() }

        // genderItem is the preferred-sex row. Unlike the other rows, it passes false as the
        // second indicator.
        binding.genderItem.setContent(getString(R.string.lantaRiaSexPrefer), "")
        binding.genderItem.textSize(16f, 24f)
        binding.genderItem.setIndicators(true, false)
        binding.genderItem.setOnClickListener { openSexPreferPicker() }

        // cityInput edits prePrompt. It is one of the four inputs shown only while high is on, and
        // its hint is empty when the config has none.
        binding.cityInput.setup(
            getString(R.string.lantaRiaPrePrompt),
            lantaRiaConfig?.rolePrePromptLimit?.description ?: "",
            false,
            lantaRiaConfig?.rolePrePromptLimit?.max ?: 2000,
        ) { value ->
            saveRequest(getRequest()?.apply { this.prePrompt = value })
            updateSubmitAlpha()
        }
        binding.cityInput.setOnInputFocusListener { hasFocus -> scrollToFocusedInput(binding.cityInput, hasFocus) }

        // remarkInput edits sufPrompt, with a limit from roleSufPromptLimit or a default of 2000.
        binding.remarkInput.setup(
            getString(R.string.lantaRiaSufPrompt),
            lantaRiaConfig?.roleSufPromptLimit?.description ?: "",
            false,
            lantaRiaConfig?.roleSufPromptLimit?.max ?: 2000,
        ) { value ->
            saveRequest(getRequest()?.apply { this.sufPrompt = value })
            updateSubmitAlpha()
        }
        binding.remarkInput.setOnInputFocusListener { hasFocus -> scrollToFocusedInput(binding.remarkInput, hasFocus) }

        // extraInput edits worldView, with a limit from roleWorldViewLimit or a default of 1000.
        binding.extraInput.setup(
            getString(R.string.smartWorldView),
            lantaRiaConfig?.roleWorldViewLimit?.description ?: "",
            false,
            lantaRiaConfig?.roleWorldViewLimit?.max ?: 1000,
        ) { value ->
            saveRequest(getRequest()?.apply { this.worldView = value })
            updateSubmitAlpha()
        }
        binding.extraInput.setOnInputFocusListener { hasFocus -> scrollToFocusedInput(binding.extraInput, hasFocus) }

        // zipInput edits statusBar, with a limit from roleStatusBarLimit or a default of 2000.
        binding.zipInput.setup(
            getString(R.string.lantaRiaStatusBar),
            lantaRiaConfig?.roleStatusBarLimit?.description ?: "",
            false,
            lantaRiaConfig?.roleStatusBarLimit?.max ?: 2000,
        ) { value ->
            saveRequest(getRequest()?.apply { this.statusBar = value })
            updateSubmitAlpha()
        }
        binding.zipInput.setOnInputFocusListener { hasFocus -> scrollToFocusedInput(binding.zipInput, hasFocus) }

        binding.hint.setTextColor(Color.WHITE)
        // The submit button gets the theme's tint color with a radius of 21 on all four corners.
        binding.hint.setShape(
            AppSession.theme.tintColor(),
            floatArrayOf(21f, 21f, 21f, 21f),
            false
        )
        // The form is filled before the button and scroll view are shown, so the user never sees
        // empty fields that are about to change.
        fillForm()
        binding.hint.isVisible = true
        binding.scrollView.isVisible = true
    }

    /**
     * Only gaining focus scrolls; losing focus does nothing. The target is the input's top edge as
     * reported by layout.top.
     */
    private fun scrollToFocusedInput(layout: InfoInputLayout, hasFocus: Boolean) {
        if (hasFocus) {
            binding.scrollView.smoothScrollTo(0, layout.top)
        }
    }

    /**
     * Copies the stored request into the views. Text fields are set only when a request exists,
     * and a null field shows as an empty string. The update helpers called next each end with
     * updateSubmitAlpha, so the alpha ends up matching the final state.
     */
    private fun fillForm() {
        val req = getRequest()
        if (req != null) {
            binding.birthInput.setInputText(req.nickname ?: "")
            binding.nameInput.setInputText(req.description ?: "")
            binding.addressInput.setInputText(req.creatorNotes ?: "")
            binding.phoneInput.setInputText(req.firstMes ?: "")
            binding.cityInput.setInputText(req.prePrompt ?: "")
            binding.remarkInput.setInputText(req.sufPrompt ?: "")
            binding.extraInput.setInputText(req.worldView ?: "")
            binding.zipInput.setInputText(req.statusBar ?: "")
        }
        updateCategoryText()
        updateAvatar()
        updateOpenSwitch()
        updateSexText()
        updateHighSection()
        updateSexPreferText()
    }

    /**
     * The currently picked ids go to the sheet as a long array under "selectIds". The sheet is
     * 300dp tall, converted to pixels, and its picks come back through the
     * LantaRiaCategorySelected event.
     */
    private fun openCategoryPicker() {
        val req = getRequest()
        val selected = req?.categoryIds ?: mutableListOf()
        val bundle = Bundle()
        bundle.putLongArray("selectIds", selected.toLongArray())
        SheetContainerFragment.Launcher.show(
            this@CreateLantaRiaActivity,
            LantaRiaCategoryFragment::class.java,
            "selectLantaRiaCategory",
            AppUtils.dp2px(300f),
            bundle
        )
    }

    /**
     * Shows the count followed by the units string, so three categories give "3" plus units. A
     * null or empty list gives an empty text, and the default locale formats the number.
     */
    private fun updateCategoryText() {
        val req = this.getRequest()
        val result = if (req?.categoryIds.isNullOrEmpty())
            ""
        else
            String.format(
                Locale.getDefault(),
                "%d%s",
                getRequest()?.categoryIds?.size ?: 0,
                getString(R.string.units)
            )
        binding.nicknameItem.setContent(getString(R.string.lantaria_category), result)
        updateSubmitAlpha()
    }

    /**
     * The labels are read into locals once, and the picked label is matched back against them by
     * string equality.
     */
    private fun openSexPreferPicker() {
        val manString = getString(R.string.male)
        val womenString = getString(R.string.female)
        val unknownString = getString(R.string.app_sex_unknown)
        ListBottomSheet.Launcher.show(this@CreateLantaRiaActivity,
                listOf(getString(R.string.male),
                    getString(R.string.female),
                    getString(R.string.app_sex_unknown)), null) {
                    onSexPreferSelected(manString, womenString, unknownString, it)
                }
    }

    /**
     * A label that matches none of the three options changes nothing. If two labels were equal
     * strings, the first branch would win.
     */
    private fun onSexPreferSelected(manString: String, womenString: String, unknownString: String, selected: String) {
        when (selected) {
            manString -> {
                setSexPrefer(SexType.Man.value)
            }

            womenString -> {
                setSexPrefer(SexType.Women.value)
            }

            unknownString -> {
                setSexPrefer(SexType.Unknown.value)
            }

            else -> {
            }
        }
    }

    private fun setSexPrefer(sex: Int) {
        saveRequest(getRequest()?.apply { this.sexPrefer = sex })
        updateSexPreferText()
    }

    /**
     * Any non-null value other than Man or Women, as well as null, is shown as the unknown label.
     */
    private fun updateSexPreferText() {
        val req = getRequest()
        if (req?.sexPrefer != null) {
            if (req.sexPrefer == SexType.Man.value) {
                binding.genderItem.setContent(getString(R.string.lantaRiaSexPrefer), getString(R.string.male))
            } else if (req.sexPrefer == SexType.Women.value) {
                binding.genderItem.setContent(getString(R.string.lantaRiaSexPrefer), getString(R.string.female))
            } else {
                binding.genderItem.setContent(
                    getString(R.string.lantaRiaSexPrefer),
                    getString(R.string.app_sex_unknown)
                )
            }
        } else {
            binding.genderItem.setContent(
                getString(R.string.lantaRiaSexPrefer),
                getString(R.string.app_sex_unknown)
            )
        }
        updateSubmitAlpha()
    }

    /**
     * The header shows whenever an avatar string is non-null, an empty one included, and the
     * avatar row gets that URL.
     */
    private fun updateAvatar() {
        val avatarUrl = this.getRequest()?.avatar
        if (avatarUrl != null) {
            binding.avatarInput.setUrl(avatarUrl)
            binding.header.isVisible = true
        } else {
            binding.header.isVisible = false
        }
        updateSubmitAlpha()
    }

    /**
     * A null open is treated as 0, so the switch stays off. With no request at all, the switch is
     * left as it is.
     */
    private fun updateOpenSwitch() {
        val req = this.getRequest()
        if (req != null) {
            binding.privacySwitch.setChecked((req.open ?: 0) > 0)
        }
        updateSubmitAlpha()
    }

    /**
     * Only male and female are offered here; there is no unknown option as in the preferred-sex
     * sheet.
     */
    private fun openSexPicker() {
        val manString = getString(R.string.male)
        val womanString = getString(R.string.female)
        ListBottomSheet.Launcher.show(this@CreateLantaRiaActivity,
            listOf(getString(R.string.male), getString(R.string.female)), null) {
                this.onSexSelected(manString, womanString, it)
            }
    }

    /**
     * A label matching neither option is ignored and the request is not touched.
     */
    private fun onSexSelected(manString: String, womanString: String, selected: String) {
        if (selected == manString) {
            val sex = SexType.Man.value
            saveRequest(getRequest()?.apply {
                this.sex = sex
            })
            updateSexText()
        } else if (selected == womanString) {
            val sex = SexType.Women.value
            saveRequest(getRequest()?.apply {
                this.sex = sex
            })
            updateSexText()
        }
    }

    /**
     * A non-null sex that is neither Man nor Women leaves the row's text as it was; only null
     * clears it.
     */
    private fun updateSexText() {
        val req = this.getRequest()
        if (req?.sex != null) {
            if (req.sex == SexType.Man.value) {
                binding.languageItem.setContent(getString(R.string.settings_view_sex), getString(R.string.male))
            } else if (req.sex == SexType.Women.value) {
                binding.languageItem.setContent(
                    getString(R.string.settings_view_sex),
                    getString(R.string.female)
                )
            }
        } else {
            binding.languageItem.setContent(getString(R.string.settings_view_sex), "")
        }
        updateSubmitAlpha()
    }

    /**
     * Writing into the activity's own intent makes the intent the store for all form state.
     * onSaveInstanceState persists it, and passing null leaves getRequest returning null
     * afterward.
     */
    fun saveRequest(req: UpdateLantaRiaReq?) {
        intent.putExtra("req", req)
    }

    /**
     * The switch follows high > 0, with null treated as 0. The four advanced inputs are shown only
     * when the switch ends up checked. With no request, both the switch and the inputs stay as
     * they are.
     */
    private fun updateHighSection() {
        val req = this.getRequest()
        if (req != null) {
            binding.notifySwitch.setChecked((req.high ?: 0) > 0)
            if (binding.notifySwitch.isChecked) {
                binding.cityInput.isVisible = true
                binding.remarkInput.isVisible = true
                binding.extraInput.isVisible = true
                binding.zipInput.isVisible = true
            } else {
                binding.cityInput.isVisible = false
                binding.remarkInput.isVisible = false
                binding.extraInput.isVisible = false
                binding.zipInput.isVisible = false
            }
        }
        updateSubmitAlpha()
    }

    /**
     * Full opacity means the form passes isSubmittable; half opacity only signals that it does
     * not, since the click still reaches submitLantaRia.
     */
    fun updateSubmitAlpha() {
        binding.hint.alpha = if (isSubmittable()) 1f else 0.5f
    }

    // endregion

    // region image
    override fun getUploadDirectory() = "smart_entity"
    override fun getMaxSelectCount(): Int? {
        return 512
    }

    /**
     * Sets the avatar on the request that getRequest returns, then refreshes the header and the
     * submit alpha through updateAvatar.
     */
    override fun onMediaUrlSelected(url: String) {
        getRequest()?.avatar = url
        updateAvatar()
    }
    // endregion

    // region user interaction
    private fun toggleOpen() {
        // Reads the switch's checked state and stores the opposite: a checked switch gives open 0
        // and an unchecked one gives 1. updateOpenSwitch then sets the switch from the request, so
        // a checked switch with open 1 ends unchecked with open 0.
        val isOpen = binding.privacySwitch.isChecked
        val req = getRequest()
        if (req != null) {
            req.open = if (isOpen) 0 else 1
            saveRequest(req)
        }
        updateOpenSwitch()
    }

    /**
     * Same flip for high: a checked switch gives 0 and an unchecked one gives 1. updateHighSection
     * then re-syncs the switch and shows or hides the four advanced inputs.
     */
    private fun toggleHigh() {
        val isOpen = binding.notifySwitch.isChecked
        val req = getRequest()
        if (req != null) {
            req.high = if (isOpen) 0 else 1
            saveRequest(req)
        }
        updateHighSection()
    }

    /**
     * The button stays clickable while dimmed, so the readiness check is repeated here. With no
     * request, nothing is sent and no loading dialog appears.
     */
    fun submitLantaRia() {
        if (isSubmittable().not()) return
        val req = getRequest() ?: return
        showLoadingDialog()
        // Edit mode sends the stored request unchanged to updateLantaRia. Create mode builds a
        // PostLantaRiaReq in which the required fields default to "", 0 or an empty list and the
        // optional ones pass through as they are, nulls included. Each path has its own
        // subscriber.
        if (lantaRia != null) {
            submit(
                AppSession.lantaRiaApi
                    .updateLantaRia(req)
                    .compose(RxTransform.flowableToMain())
                    .subscribeWith(CreateLantaRiaSubscriber(this@CreateLantaRiaActivity))
            )
        } else {
            submit(
                AppSession.lantaRiaApi
                    .createLantaRia(
                        PostLantaRiaReq(
                            nickname = req.nickname ?: "",
                            avatar = req.avatar ?: "",
                            sex = req.sex ?: 0,
                            description = req.description ?: "",
                            creatorNotes = req.creatorNotes ?: "",
                            firstMes = req.firstMes ?: "",
                            open = req.open ?: 0,
                            categoryIds = req.categoryIds?.toList() ?: listOf(),
                            high = req.high,
                            sexPrefer = req.sexPrefer,
                            prePrompt = req.prePrompt,
                            sufPrompt = req.sufPrompt,
                            worldView = req.worldView,
                            statusBar = req.statusBar
                        )
                    )
                    .compose(RxTransform.flowableToMain())
                    .subscribeWith(CreateLantaRiaSubscriber2(this@CreateLantaRiaActivity))
            )
        }

    }
    // endregion

    class Starter  {
        companion object {
            /**
             * Edit mode starts the request from the entity's own conversion, which is also the
             * baseline isSubmittable compares against. Both extras are always written, with
             * "lantaRia" null for a new entity.
             */
            fun start(context: Context, data: LantaRiaVo?) {
                val intent = Intent(context, CreateLantaRiaActivity::class.java)
                intent.putExtra("lantaRia", data)
                if (data != null) {
                    intent.putExtra("req", data.toUpdateReq())
                } else {
                    // A new entity starts with open = 0 and a mutable empty list.
                    // onCategoriesSelected saves a copy with the picked ids, and the create
                    // check needs open to be non-null.
                    intent.putExtra("req", UpdateLantaRiaReq(id = null, open = 0, categoryIds = mutableListOf()))
                }
                // No activity flags are added, so a caller that is not an Activity context would
                // need FLAG_ACTIVITY_NEW_TASK.
                context.startActivity(intent)
            }

        }
    }

    override fun getToolbar(): Toolbar {
        return binding.footer.toolbar
    }

    /**
     * The menu icon is returned only when the session config has a manual URL, and the action icon
     * is always returned. Any other id, or a menu with no manual, returns null.
     */
    override fun getIconDrawable(id: Int): Drawable? {
        return when (id) {
            R.id.menu -> {
                if (AppSession.config?.lantaRiaManual != null) {
                    return AppSession.theme.drawable(R.drawable.ic_detail)
                }
                else {
                    null
                }
            }

            R.id.action -> {
                return AppSession.theme.drawable(R.drawable.ic_new_plus)
            }

            else -> {
                null
            }
        }
    }

    /**
     * The manual is opened only when a URL is configured. lang and dark are appended, joined with
     * "&" if the URL already has a "?" and starting with "?" otherwise. dark is 1 only when the
     * current theme equals the session's dark theme.
     */
    override fun onHeaderClick(view: View?) {
        if (view?.id == R.id.menu) {
            val manualUrl: String = AppSession.config?.lantaRiaManual ?: return
            val language: String = AppUtils.instance().language
            val isDarkTheme = AppSession.theme == AppSession.darkTheme
            val fullUrl = if (manualUrl.contains("?")) {
                "$manualUrl&lang=${language}&dark=${if (isDarkTheme) 1 else 0}"
            } else {
                "$manualUrl?lang=${language}&dark=${if (isDarkTheme) 1 else 0}"
            }
            val title: String = getString(R.string.lantaRiaManual)
            val intent = Intent(this, WebViewActivity::class.java).apply {
                putExtra("title", title)
                putExtra("url", fullUrl)
            }
            startActivity(intent)
        }
        // This is checked independently of the menu branch, and the action id opens the import
        // screen.
        if (view?.id == R.id.action) {
            // The result comes back in onLantaRiaImported.
            launcher.launch(Intent(this, LantaRiaImportActivity::class.java))
        }
    }
}
