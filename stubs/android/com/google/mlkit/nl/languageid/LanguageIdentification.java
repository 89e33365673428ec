// Stand-in for ML Kit language identification (com.google.mlkit:language-id), which the registry here doesn't serve.
package com.google.mlkit.nl.languageid;

public final class LanguageIdentification {
    private LanguageIdentification() {
    }

    public static LanguageIdentifier getClient(LanguageIdentificationOptions options) {
        return new LanguageIdentifier();
    }
}
