/*
 * Binds an already inflated agreement view: bind looks up three required children by id in a fixed
 * order and wraps them in a holder whose public final fields give callers typed access. The first
 * missing child stops the lookup and becomes a NullPointerException naming that id. The root
 * itself is cast to LinearLayout but not stored, so a root of another type fails with
 * ClassCastException only after all three children were found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.login.layout.AgreementLayout;

import views.ViewFinder;

public final class AgreementBinding {

    @NonNull
    public final AgreementLayout agreementLayout;

    @NonNull
    public final LinearLayout buttonRow;

    @NonNull
    public final TextView agreementText;

    private AgreementBinding(@NonNull AgreementLayout agreementLayout2,
                                 @NonNull LinearLayout linearLayout,
                                 @NonNull TextView textView) {
        this.agreementLayout = agreementLayout2;
        this.buttonRow = linearLayout;
        this.agreementText = textView;
    }

    @NonNull
    public static AgreementBinding bind(@NonNull View view) {
        // i always holds the id being looked up, so the exception below names the first child that
        // came back null; for example, a null linear_layout leaves i at R.id.linear_layout, and
        // text_view is never searched.
        int i = R.id.agreement_layout;
        AgreementLayout agreementLayout = (AgreementLayout) ViewFinder.findChildViewById(R.id.agreement_layout, view);
        if (agreementLayout != null) {
            i = R.id.linear_layout;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.linear_layout, view);
            if (linearLayout != null) {
                i = R.id.text_view;
                TextView textView = (TextView) ViewFinder.findChildViewById(R.id.text_view, view);
                if (textView != null) {
                    // the root view must be a LinearLayout
                    LinearLayout rootView = (LinearLayout) view;
                    return new AgreementBinding(agreementLayout, linearLayout, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
