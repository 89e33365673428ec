/*
 * Keeps the whole form in the intent: "req" holds the PostSolreTixReq being edited, "solreTix" the
 * template being edited if any, and "config" the field limits, each read back through a getter.
 * Every change takes one path: read the request, change it, write it back with saveRequest, then
 * redraw that part with an update method, most of which end in updateSubmitAlpha. The companion's
 * static handlers are the entry points for clicks, focus changes, picker results and the role
 * screen's result. The form is built by initViews only once a config is present.
 */
package com.veldevio.sirius.ui.solreTix

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.AppSession
import app.EventType
import app.settings.handlers.ActionClickListener
import app.settings.handlers.DispatchClickListener
import app.settings.handlers.PopupActionClickListener
import app.solretix.PostSolreTixContentFocusListener
import app.solretix.PostSolreTixOwnerFocusListener
import app.solretix.PostSolreTixTitleFocusListener
import app.solretix.SolreTixCategoryFragment
import app.ui.action.ClickRouter
import app.ui.action.SecondaryClickRouter
import app.ui.handlers.CallbackAdapter
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.config.vo.ContentLimit
import com.veldevio.sirius.repository.api.solretix.vo.PostSolreTixReq
import com.veldevio.sirius.repository.api.solretix.vo.SolreTixRoleVo
import com.veldevio.sirius.repository.api.solretix.vo.SolreTixVo
import com.veldevio.sirius.repository.api.solretix.vo.TemplateConfigVo
import com.veldevio.sirius.ui.base.BaseMediaUploadActivity
import com.veldevio.sirius.ui.base.SheetContainerFragment
import com.veldevio.sirius.ui.solreTix.layout.SolreTixRoleLayout
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.ui.fragment.FragmentObserver
import java.util.Locale

/**
 * Form to write a new plot template or edit one ("solreTix" extra): cover, title, story, hidden
 * setting, categories, who may join and the roles. The form's state is the "req" extra, so it
 * survives recreation; the field limits come from the "config" extra.
 */
class PostSolreTixActivity : BaseMediaUploadActivity() {

