/*
 * Identifies the language of texts and translates them with ML Kit, caching each result. Callers
 * pass a listener, which is held weakly under the text or a text/source/target key. Asynchronous
 * success callbacks come back through the companion functions, which store the result and notify
 * the listener if it is still alive. A later request for a cached key is answered at once, on the
 * calling thread.
 */
package app.services

import app.search.ActionCallbackAdapter
import app.text2.StringUtils2
import app.translate.IdentifyListener
import app.translate.TranslateListener
import app.ui.handlers.AnalyticsCallbackRouter
import app.ui.handlers.DownloadCallbackRouter
import com.google.mlkit.nl.languageid.LanguageIdentification
import com.google.mlkit.nl.languageid.LanguageIdentificationOptions
import com.google.mlkit.nl.languageid.LanguageIdentifier
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions
import com.veldevio.sirius.SiriusApplication
import com.zenravan.im.android.core.IMCoreManager
import java.lang.ref.WeakReference

class LanguageTranslator(application: SiriusApplication) {

    private val languageIdentifier: LanguageIdentifier
    /**
     * Only one listener per text is kept, so a second request before the result arrives replaces
     * the first listener.
     */
    private val identifyListeners: MutableMap<String, WeakReference<IdentifyListener>>
    private val detectedLanguages: MutableMap<String, String>
    private val translateListeners: MutableMap<String, WeakReference<TranslateListener>>
    /**
     * Values may be null; translateText treats null as not cached, so such a result is requested
     * again next time.
     */
    private val translatedTexts: MutableMap<String, String?>

    companion object {

        // Created on the first getInstance call.
        private var instance: LanguageTranslator? = null

        /** The one translator of the app, so its caches are shared by every caller. */
        @JvmStatic
        fun getInstance(): LanguageTranslator =
            instance ?: LanguageTranslator(IMCoreManager.app as SiriusApplication).also { instance = it }

        fun onLanguageIdentified(translator: LanguageTranslator, text: String, languageCode: String) {
            // "und" is ML Kit's code for an undetermined language; such results are neither cached
            // nor delivered, so the listener gets no call and a later request runs identification
            // again.
            if (languageCode != "und") {
                translator.detectedLanguages[text] = languageCode
                translator.identifyListeners[text]?.get()?.onLanguageIdentified(text, languageCode)
            }
        }

        fun onTextTranslated(translator: LanguageTranslator, cacheKey: String, text: String, targetLang: String, translatedText: String?) {
            translator.translatedTexts[cacheKey] = translatedText
            // Looks up the listener by the full cache key, but reports the plain text to it.
            translator.translateListeners[cacheKey]?.get()?.onTextTranslated(text, targetLang, translatedText!!)
        }
    }

    init {
        // Results below this confidence are reported by ML Kit as undetermined.
        val options = LanguageIdentificationOptions.Builder()
            .setConfidenceThreshold(0.34f)
            .build()
        languageIdentifier = LanguageIdentification.getClient(options)
        identifyListeners = LinkedHashMap()
        detectedLanguages = LinkedHashMap()
        translateListeners = LinkedHashMap()
        translatedTexts = LinkedHashMap()
    }

    fun identifyLanguage(text: String, listener: IdentifyListener) {
        val cachedLanguage = detectedLanguages[text]
        if (cachedLanguage != null) {
            listener.onLanguageIdentified(text, cachedLanguage)
        } else {
            val weakListener = WeakReference(listener)
            identifyListeners[text] = weakListener
            // Success reaches onLanguageIdentified through ThumbnailTask type 0; failures go to
            // TaskCallbacks, which ignores them, so the listener is never called.
            languageIdentifier.identifyLanguage(text)
                .addOnSuccessListener(
                    AnalyticsCallbackRouter(ThumbnailTask(this, text, 0), 2)
                )
                .addOnFailureListener(TaskCallbacks())
        }
    }

    fun translateText(text: String, sourceLanguage: String, targetLang: String, listener: TranslateListener) {
        // Example: "hola", "es" and "en" give "hola/es/en"; full tags are used, so "en" and
        // "en-US" are cached separately.
        val cacheKey = "$text/$sourceLanguage/$targetLang"
        val cachedTranslation = translatedTexts[cacheKey]
        if (cachedTranslation != null) {
            listener.onTextTranslated(text, targetLang, cachedTranslation)
        } else {
            val weakListener = WeakReference(listener)
            translateListeners[cacheKey] = weakListener
            val sourceCode = StringUtils2.substringBefore(sourceLanguage, "-")
            val targetCode = StringUtils2.substringBefore(targetLang, "-")
            val sourceTranslateLanguage = TranslateLanguage.fromLanguageTag(sourceCode)
            // If either tag is unknown to ML Kit, nothing is started and the registered listener
            // is never called.
            if (sourceTranslateLanguage != null) {
                val targetLanguage = TranslateLanguage.fromLanguageTag(targetCode)
                if (targetLanguage != null) {
                    val options = TranslatorOptions.Builder()
                        .setSourceLanguage(sourceTranslateLanguage)
                        .setTargetLanguage(targetLanguage)
                        .build()
                    val translator = Translation.getClient(options)
                    // Translation continues in TranslateModelCallback only once the model is on
                    // the device; a download failure hands the translator to
                    // ActionCallbackAdapter.
                    translator.downloadModelIfNeeded()
                        .addOnSuccessListener(
                            DownloadCallbackRouter(TranslateModelCallback(translator, text, this, cacheKey, targetLang), 1)
                        )
                        .addOnFailureListener(
                            ActionCallbackAdapter(translator, 1)
                        )
                }
            }
        }
    }
}
