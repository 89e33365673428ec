package app.translate

/**
 * Told the translation of a text into targetLang.
 */
interface TranslateListener {
    fun onTextTranslated(text: String, targetLang: String?, translatedText: String)
}
