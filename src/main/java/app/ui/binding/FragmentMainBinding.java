/*
 * Inflates the fragment_main layout and wraps its parts: inflate creates the view tree without a
 * parent, checks three child IDs in order, and builds a nested binding for the included title
 * layout. The root must be a ConstraintLayout; it is stored twice, as the private root returned by
 * getRoot and as contentLayout. If any child is missing, inflate throws a NullPointerException
 * naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldevio.sirius.R;

import views.ViewFinder;

public final class FragmentMainBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppAppBarTitleBinding includedLayout;

  private FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull AppCompatImageView imageView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppAppBarTitleBinding includedLayout) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.includedLayout = includedLayout;
  }

  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the new tree unattached; the caller must add
    // getRoot() to a hierarchy itself.
    View root = inflater.inflate(R.layout.fragment_main, null, false);
    int id;
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = (FrameLayout) ViewFinder.findView(R.id.content_frame, root);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findView(R.id.image_view, root);
      if (imageView == null) {
        break missingId;
      }

      // This is the same object as the root passed to the constructor below; the cast fails with
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) root;

      id = R.id.included_layout;
      View includedLayout = ViewFinder.findView(R.id.included_layout, root);
      if (includedLayout == null) {
        break missingId;
      }
      // The included view is checked for null before it is passed on, so the nested bind never
      // receives null; any exception it throws passes out of inflate unchanged.
      AppAppBarTitleBinding binding_includedLayout = AppAppBarTitleBinding.bind(includedLayout);

      return new FragmentMainBinding((ConstraintLayout) root, contentFrame, imageView, contentLayout, binding_includedLayout);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
