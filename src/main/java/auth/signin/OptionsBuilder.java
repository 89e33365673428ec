/*
 * Mutable holder for the two SignInOptions settings, which SignInOptions copies in its
 * constructor. It starts empty, or as a copy of existing options.
 */
package auth.signin;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.ShowFirstParty;

@Deprecated
public final class OptionsBuilder {

    /**
     * Left null by the no-argument constructor; SignInOptions unboxes it, so it must be set before
     * building, as DEFAULT does.
     */
    protected Boolean forceSaveDialog;
    @Nullable
    protected String logSessionId;

    @ShowFirstParty
    public OptionsBuilder(SignInOptions options) {
        this.forceSaveDialog = false;
        this.forceSaveDialog = SignInOptions.getForceSaveDialog(options);
        this.logSessionId = SignInOptions.getLogSessionId(options);
    }

    public OptionsBuilder() {}

    @ShowFirstParty
    public final void setLogSessionId(String logSessionId) {
        this.logSessionId = logSessionId;
    }
}
