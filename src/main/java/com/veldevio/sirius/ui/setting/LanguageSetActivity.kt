/*
 * Shows a list of app languages and switches the app to the one picked. updateLanguageList builds
 * a fixed set of entries, marks the one that matches the stored locale, sorts them by language
 * code and hands them to LanguageAdapter. onLanguageSelected marks the tapped entry in the adapter
 * and posts an ActionRunnable for 300 ms later. applyLanguage then either changes the language and
 * fetches config, or rebuilds the list from the stored locale when its two language strings
 * differ.
 */
package com.veldevio.sirius.ui.setting

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppSession
import app.click.LanguageAdapter
import app.settings.handlers.ActionRunnable
import app.ui.binding.RecyclerHeaderBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.setting.model.LanguageModel
import com.zenravan.im.android.core.base.LanguageUtils
import com.zenravan.im.android.core.base.RxTransform
import java.util.Locale

class LanguageSetActivity : BaseActivity() {

    private lateinit var binding: RecyclerHeaderBinding

    fun onLanguageSelected(languageModel: LanguageModel) {
        // Tapping the entry that is already selected does nothing.
        if (languageModel.selected) {
            return
        }
        val languageAdapter = binding.recyclerView.adapter
        if (languageAdapter is LanguageAdapter) {
            languageAdapter.selectLanguage(languageModel)
        }
        // The runnable goes on the recycler view's queue and runs 300 ms after the adapter has
        // marked the new choice.
        binding.recyclerView.postDelayed(
            ActionRunnable(
                DEFAULT_INDEX,
                this,
                languageModel
            ), 300
        )
    }

    override fun getTitleText(): String {
        return ContextCompat.getString(this, R.string.language_set_activity_title)
    }

    override fun getToolbar(): Toolbar {
        return binding.header.toolbar
    }

    private fun updateLanguageList() {
        val languageAdapter = binding.recyclerView.adapter
        // Does nothing until onCreate has set a LanguageAdapter.
        if (languageAdapter !is LanguageAdapter) {
            return
        }
        // The entry marked selected is worked out from this stored locale. The default entry needs
        // both language and country to be empty. The two Chinese entries need language and country
        // to match, so a stored zh_TW marks only the traditional entry. The other entries match on
        // language alone.
        val locale_local = LanguageUtils.spLocale
        val data = arrayListOf(
            LanguageModel(
                ContextCompat.getString(
                    this,
                    R.string.i18_app_default
                ), Locale("", ""), (locale_local.language == "") && (locale_local.country == "")
            ),
            LanguageModel(
                ContextCompat.getString(
                    this,
                    R.string.i18_en
                ), Locale.ENGLISH, locale_local.language == Locale.ENGLISH.language
            ),
            LanguageModel(
                ContextCompat.getString(
                    this,
                    R.string.i18_zh_cn
                ), Locale.SIMPLIFIED_CHINESE, (locale_local.language == Locale.SIMPLIFIED_CHINESE.language) && (locale_local.country == Locale.SIMPLIFIED_CHINESE.country)
            ),
            LanguageModel(
                ContextCompat.getString(
                    this,
                    R.string.i18_zh_tw
                ), Locale.TRADITIONAL_CHINESE, (locale_local.language == Locale.TRADITIONAL_CHINESE.language) && (locale_local.country == Locale.TRADITIONAL_CHINESE.country)
            ),
            LanguageModel(
                ContextCompat.getString(
                    this,
                    R.string.i18_ja
                ), Locale.JAPANESE, locale_local.language == Locale.JAPANESE.language
            ),
            LanguageModel(
                ContextCompat.getString(
                    this,
                    R.string.i18_ko
                ), Locale.KOREA, locale_local.language.lowercase(Locale.ROOT) == Locale.KOREA.language
            ),
            LanguageModel(
                ContextCompat.getString(
                    this,
                    R.string.i18_ms_MY
                ), Locale("ms", "MY"), locale_local.language.lowercase(Locale.ROOT) == "ms"
            ),
            LanguageModel(
                ContextCompat.getString(
                    this,
                    R.string.i18_id_ID
                ), Locale("id", "ID"), locale_local.language.lowercase(Locale.ROOT) == "id"
            )
        )
        // Sorts by language code: the default entry ("") comes first, then en, id, ja, ko, ms and
        // the two zh entries; sortBy is stable, so zh_CN stays ahead of zh_TW.
        data.sortBy { it.locale.language }
        languageAdapter.setData(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is made before super.onCreate for the same reason as getToolbar: that method
        // reads it.
        binding = RecyclerHeaderBinding.inflate(
            layoutInflater
        )
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val adapter = LanguageAdapter()
        adapter.setActivity(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        updateLanguageList()
    }

    companion object {
        private const val DEFAULT_INDEX = 0

        @SuppressLint("CheckResult")
        fun applyLanguage(willLanguage: String, activity: LanguageSetActivity, model: LanguageModel, confirmedLanguage: String) {
            // Equal strings confirm the change; otherwise the list is rebuilt from the stored
            // locale, which replaces the entries the adapter marked in onLanguageSelected.
            if (confirmedLanguage == willLanguage) {
                // For the default entry, both the language and the country passed here are empty
                // strings.
                LanguageUtils.changeLanguage(activity, model.locale.language, model.locale.country)
                val finishSubscriber = LanguageSetConfigSubscriber(activity)
                AppSession.configApi.fetchConfig().compose(RxTransform.flowableToMain()).subscribe(finishSubscriber)
                activity.addSubscriber(finishSubscriber)
            } else {
                activity.updateLanguageList()
            }
        }

    }
}
