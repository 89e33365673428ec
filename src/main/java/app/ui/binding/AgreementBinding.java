package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.veldevio.sirius.ui.login.layout.AgreementLayout;

import views.ViewFinder;

/**
 * Binds an agreement layout, a button row and the agreement text inside a LinearLayout root.
 */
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
        // i names the lookup in progress, so the exception reports the first missing child.
        int i = 2131362462;
        AgreementLayout agreementLayout = (AgreementLayout) ViewFinder.findChildViewById(2131362462, view);
        if (agreementLayout != null) {
            i = 2131362529;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(2131362529, view);
            if (linearLayout != null) {
                i = 2131363165;
                TextView textView = (TextView) ViewFinder.findChildViewById(2131363165, view);
                // The root cast runs only after all three children are found.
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
