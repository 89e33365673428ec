/*
 * Api options that wrap a Bundle and serve as the options type of the proxy API. Equality compares
 * bundle contents through checkBundlesEquality, and getBundle hands out a copy.
 */
package auth.signin;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.ShowFirstParty;

@KeepForSdk
@ShowFirstParty
public final class BundleOptions implements Api.ApiOptions.Optional {

    @NonNull
    public static final BundleOptions DEFAULT = new BundleOptions(new Bundle());

    private final Bundle bundle;

    @NonNull
    public final Bundle getBundle() {
        // Each call returns a fresh Bundle with the same mappings, so adding or removing keys on
        // it leaves this instance alone.
        return new Bundle(this.bundle);
    }

    BundleOptions(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof BundleOptions)) {
            return false;
        } else {
            BundleOptions other = (BundleOptions) obj;
            return Objects.checkBundlesEquality(this.bundle, other.bundle);
        }
    }

    @Override
    public final int hashCode() {
        // Only key names feed the hash, so {a:1} and {a:2} hash alike; a null bundle hashes to 0.
        return this.bundle == null ? 0 : this.bundle.keySet().hashCode();
    }
}
