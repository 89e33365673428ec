/*
 * Keeps the role being edited in four fields of the activity and moves it between the extras, the
 * inputs and the result. onCreate loads the "role" extra into the fields, sets hints and length
 * limits from the optional "config" extra and writes the fields into the views. The companion
 * functions take the activity as an argument, so listener classes can drive the form.
 * onRoleRefresh copies the inputs back into the fields and dims the save button until the role is
 * complete. onRoleUpdate refreshes once more before it returns the role.
 */
package com.veldevio.sirius.ui.solreTix

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.solretix.SolreTixRoleFocusListener
import app.solretix.SolreTixRoleNameFocusListener
import app.settings.handlers.NavigationActionClickListener
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.solretix.vo.SolreTixRoleVo
import com.veldevio.sirius.repository.api.solretix.vo.TemplateConfigVo
import com.veldevio.sirius.ui.base.BaseMediaUploadActivity
import com.zenravan.im.android.core.SexType
import com.zenravan.im.android.core.base.IMImageLoader

/**
 * Form for one role of a template being written: avatar, name, sex and description. It is opened
 * by PostSolreTixActivity with "role" (null for a new one) and "index", and hands back the edited
 * "role" at the same "index".
 */
class SolreTixRoleActivity : BaseMediaUploadActivity() {

    companion object {
        @JvmStatic
        fun onRoleNameFocusChange(activity: SolreTixRoleActivity, focused: Boolean) {
            // Only a loss of focus does anything; gaining focus is ignored.
            if (!focused) SolreTixRoleRefreshListener(activity).onTextChanged("")
        }

        @JvmStatic
        fun onRoleFocusChange(activity: SolreTixRoleActivity, focused: Boolean) {
            if (!focused) SolreTixRoleRefreshListener(activity).onTextChanged("")
        }

        /** Reads name and description from their inputs and redraws the save button. */
        @JvmStatic
        fun onRoleRefresh(activity: SolreTixRoleActivity) {
            activity.nickname = activity.findViewById<EditText>(R.id.solre_tix_role_name).text.toString()
            activity.descriptor = activity.findViewById<EditText>(R.id.solre_tix_role_desc).text.toString()
            // Full opacity when complete, half otherwise; the click listener stays set either way,
            // so onRoleUpdate checks completeness again itself.
            activity.findViewById<View>(R.id.solre_tix_role_save).alpha = if (activity.isComplete()) 1f else 0.5f
        }

        /** Toggles the role's sex between man and woman. */
        @JvmStatic
        fun onRoleSwitch(activity: SolreTixRoleActivity) {
            // Any value other than Man, Unknown (0) included, becomes Man: 0 gives 1, 1 gives 2, 2
            // gives 1.
            activity.sex = if (activity.sex == SexType.Man.value) SexType.Women.value else SexType.Man.value
            activity.updateSex()
        }

        /** Hands the role back to the template form and closes. */
        @JvmStatic
        fun onRoleUpdate(activity: SolreTixRoleActivity) {
            // Refreshing first reads the inputs as they are now, so text typed into a field that
            // has not lost focus still counts.
            onRoleRefresh(activity)
            // An incomplete role keeps the screen open with no result set.
            if (!activity.isComplete()) return
            val role = SolreTixRoleVo(activity.nickname, activity.avatar, activity.sex, activity.descriptor)
            val data = Intent()
            data.putExtra("role", role)
            // The index goes back as it was received, or -1 when the caller passed none.
            data.putExtra("index", activity.intent.getIntExtra("index", -1))
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        }

        @JvmStatic
        fun onAddRoleClick(activity: SolreTixRoleActivity) {
            SolreTixRoleUpdateListener(activity).onTextChanged("")
        }
    }

    /**
     * Defaults describe a new role: empty name, no avatar, male.
     */
    private var nickname: String = ""
    private var avatar: String? = null
    private var sex: Int = SexType.Man.value
    private var descriptor: String = ""

    /**
     * Description and sex are not required, and a name of only spaces counts as missing: "  "
     * keeps save at 0.5 alpha.
     */
    private fun isComplete() = nickname.isNotBlank() && !avatar.isNullOrEmpty()

    override fun getTitleText(): String = getString(R.string.role)

    override fun getUploadDirectory() = "template"

    override fun getMaxSelectCount(): Int? = 1

    /**
     * Each upload replaces the avatar and re-evaluates completeness, which can undim the save
     * button.
     */
    override fun onMediaUrlSelected(url: String) {
        avatar = url
        IMImageLoader.displayImageUrl(findViewById(R.id.solre_tix_role_avatar), url)
        onRoleRefresh(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_solre_tix_role, null))
        // Android 13 and up use the typed getParcelableExtra; older releases use the untyped,
        // deprecated one.
        val role: SolreTixRoleVo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("role", SolreTixRoleVo::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("role")
        }
        val config: TemplateConfigVo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("config", TemplateConfigVo::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("config")
        }
        // With no role every field keeps its default; a null description becomes empty text.
        role?.let {
            nickname = it.nickname
            avatar = it.avatar
            sex = it.sex
            descriptor = it.descriptor ?: ""
        }

        findViewById<ImageView>(R.id.solre_tix_role_back).apply {
            setImageDrawable(getBackIcon())
            setOnClickListener { finish() }
        }
        findViewById<View>(R.id.solre_tix_role_save).setOnClickListener(NavigationActionClickListener(this, 12))
        findViewById<View>(R.id.solre_tix_role_avatar).setOnClickListener { showMediaSourceDialog() }
        findViewById<View>(R.id.solre_tix_role_sex).setOnClickListener { SolreTixRoleSwitchListener(this).onTextChanged("") }
        findViewById<EditText>(R.id.solre_tix_role_name).apply {
            // Hint and limit come from config, or else the built-in string and 20 characters (500
            // for the description).
            hint = config?.templateRoleNameLimit?.description ?: getString(R.string.solre_tix_role_name)
            filters = arrayOf(InputFilter.LengthFilter(config?.templateRoleNameLimit?.max ?: 20))
            // The filters are set before the text, and setText applies them, so a saved name
            // longer than the limit shows cut, and the closing onRoleRefresh stores the cut text.
            setText(nickname)
            onFocusChangeListener = SolreTixRoleNameFocusListener(this@SolreTixRoleActivity)
        }
        findViewById<EditText>(R.id.solre_tix_role_desc).apply {
            hint = config?.templateRoleDescLimit?.description ?: getString(R.string.solre_tix_role_desc)
            filters = arrayOf(InputFilter.LengthFilter(config?.templateRoleDescLimit?.max ?: 500))
            setText(descriptor)
            onFocusChangeListener = SolreTixRoleFocusListener(this@SolreTixRoleActivity)
        }
        avatar?.let { IMImageLoader.displayImageUrl(findViewById(R.id.solre_tix_role_avatar), it) }
        updateSex()
        // Reads the inputs back into the fields and gives the save button its first alpha.
        onRoleRefresh(this)
    }

    /**
     * Shows the label, two spaces, then female for Women and male for every other value.
     */
    private fun updateSex() {
        findViewById<TextView>(R.id.solre_tix_role_sex).text =
            getString(R.string.sex) + "  " + getString(if (sex == SexType.Women.value) R.string.female else R.string.male)
    }
}
