package app.translate

/**
 * Told the language detected for a text (a language tag such as "en" or "zh-Hans").
 */
interface IdentifyListener {
    fun onLanguageIdentified(text: String, languageCode: String?)
}
