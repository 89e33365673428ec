/*
 * Binds a view whose single required child is a ContactLayout. bind returns the wrapper, or throws
 * a NullPointerException naming contact_layout when that child is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.contact.layout.ContactLayout;

import views.ViewFinder;

public final class ContactBinding {
  @NonNull
  public final ContactLayout contactLayout;

  private ContactBinding(@NonNull ContactLayout contactLayout) {
    this.contactLayout = contactLayout;
  }

  @NonNull
  public static ContactBinding bind(@NonNull View rootView) {
    int id = R.id.contact_layout;
    ContactLayout contactLayout = (ContactLayout) ViewFinder.findChildViewById(id, rootView);
    if (contactLayout != null) {
      // This cast still requires rootView to be a RelativeLayout and throws ClassCastException
      // otherwise, although the wrapper keeps only contactLayout and offers no getRoot.
      RelativeLayout rootView2 = (RelativeLayout) rootView;
      return new ContactBinding(contactLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
