/*
 * Collects seven DataLayout children of a view the caller already has into one holder with final
 * fields. bind looks them up by id through ViewFinder.findChildViewById in field order. Only when
 * all seven are found does it pass them to the private constructor; otherwise it throws a
 * NullPointerException naming the first missing id's resource. The root view is not stored and the
 * class has no getRoot, so callers keep their own reference to it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.component.widget.DataLayout;

import views.ViewFinder;

public final class DataLayoutGridBinding {
   /**
    * Each of the seven fields is final and set once by the constructor, so a binding keeps the
    * views found at bind time for its whole life.
    */
   @NonNull
   public final DataLayout dataLayout1;

   @NonNull
   public final DataLayout dataLayout2;

   @NonNull
   public final DataLayout dataLayout3;

   @NonNull
   public final DataLayout dataLayout4;

   @NonNull
   public final DataLayout dataLayout5;

   @NonNull
   public final DataLayout dataLayout6;

   @NonNull
   public final DataLayout dataLayout7;

   private DataLayoutGridBinding(
      @NonNull DataLayout dataLayout1,
      @NonNull DataLayout dataLayout2,
      @NonNull DataLayout dataLayout3,
      @NonNull DataLayout dataLayout4,
      @NonNull DataLayout dataLayout5,
      @NonNull DataLayout dataLayout6,
      @NonNull DataLayout dataLayout7
   ) {
      this.dataLayout1 = dataLayout1;
      this.dataLayout2 = dataLayout2;
      this.dataLayout3 = dataLayout3;
      this.dataLayout4 = dataLayout4;
      this.dataLayout5 = dataLayout5;
      this.dataLayout6 = dataLayout6;
      this.dataLayout7 = dataLayout7;
   }

   /**
    * Nothing is inflated here: the caller supplies rootView, keeps owning it, and must make sure
    * it contains all seven ids.
    */
   @NonNull
   public static DataLayoutGridBinding bind(@NonNull View rootView) {
      // The ids run from R.id.data_layout1 to R.id.data_layout7, one per field in field order. Lookups stop at
      // the first absent view.
      int viewId = R.id.data_layout1;
      DataLayout dataLayout1 = (DataLayout)ViewFinder.findChildViewById(R.id.data_layout1, rootView);
      if (dataLayout1 != null) {
         viewId = R.id.data_layout2;
         DataLayout dataLayout2 = (DataLayout)ViewFinder.findChildViewById(R.id.data_layout2, rootView);
         if (dataLayout2 != null) {
            viewId = R.id.data_layout3;
            DataLayout dataLayout3 = (DataLayout)ViewFinder.findChildViewById(R.id.data_layout3, rootView);
            if (dataLayout3 != null) {
               viewId = R.id.data_layout4;
               DataLayout dataLayout4 = (DataLayout)ViewFinder.findChildViewById(R.id.data_layout4, rootView);
               if (dataLayout4 != null) {
                  viewId = R.id.data_layout5;
                  DataLayout dataLayout5 = (DataLayout)ViewFinder.findChildViewById(R.id.data_layout5, rootView);
                  if (dataLayout5 != null) {
                     viewId = R.id.data_layout6;
                     DataLayout dataLayout6 = (DataLayout)ViewFinder.findChildViewById(R.id.data_layout6, rootView);
                     if (dataLayout6 != null) {
                        viewId = R.id.data_layout7;
                        DataLayout dataLayout7 = (DataLayout)ViewFinder.findChildViewById(R.id.data_layout7, rootView);
                        if (dataLayout7 != null) {
                           // The cast requires the root to be a LinearLayout, so a root of another
                           // type makes bind throw ClassCastException even though every child was
                           // found.
                           LinearLayout rootView1 = (LinearLayout)rootView;
                           return new DataLayoutGridBinding(dataLayout1, dataLayout2, dataLayout3, dataLayout4, dataLayout5, dataLayout6, dataLayout7);
                        }
                     }
                  }
               }
            }
         }
      }

      // viewId names the first missing view. For example, if dataLayout1 to dataLayout3 exist and
      // dataLayout4 does not, viewId is R.id.data_layout4 and the last three are never looked up.
      String resourceName = rootView.getResources().getResourceName(viewId);
      // The message joins the fixed prefix with the full resource name, so a missing fourth layout
      // is reported by its id name rather than its integer value.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
