// Stand-in for ML Kit translation (com.google.mlkit:translate), which the registry here doesn't serve. Translation
// models can't be had here: the "model" is a tiny word table (English, Spanish, French, German; which the
// language-id stand-in reads too), so getting it succeeds for those four languages and fails for the others. A text is
// translated word by word through the table; a word the table lacks is kept as it is.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.Closeable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Translator implements Closeable {
    /** One row a meaning, in the column order of LANGUAGES (the language-id stand-in reads them too). */
    public static final List<String> LANGUAGES = Arrays.asList("en", "es", "fr", "de");
    public static final String[][] TABLE = {
            {"hello", "hola", "bonjour", "hallo"},
            {"friend", "amigo", "ami", "freund"},
            {"thanks", "gracias", "merci", "danke"},
            {"good", "buenos", "bon", "guten"},
            {"morning", "dias", "matin", "morgen"},
            {"the", "el", "le", "der"},
            {"is", "es", "est", "ist"},
            {"and", "y", "et", "und"},
            {"you", "tu", "toi", "du"},
            {"where", "donde", "ou", "wo"},
    };

    private final TranslatorOptions options;

    Translator(TranslatorOptions options) {
        this.options = options;
    }

    private boolean hasModel() {
        return LANGUAGES.contains(options.getSourceLanguage()) && LANGUAGES.contains(options.getTargetLanguage());
    }

    public Task<Void> downloadModelIfNeeded() {
        if (hasModel()) return Tasks.forResult(null);
        return Tasks.forException(noModel());
    }

    private IllegalStateException noModel() {
        return new IllegalStateException("No translation model for "
                + options.getSourceLanguage() + " to " + options.getTargetLanguage() + " on this device");
    }

    public Task<String> translate(String text) {
        if (!hasModel()) return Tasks.forException(noModel());
        int from = LANGUAGES.indexOf(options.getSourceLanguage());
        int to = LANGUAGES.indexOf(options.getTargetLanguage());
        Map<String, String> words = new HashMap<>();
        for (String[] row : TABLE) words.put(row[from], row[to]);
        Matcher matcher = Pattern.compile("\\p{L}+").matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            String word = words.get(matcher.group().toLowerCase(Locale.ROOT));
            matcher.appendReplacement(out, Matcher.quoteReplacement(word != null ? word : matcher.group()));
        }
        matcher.appendTail(out);
        return Tasks.forResult(out.toString());
    }

    @Override
    public void close() {
    }
}
