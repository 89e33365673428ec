/*
 * Wraps a view expected to be a RelativeLayout, with no child lookups. bind rejects null with a
 * NullPointerException whose message is rootView, and any other root type fails the cast with
 * ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class RootOnlyBinding {

  @NonNull
  public final RelativeLayout root;

  private RootOnlyBinding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @NonNull
  public static RootOnlyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new RootOnlyBinding((RelativeLayout) rootView);
  }
}
