// Stand-in for ML Kit language identification (com.google.mlkit:language-id), which the registry here doesn't serve.
// Its model can't be had here: a text is told by the translator stand-in's tiny table of common words (English,
// Spanish, French, German), the language with most of its words in the text wins, and a text with none of them comes back undetermined ("und").
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.nl.translate.Translator;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LanguageIdentifier {
    /** The code ML Kit answers when it can't tell the language. */
    public static final String UNDETERMINED_LANGUAGE_TAG = "und";

    LanguageIdentifier() {
    }

    public Task<String> identifyLanguage(String text) {
        String best = UNDETERMINED_LANGUAGE_TAG;
        int bestCount = 0;
        List<String> words = Arrays.asList(text.toLowerCase(Locale.ROOT).split("[^\\p{L}]+"));
        for (int column = 0; column < Translator.LANGUAGES.size(); column++) {
            int count = 0;
            for (String word : words) {
                for (String[] row : Translator.TABLE) {
                    if (row[column].equals(word)) count++;
                }
            }
            if (count > bestCount) {
                best = Translator.LANGUAGES.get(column);
                bestCount = count;
            }
        }
        return Tasks.forResult(best);
    }
}
