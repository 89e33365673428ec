/*
 * Deferred call that runs KeywordRegex.findMatch on the stored splitter and text only when
 * invoked. Each invoke runs the search again.
 */
package app.text2;

public final class SplitTask implements kotlin.jvm.functions.Function0 {
    public final KeywordRegex splitter;
    public final CharSequence text;

    public SplitTask(KeywordRegex keywordRegex, CharSequence charSequence) {
        this.splitter = keywordRegex;
        this.text = charSequence;
    }

    @Override
    public final Object invoke() {
        return KeywordRegex.findMatch(this.splitter, this.text);
    }
}
