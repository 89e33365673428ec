// Stand-in for ML Kit translation (com.google.mlkit:translate), which the registry here doesn't serve. Translation
// models can't be had here, so getting one fails and the callers' failure path runs.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.Closeable;

public class Translator implements Closeable {
    private final TranslatorOptions options;

    Translator(TranslatorOptions options) {
        this.options = options;
    }

    public Task<Void> downloadModelIfNeeded() {
        return Tasks.forException(new IllegalStateException("No translation model for "
                + options.getSourceLanguage() + " to " + options.getTargetLanguage() + " on this device"));
    }

    /** Without a model here, translating fails like getting the model does. */
    public Task<String> translate(String text) {
        return Tasks.forException(new IllegalStateException("No translation model for "
                + options.getSourceLanguage() + " to " + options.getTargetLanguage() + " on this device"));
    }

    @Override
    public void close() {
    }
}
