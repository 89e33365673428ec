// Stand-in for ML Kit language identification (com.google.mlkit:language-id), which the registry here doesn't serve.
package com.google.mlkit.nl.languageid;

public class LanguageIdentificationOptions {
    private LanguageIdentificationOptions() {
    }

    public static class Builder {
        /** No model runs here, so the threshold changes nothing. */
        public Builder setConfidenceThreshold(float threshold) {
            return this;
        }

        public LanguageIdentificationOptions build() {
            return new LanguageIdentificationOptions();
        }
    }
}
