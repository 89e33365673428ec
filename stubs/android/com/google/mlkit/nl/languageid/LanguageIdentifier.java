// Stand-in for ML Kit language identification (com.google.mlkit:language-id), which the registry here doesn't serve.
// Its model can't be had here: a text is told by a tiny table of common words (English, Spanish, French, German),
// the language with most of its words in the text wins, and a text with none of them comes back undetermined ("und").
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LanguageIdentifier {
    /** The code ML Kit answers when it can't tell the language. */
    public static final String UNDETERMINED_LANGUAGE_TAG = "und";

    private static final Map<String, List<String>> WORDS = new LinkedHashMap<>();

    static {
        WORDS.put("en", Arrays.asList("hello", "friend", "thanks", "good", "morning", "the", "is", "and", "you", "where"));
        WORDS.put("es", Arrays.asList("hola", "amigo", "gracias", "buenos", "dias", "el", "es", "y", "tu", "donde"));
        WORDS.put("fr", Arrays.asList("bonjour", "ami", "merci", "bon", "matin", "le", "est", "et", "toi", "ou"));
        WORDS.put("de", Arrays.asList("hallo", "freund", "danke", "guten", "morgen", "der", "ist", "und", "du", "wo"));
    }

    LanguageIdentifier() {
    }

    public Task<String> identifyLanguage(String text) {
        String best = UNDETERMINED_LANGUAGE_TAG;
        int bestCount = 0;
        List<String> words = Arrays.asList(text.toLowerCase(Locale.ROOT).split("[^\\p{L}]+"));
        for (Map.Entry<String, List<String>> language : WORDS.entrySet()) {
            int count = 0;
            for (String word : words) {
                if (language.getValue().contains(word)) count++;
            }
            if (count > bestCount) {
                best = language.getKey();
                bestCount = count;
            }
        }
        return Tasks.forResult(best);
    }
}
