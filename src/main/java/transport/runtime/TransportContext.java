/*
 * Immutable description of where events go: a backend name, optional extras bytes and a priority.
 * Instances come from builder(), which presets Priority.DEFAULT so callers may omit the priority.
 * withPriority derives the per-event copy used when sending.
 */
package transport.runtime;

import android.util.Base64;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.auto.value.AutoValue;

import transport.Priority;
import app.splash.TextFormat;

@AutoValue
public abstract class TransportContext {

    public abstract String getBackendName();

    @Nullable
    public abstract byte[] getExtras();

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public abstract Priority getPriority();

    public static Builder builder() {
        return new AutoValue_TransportContext.Builder().setPriority(Priority.DEFAULT);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public final TransportContext withPriority(Priority priority) {
        Builder builder = builder();
        builder.setBackendName(getBackendName());
        builder.setPriority(priority);
        builder.setExtras(getExtras());
        return builder.build();
    }

    @Override
    public final String toString() {
        String stringValue = getBackendName();
        Priority priority = getPriority();
        // Null extras print as an empty string instead of Base64. For example, backend cct with no
        // extras yields text ending in ", )".
        String extras = getExtras() == null ? "" : Base64.encodeToString(getExtras(), 2);
        StringBuilder stringBuilder = new StringBuilder("TransportContext(");
        stringBuilder.append(stringValue);
        stringBuilder.append(", ");
        stringBuilder.append(priority);
        stringBuilder.append(", ");
        return TextFormat.concat(stringBuilder, extras, ")");
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract TransportContext build();

        public abstract Builder setBackendName(String name);

        public abstract Builder setExtras(@Nullable byte[] bytes);

        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        public abstract Builder setPriority(Priority priority);
    }
}
