/*
 * Small helpers: a lookup that ignores its name, a null check for provider results, a close that
 * keeps an earlier failure primary, and lenientFormat. That formatter substitutes %s placeholders
 * in order and never lets a failing toString abort formatting.
 */
package app.util.providers;

import app.graphics.TextureUtils;

import java.io.Closeable;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class CommonUtils implements K8.a_2 {
    @Override
    public K8.b_2 a(String name) {
        // The same shared instance is returned for every name; the argument is not read.
        return M8.c_2.b;
    }

    public static void checkNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    public static final void closeQuietly(Closeable closeable, Throwable cause) throws IOException {
        // A null closeable does nothing. With no prior failure, a close exception propagates to
        // the caller; with one, the close exception is attached to it as suppressed so the
        // original cause stays primary.
        if (closeable != null) {
            if (cause == null) {
                closeable.close();
                return;
            }
            try {
                closeable.close();
            } catch (Throwable closeError) {
                TextureUtils.addSuppressed(cause, closeError);
            }
        }
    }

    public static String lenientFormat(String template, Object... args) {
        // Each argument is replaced in place by its string form, so the caller's array is
        // modified. A toString that throws is logged and replaced by text naming the class,
        // identity hash and exception class.
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            String text;
            if (arg == null) {
                text = "null";
            } else {
                try {
                    text = arg.toString();
                } catch (Exception e) {
                    String objectDescription = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    logger.log(level, "Exception during lenientFormat for " + objectDescription, (Throwable) e);
                    text = "<" + objectDescription + " threw " + e.getClass().getName() + ">";
                }
            }
            args[i] = text;
        }
        // The capacity guess allows sixteen characters per argument on top of the template length.
        StringBuilder sb = new StringBuilder((args.length * 16) + template.length());
        int argIndex = 0;
        int templateStart = 0;
        for (; argIndex < args.length; argIndex++) {
            // Example: template "a %s b" with args {1, 2} fills "a 1 b", then the leftover 2
            // becomes " [2]". With "x=%s y=%s" and {5}, the loop ends when the arguments run out,
            // leaving "x=5 y=%s".
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            sb.append(template, templateStart, placeholderStart);
            sb.append(args[argIndex]);
            // Skips the two characters of the matched "%s" so the next search starts after it.
            templateStart = placeholderStart + 2;
        }
        sb.append(template, templateStart, template.length());
        // Arguments without a matching placeholder are appended in brackets
        if (argIndex < args.length) {
            sb.append(" [");
            sb.append(args[argIndex]);
            for (int i = argIndex + 1; i < args.length; i++) {
                sb.append(", ");
                sb.append(args[i]);
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