    companion object Starter {

        /** A null template writes a new one; a template is edited in place. */
        @JvmStatic
        fun start(context: Context, template: SolreTixVo?) {
            val intent = Intent(context, PostSolreTixActivity::class.java)
            // The template may be null; getTemplate reads this extra back to choose an update over
            // a post.
            intent.putExtra("solreTix", template)
            context.startActivity(intent)
        }

        /** The field limits have arrived (or the cached ones were put in): the form is shown. */
        @JvmStatic
        fun onConfigLoaded(activity: PostSolreTixActivity) {
            // Hides the retry view before building the form, since showRetry may have shown it
            // after an earlier failure.
            activity.findViewById<View>(R.id.post_solre_tix_retry).visibility = View.GONE
            activity.initViews()
        }

        @JvmStatic
        fun onRetry(activity: PostSolreTixActivity) {
            activity.findViewById<View>(R.id.post_solre_tix_retry).visibility = View.GONE
            activity.loadConfig()
        }

        @JvmStatic
        fun onDismiss(activity: PostSolreTixActivity) {
            activity.finish()
        }

        /** Redraws the form from the request, e.g. after the request was replaced. */
        @JvmStatic
        fun onTemplateSelected(activity: PostSolreTixActivity) {
            activity.fillForm()
        }

        @JvmStatic
        fun onBackClick(activity: PostSolreTixActivity) {
            PostSolreTixDismissListener(activity).onTextChanged("")
        }

        @JvmStatic
        fun onCoverClick(activity: PostSolreTixActivity) {
            activity.showMediaSourceDialog()
        }

        /** Sends the form: a new template is posted, an edited one saved. */
        @JvmStatic
        fun onPostClick(activity: PostSolreTixActivity) {
            // Stores the current field text first, since the fields are otherwise only read when
            // they lose focus.
            activity.readInputs()
            // An incomplete form sends nothing; the half-transparent button still reaches this
            // point.
            if (!activity.isSubmittable()) return
            val req = activity.getRequest() ?: return
            activity.showLoadingDialog()
            val api = AppSession.solreTixApi
            // The choice rests on the "solreTix" extra: editing calls updateSolreTix, a new
            // template postSolreTix, both with the same request.
            val flowable = if (activity.getTemplate() != null) api.updateSolreTix(req) else api.postSolreTix(req)
            val subscriber = PostSolreTixSubscriber(activity)
            flowable.compose(RxTransform.flowableToMain()).subscribe(subscriber)
            activity.addSubscriber(subscriber)
        }

        /** Adds a role: the role screen opens empty and hands the role back. */
        @JvmStatic
        fun onPublishClick(activity: PostSolreTixActivity) {
            // -1 is an index no role has, so handleActivityResult appends the returned role.
            activity.openRole(null, -1)
        }

        @JvmStatic
        fun onTitleFocusChange(activity: PostSolreTixActivity, focused: Boolean) {
            // Leaving any of the three fields stores all three, which also refreshes the publish
            // button's alpha.
            if (!focused) activity.readInputs()
        }

        @JvmStatic
        fun onContentFocusChange(activity: PostSolreTixActivity, focused: Boolean) {
            if (!focused) activity.readInputs()
        }

        @JvmStatic
        fun onOwnerFocusChange(activity: PostSolreTixActivity, focused: Boolean) {
            if (!focused) activity.readInputs()
        }

        /**
         * The join options, listed as join (free), join2 (by application), join3 (by invitation),
         * are stored as open 0, 1 and 2.
         */
        @JvmStatic
        fun onOptionSelected(join: String, activity: PostSolreTixActivity, join2: String, join3: String, option: String) {
            // The option text is compared with the three labels in order, so if two labels are
            // equal the first wins; an unknown text returns without touching the request. E.g. an
            // option equal to join3 stores open 2.
            val open = when (option) {
                join -> 0
                join2 -> 1
                join3 -> 2
                else -> return
            }
            activity.saveRequest(activity.getRequest()?.apply { this.open = open })
            activity.updateJoinText()
        }

        /** The categories picked in SolreTixCategoryFragment replace the selection. */
        @JvmStatic
        fun onCategoriesSelected(activity: PostSolreTixActivity, ids: List<*>) {
            // filterIsInstance drops any id that is not a Long; the new list replaces the old
            // selection rather than merging with it.
            activity.saveRequest(activity.getRequest()?.apply { categoryIds = ids.filterIsInstance<Long>() })
            activity.updateCategoryText()
        }

        /** The role screen's result: "role" at "index" (-1 for a new role). */
        @JvmStatic
        fun handleActivityResult(activity: PostSolreTixActivity, result: ActivityResult) {
            // A cancelled role screen, or one with no data or no role, changes nothing.
            if (result.resultCode != Activity.RESULT_OK) return
            val data = result.data ?: return
            val role: SolreTixRoleVo = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getParcelableExtra("role", SolreTixRoleVo::class.java)
            } else {
                @Suppress("DEPRECATION")
                data.getParcelableExtra("role")
            }) ?: return
            val index = data.getIntExtra("index", -1)
            val req = activity.getRequest() ?: return
            val roles = req.roles.toMutableList()
            // An index inside the list replaces that role and any other is appended: with 3 roles,
            // index 1 replaces the second, while -1 or 7 adds a fourth.
            if (index in roles.indices) roles[index] = role else roles.add(role)
            // The list is assigned back so the request holds the new list before it is saved.
            req.roles = roles
            activity.saveRequest(req)
            activity.updateRoles()
        }
    }

    private lateinit var roleLauncher: ActivityResultLauncher<Intent>

    // The roles as bound to the role rows, so a row's role is found by identity.
    private val shownRoles = ArrayList<SolreTixRoleVo>()

    fun getTemplate(): SolreTixVo? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("solreTix", SolreTixVo::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("solreTix")
        }
    }

    /**
     * Read from the intent on every access, so putting a new "config" extra takes effect at once.
     */
    private val config: TemplateConfigVo?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("config", TemplateConfigVo::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("config")
        }

    fun getRequest(): PostSolreTixReq? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("req", PostSolreTixReq::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("req")
        }
    }

    /**
     * Every change to the request is written back through here, so the extra holds the latest
     * state whether or not getRequest hands out a copy.
     */
    fun saveRequest(req: PostSolreTixReq?) {
        intent.putExtra("req", req)
    }

    override fun getTitleText(): String = getString(R.string.create_plot_template)

    override fun getUploadDirectory() = "template"

    /**
     * One image only: the cover.
     */
    override fun getMaxSelectCount(): Int? = 1

    override fun onMediaUrlSelected(url: String) {
        // The uploaded cover's URL becomes the request's icon.
        saveRequest(getRequest()?.apply { icon = url })
        updateCover()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_post_solre_tix, null))
        // Registered in onCreate because the Activity Result API needs registration before the
        // activity is started.
        roleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackAdapter(this, 0))

        val saved: PostSolreTixReq? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState?.getParcelable("req", PostSolreTixReq::class.java)
        } else {
            @Suppress("DEPRECATION")
            savedInstanceState?.getParcelable("req")
        }
        // The request comes from, in order: the saved state after recreation, an existing "req"
        // extra, the edited template turned into an update request, or an empty request for a new
        // template.
        saveRequest(
            saved ?: getRequest() ?: getTemplate()?.toUpdateReq()
            ?: PostSolreTixReq(null, "", "", "", arrayListOf(), null, 0, arrayListOf(), "")
        )

        findViewById<ImageView>(R.id.post_solre_tix_back).apply {
            setImageDrawable(getBackIcon())
            setOnClickListener(ClickRouter(this@PostSolreTixActivity, 14))
        }
        findViewById<View>(R.id.post_solre_tix_retry).setOnClickListener {
            PostSolreTixRetryListener(this).onTextChanged("")
        }
        XEventBus.observe(this, EventType.SolreTixCategorySelected.value, FragmentObserver(this, 1))

        // The cached limits show the form at once; the query runs anyway and stores what it gets.
        val init = AppSession.userData.templateConfig
        if (config == null && init?.config != null) {
            intent.putExtra("config", init.config)
        }
        // With no config, cached or in the intent, the form stays hidden until onConfigLoaded
        // builds it.
        if (config != null) {
            initViews()
        }
        loadConfig()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that onCreate restores this request first after recreation.
        outState.putParcelable("req", getRequest())
    }

    fun loadConfig() {
        // The subscriber gets the cached template config only when a config is already in the
        // intent, otherwise null.
        val subscriber = PostSolreTixConfigSubscriber(if (config != null) AppSession.userData.templateConfig else null, this)
        AppSession.solreTixApi.queryTemplateConfig()
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }

    /** A failed config query with no form on screen offers a retry. */
    fun showRetry() {
        // The form is made visible at the end of initViews, so the retry view only appears before
        // the form has been built once.
        if (findViewById<View>(R.id.post_solre_tix_form).visibility != View.VISIBLE) {
            findViewById<View>(R.id.post_solre_tix_retry).visibility = View.VISIBLE
        }
    }

    private fun limit(edit: EditText, limit: ContentLimit?, hint: Int, max: Int) {
        // A server limit wins when present: its description is the hint and its max the length
        // filter; otherwise the string resource and the given default apply, e.g. 30 characters
        // for the title.
        edit.hint = limit?.description ?: getString(hint)
        edit.filters = arrayOf(InputFilter.LengthFilter(limit?.max ?: max))
    }

    private fun initViews() {
        limit(findViewById(R.id.post_solre_tix_title), config?.templateTitleLimit, R.string.solre_tix_title, 30)
        limit(findViewById(R.id.post_solre_tix_content), config?.templateContentLimit, R.string.solre_tix_content, 2000)
        limit(findViewById(R.id.post_solre_tix_setting), config?.templateSettingLimit, R.string.solre_tix_setting, 2000)
        findViewById<View>(R.id.post_solre_tix_title).onFocusChangeListener = PostSolreTixTitleFocusListener(this)
        findViewById<View>(R.id.post_solre_tix_content).onFocusChangeListener = PostSolreTixContentFocusListener(this)
        findViewById<View>(R.id.post_solre_tix_setting).onFocusChangeListener = PostSolreTixOwnerFocusListener(this)
        findViewById<View>(R.id.post_solre_tix_cover).setOnClickListener(PopupActionClickListener(this, 14))
        findViewById<View>(R.id.post_solre_tix_category).setOnClickListener { openCategoryPicker() }
        findViewById<View>(R.id.post_solre_tix_join).setOnClickListener(SecondaryClickRouter(this, 12))
        findViewById<View>(R.id.post_solre_tix_add_role).setOnClickListener(ActionClickListener(this, 13))
        findViewById<View>(R.id.post_solre_tix_publish).setOnClickListener(DispatchClickListener(this, 14))
        // initViews can run again through onConfigLoaded; each run reapplies limits and listeners
        // and redraws the form from the request.
        fillForm()
        findViewById<View>(R.id.post_solre_tix_form).visibility = View.VISIBLE
    }

    private fun fillForm() {
        val req = getRequest() ?: return
        // Title and content may be null in the request and are shown as empty text.
        findViewById<EditText>(R.id.post_solre_tix_title).setText(req.title ?: "")
        findViewById<EditText>(R.id.post_solre_tix_content).setText(req.content ?: "")
        findViewById<EditText>(R.id.post_solre_tix_setting).setText(req.hiddenSetting)
        updateCover()
        updateCategoryText()
        updateJoinText()
        updateRoles()
    }

    /** Copies the three text fields into the request. */
    private fun readInputs() {
        val req = getRequest() ?: return
        req.title = findViewById<EditText>(R.id.post_solre_tix_title).text.toString()
        req.content = findViewById<EditText>(R.id.post_solre_tix_content).text.toString()
        req.hiddenSetting = findViewById<EditText>(R.id.post_solre_tix_setting).text.toString()
        // Written back before updateSubmitAlpha, which reads the request again.
        saveRequest(req)
        updateSubmitAlpha()
    }

    /** Title, story, cover, a category and a role are needed. */
    private fun isSubmittable(): Boolean {
        val req = getRequest() ?: return false
        // A blank title or story counts as missing, e.g. a title of only spaces; the cover only
        // needs a non-empty icon string.
        return !req.title.isNullOrBlank() && !req.content.isNullOrBlank() && !req.icon.isNullOrEmpty()
            && !req.categoryIds.isNullOrEmpty() && req.roles.isNotEmpty()
    }

    private fun updateSubmitAlpha() {
        findViewById<View>(R.id.post_solre_tix_publish).alpha = if (isSubmittable()) 1f else 0.5f
    }

    private fun updateCover() {
        val icon = getRequest()?.icon
        // An empty icon leaves the image view as it is; the alpha is updated either way.
        if (!icon.isNullOrEmpty()) {
            IMImageLoader.displayImageUrl(findViewById(R.id.post_solre_tix_cover), icon)
        }
        updateSubmitAlpha()
    }

    private fun updateCategoryText() {
        val count = getRequest()?.categoryIds?.size ?: 0
        // With 3 categories the value is "3" followed by the units string; with none the label has
        // nothing after its two spaces.
        val value = if (count == 0) "" else String.format(Locale.getDefault(), "%d%s", count, getString(R.string.units))
        findViewById<TextView>(R.id.post_solre_tix_category).text = getString(R.string.solre_tix_category) + "  " + value
        updateSubmitAlpha()
    }

    private fun updateJoinText() {
        // Any open value other than 1 or 2, and a missing request, shows the free label.
        val value = when (getRequest()?.open) {
            1 -> getString(R.string.join_by_application)
            2 -> getString(R.string.join_by_invitation)
            else -> getString(R.string.join_free)
        }
        findViewById<TextView>(R.id.post_solre_tix_join).text = getString(R.string.solre_tix_join) + "  " + value
    }

    private fun updateRoles() {
        val container = findViewById<LinearLayout>(R.id.post_solre_tix_roles)
        // Every row is rebuilt from the request and shownRoles is refilled in the same order, so a
        // role's position in shownRoles matches its index in req.roles.
        container.removeAllViews()
        shownRoles.clear()
        getRequest()?.roles?.forEach { role ->
            shownRoles.add(role)
            val layout = SolreTixRoleLayout(this)
            layout.bind(role, this)
            container.addView(layout)
        }
        updateSubmitAlpha()
    }

    private fun openCategoryPicker() {
        val bundle = Bundle()
        // The current selection goes to the picker as "selectIds"; the sheet's height is 300dp
        // converted by AppUtils.dp2px.
        bundle.putLongArray("selectIds", (getRequest()?.categoryIds ?: listOf()).toLongArray())
        SheetContainerFragment.Launcher.show(
            this, SolreTixCategoryFragment::class.java, "selectSolreTixCategory", AppUtils.dp2px(300f), bundle
        )
    }

    private fun openRole(role: SolreTixRoleVo?, index: Int) {
        val intent = Intent(this, SolreTixRoleActivity::class.java)
        intent.putExtra("role", role)
        intent.putExtra("index", index)
        // The role screen gets the same field limits as this form.
        intent.putExtra("config", config)
        roleLauncher.launch(intent)
    }

    fun editRole(role: SolreTixRoleVo) {
        // indexOf compares with equals, so of two roles that compare equal the first one's index
        // is used; a role not shown gives -1, which makes the result an append.
        openRole(role, shownRoles.indexOf(role))
    }

    fun deleteRole(role: SolreTixRoleVo) {
        val req = getRequest() ?: return
        val index = shownRoles.indexOf(role)
        // A role that is not found (-1), or an index past the list, ends here without saving.
        if (index !in req.roles.indices) return
        // filterIndexed builds a new list without that position and keeps the others in order.
        req.roles = req.roles.filterIndexed { i, _ -> i != index }
        saveRequest(req)
        updateRoles()
    }
}
