// Stand-in for ML Kit translation (com.google.mlkit:translate), which the registry here doesn't serve.
package com.google.mlkit.nl.translate;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class TranslateLanguage {
    /** The language codes that on-device translation covers. */
    private static final Set<String> LANGUAGES = new HashSet<>(Arrays.asList(
            "af", "ar", "be", "bg", "bn", "ca", "cs", "cy", "da", "de", "el", "en", "eo", "es", "et", "fa", "fi",
            "fr", "ga", "gl", "gu", "he", "hi", "hr", "ht", "hu", "id", "is", "it", "ja", "ka", "kn", "ko", "lt",
            "lv", "mk", "mr", "ms", "mt", "nl", "no", "pl", "pt", "ro", "ru", "sk", "sl", "sq", "sv", "sw", "ta",
            "te", "th", "tl", "tr", "uk", "ur", "vi", "zh"));

    private TranslateLanguage() {
    }

    /** The language's code when it can be translated, else null. */
    public static String fromLanguageTag(String languageTag) {
        return LANGUAGES.contains(languageTag) ? languageTag : null;
    }
}
