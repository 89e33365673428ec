package app.services

import com.google.mlkit.nl.translate.Translator

/**
 * Runs once the translation model is present: translates the text, and LanguageTranslator caches
 * the result under cacheKey and tells the listener. A failed translation closes the translator.
 */
class TranslateModelCallback(
    private val translator: Translator,
    private val text: String,
    private val languageTranslator: LanguageTranslator,
    private val cacheKey: String,
    private val targetLang: String,
) : (Any?) -> Any? {

    override fun invoke(unused: Any?): Any? {
        translator.translate(text)
            .addOnSuccessListener { translated ->
                LanguageTranslator.onTextTranslated(languageTranslator, cacheKey, text, targetLang, translated)
            }
            .addOnFailureListener { translator.close() }
        return null
    }
}
