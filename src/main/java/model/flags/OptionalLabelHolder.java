/*
 * Mutable label pair: label starts as an empty, non-null string and detail starts null.
 */
package model.flags;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class OptionalLabelHolder {
	public @NonNull String label;
	public @Nullable String detail;

	public OptionalLabelHolder() {
		this.label = "";
	}
}
