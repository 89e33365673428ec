/*
 * Contract for a hosted view: it exposes its View and an indicator controller, and receives
 * binding, scroll, offset and layout callbacks carrying offset and limit values. Seven of its ten
 * members are annotated RestrictTo for the library, library group and subclasses, leaving only
 * getIndicatorController, isExpanded and getView open to outside callers. It also extends
 * StateListener, so implementers receive those state callbacks as well.
 */
package refresh;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import app.level.Mode;
import listener.StateListener;

public interface ViewHost extends StateListener {
   @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
   void onBindView(@NonNull HostCallbacks host, int offset, int limit);

   @NonNull
   Mode getIndicatorController();

   @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
   int attachChild(@NonNull RefreshEvent event, boolean success);

   @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
   void setColors(@ColorInt int... colors);

   @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
   void onScrolled(@NonNull RefreshEvent event, int offset, int limit);

   boolean isExpanded();

   @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
   void onLayoutChanged(boolean dragging, float fraction, int offset, int height, int limit);

   @NonNull
   View getView();

   @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
   void onScrollStart(@NonNull RefreshEvent event, int offset, int limit);

   @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
   void onOffsetChanged(float fraction, int offset, int limit);
}
