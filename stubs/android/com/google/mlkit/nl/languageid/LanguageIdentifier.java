// Stand-in for ML Kit language identification (com.google.mlkit:language-id), which the registry here doesn't serve.
// Its model can't be had here, so every text comes back undetermined ("und").
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class LanguageIdentifier {
    /** The code ML Kit answers when it can't tell the language. */
    public static final String UNDETERMINED_LANGUAGE_TAG = "und";

    LanguageIdentifier() {
    }

    public Task<String> identifyLanguage(String text) {
        return Tasks.forResult(UNDETERMINED_LANGUAGE_TAG);
    }
}
