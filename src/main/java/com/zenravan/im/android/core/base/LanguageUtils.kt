/*
 * Stores the user's chosen language in private SharedPreferences and applies it to contexts.
 * changeLanguage writes the choice and updates the application resources. attachBaseContext wraps
 * a context with the chosen locale. getAppLocale falls back to the system locale when the stored
 * language is empty. A context is needed to read the preferences: the one captured by those two
 * methods, else the IMCoreManager application.
 */
package com.zenravan.im.android.core.base

import android.content.Context
import android.content.res.Configuration
import com.zenravan.im.android.core.IMCoreManager
import java.util.Locale

/**
 * The language the user picked for the app. An empty language and country stand for "follow
 * the system".
 */
object LanguageUtils {

    private const val SP_NAME = "im_language"
    private const val KEY_LANGUAGE = "language"
    private const val KEY_COUNTRY = "country"

    /**
     * Application context captured by changeLanguage or attachBaseContext.
     */
    private var context: Context? = null

    /** The stored choice; Locale("", "") when the app follows the system. */
    @JvmStatic
    val spLocale: Locale
        get() {
            // With no captured context and IMCoreManager not initialised, nothing can be read, so
            // the result is the empty "follow the system" locale.
            val ctx = context ?: (if (IMCoreManager.isInit()) IMCoreManager.getApp() else null)
                ?: return Locale("", "")
            val sp = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            return Locale(sp.getString(KEY_LANGUAGE, "") ?: "", sp.getString(KEY_COUNTRY, "") ?: "")
        }

    /**
     * The JVM name is changed because the default getter name would clash with getAppLocale().
     */
    val appLocale: Locale
        @JvmName("appLocaleValue") get() = getAppLocale()

    @JvmStatic
    fun getAppLocale(): Locale {
        val locale = spLocale
        // An empty language means the system locale. For example, Locale("", "") yields
        // Locale.getDefault(), while ("fr", "") yields French.
        return if (locale.language.isEmpty()) Locale.getDefault() else locale
    }

    @JvmStatic
    fun changeLanguage(context: Context, language: String, country: String) {
        // Captured before getAppLocale runs, so that spLocale reads the same preferences this
        // method writes.
        this.context = context.applicationContext
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_LANGUAGE, language)
            .putString(KEY_COUNTRY, country)
            .apply()
        // apply() writes to disk later, but it updates the in-memory preferences at once, so this
        // read already sees the new values.
        val locale = getAppLocale()
        val resources = context.applicationContext.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    @JvmStatic
    fun attachBaseContext(base: Context): Context {
        // Only the first context is kept; later calls reuse it.
        if (context == null) {
            context = base.applicationContext ?: base
        }
        val config = Configuration(base.resources.configuration)
        config.setLocale(getAppLocale())
        // The returned context carries the locale and is meant to be returned from an
        // attachBaseContext override.
        return base.createConfigurationContext(config)
    }
}
