/*
 * Immutable options for the credentials API: a force-save-dialog flag and an optional log session
 * id, taken from an OptionsBuilder. toBundle turns them into a Bundle. The package-level getters
 * let OptionsBuilder copy an instance back into a builder. DEFAULT has the flag false and no
 * session id.
 */
package auth.signin;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

@Deprecated
public final class SignInOptions implements Api.ApiOptions.Optional {

    public static final SignInOptions DEFAULT;

    static {
        OptionsBuilder builder = new OptionsBuilder();
        builder.forceSaveDialog = Boolean.FALSE;
        DEFAULT = new SignInOptions(builder);
    }

    private final boolean forceSaveDialog;
    @Nullable
    private final String logSessionId;

    static String getLogSessionId(SignInOptions signInOptions) {
        return signInOptions.logSessionId;
    }

    static boolean getForceSaveDialog(SignInOptions signInOptions) {
        return signInOptions.forceSaveDialog;
    }

    public SignInOptions(OptionsBuilder builder) {
        // Unboxing throws NullPointerException if the builder's flag was never set.
        this.forceSaveDialog = builder.forceSaveDialog;
        this.logSessionId = builder.logSessionId;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // consumer_package is always written as null; only the other two keys vary between
        // instances.
        bundle.putString("consumer_package", null);
        bundle.putBoolean("force_save_dialog", this.forceSaveDialog);
        bundle.putString("log_session_id", this.logSessionId);
        return bundle;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SignInOptions)) {
            return false;
        } else {
            SignInOptions options = (SignInOptions) other;
            // Equality rests on the flag and the session id, the same fields hashCode uses.
            return Objects.equal((Object) null, (Object) null) && this.forceSaveDialog == options.forceSaveDialog && Objects.equal(this.logSessionId, options.logSessionId);
        }
    }

    @Override
    public final int hashCode() {
        Object[] values = new Object[]{null, this.forceSaveDialog, this.logSessionId};
        return Objects.hashCode(values);
    }
}
