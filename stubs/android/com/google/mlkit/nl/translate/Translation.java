// Stand-in for ML Kit translation (com.google.mlkit:translate), which the registry here doesn't serve.
package com.google.mlkit.nl.translate;

public final class Translation {
    private Translation() {
    }

    public static Translator getClient(TranslatorOptions options) {
        return new Translator(options);
    }
}
