/*
 * Mutable text pair: text starts as an empty, non-null string and detail starts null.
 */
package model.flags;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class StringHolder {
	public @NonNull String text;
	public @Nullable String detail;

	public StringHolder() {
		this.text = "";
	}
}
