/*
 * Binds an inflated view holding one SolreTixLayout found under plot_template; bind throws a
 * NullPointerException naming that ID when it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.veldevio.sirius.ui.solreTix.layout.SolreTixLayout;

import com.veldevio.sirius.R;
import views.ViewFinder;

/**
 * Wraps the single SolreTixLayout of its layout. No root reference is kept.
 */
public final class SolreTixBinding {
  @NonNull
  public final SolreTixLayout solreTix;

  private SolreTixBinding(@NonNull SolreTixLayout solreTix) {
    this.solreTix = solreTix;
  }

  @NonNull
  public static SolreTixBinding bind(@NonNull View view) {
    int id;
    missingId: {
      LinearLayout rootView = (LinearLayout) view;
      id = R.id.plot_template;
      // The field name differs from the ID: the lookup uses plot_template and casts the result, so
      // the view with that ID must be a SolreTixLayout.
      SolreTixLayout solreTix = (SolreTixLayout) ViewFinder.findView(R.id.plot_template, view);
      if (solreTix == null) {
        break missingId;
      }

      return new SolreTixBinding(solreTix);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
