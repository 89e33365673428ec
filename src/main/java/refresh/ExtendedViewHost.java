/*
 * ViewHost plus a setEnabledState(boolean) that returns a boolean; restricted to library and
 * subclass callers.
 */
package refresh;

import androidx.annotation.RestrictTo;

public interface ExtendedViewHost extends ViewHost {
   @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
   boolean setEnabledState(boolean enabled);
}
