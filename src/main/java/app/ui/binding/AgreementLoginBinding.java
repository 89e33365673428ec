/*
 * Holds references to the seven views of a login form (account and password inputs, their
 * containers, an AgreementLayout, and a submit text). Each view is found by resource id under a
 * root view the caller supplies. bind is the only way to build an instance. It checks each lookup
 * in turn and throws NullPointerException naming the first id that comes back null, so every field
 * of a returned binding is non-null. No reference to the root itself is kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiEditText;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.login.layout.AgreementLayout;

import views.ViewFinder;

public final class AgreementLoginBinding {

    @NonNull
    public final EmojiEditText inputAccount;
    @NonNull
    public final EmojiEditText inputPassword;
    @NonNull
    public final LinearLayout layoutAccount;
    @NonNull
    public final AgreementLayout agreementLayout;
    @NonNull
    public final LinearLayout layoutRemember;
    @NonNull
    public final LinearLayout layoutForget;
    @NonNull
    public final EmojiTextView textSubmit;

    /**
     * Private so that instances only come out of bind, after every argument has passed its null
     * check.
     */
    private AgreementLoginBinding(@NonNull EmojiEditText inputAccount, @NonNull EmojiEditText inputPassword, @NonNull LinearLayout layoutAccount, @NonNull AgreementLayout agreementLayout, @NonNull LinearLayout layoutRemember, @NonNull LinearLayout layoutForget, @NonNull EmojiTextView textSubmit) {
        this.inputAccount = inputAccount;
        this.inputPassword = inputPassword;
        this.layoutAccount = layoutAccount;
        this.agreementLayout = agreementLayout;
        this.layoutRemember = layoutRemember;
        this.layoutForget = layoutForget;
        this.textSubmit = textSubmit;
    }

    /**
     * Looks up the views in a fixed order: account input, password input, account layout,
     * agreement layout, remember, forget, submit. A view found with the id but of another class
     * fails its cast with ClassCastException rather than the missing-view message.
     */
    @NonNull
    public static AgreementLoginBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup leaves this labeled block, skipping the constructor call and falling
        // through to the throw below.
        missingId: {
            // id is set before each lookup so that, after a break, it still holds the id that
            // failed.
            id = R.id.input_account;
            EmojiEditText inputAccount = (EmojiEditText) ViewFinder.findViewById(R.id.input_account, rootView);
            if (inputAccount == null) {
                break missingId;
            }

            id = R.id.input_password;
            EmojiEditText inputPassword = (EmojiEditText) ViewFinder.findViewById(R.id.input_password, rootView);
            if (inputPassword == null) {
                break missingId;
            }

            id = R.id.layout_account;
            LinearLayout layoutAccount = (LinearLayout) ViewFinder.findViewById(R.id.layout_account, rootView);
            if (layoutAccount == null) {
                break missingId;
            }

            id = R.id.layout_agreement;
            AgreementLayout agreementLayout = (AgreementLayout) ViewFinder.findViewById(R.id.layout_agreement, rootView);
            if (agreementLayout == null) {
                break missingId;
            }

            id = R.id.layout_remember;
            LinearLayout layoutRemember = (LinearLayout) ViewFinder.findViewById(R.id.layout_remember, rootView);
            if (layoutRemember == null) {
                break missingId;
            }

            id = R.id.layout_forget;
            LinearLayout layoutForget = (LinearLayout) ViewFinder.findViewById(R.id.layout_forget, rootView);
            if (layoutForget == null) {
                break missingId;
            }

            id = R.id.text_submit;
            EmojiTextView textSubmit = (EmojiTextView) ViewFinder.findViewById(R.id.text_submit, rootView);
            if (textSubmit == null) {
                break missingId;
            }

            LinearLayout rootView1 = (LinearLayout) rootView;
            return new AgreementLoginBinding(inputAccount, inputPassword,
                    layoutAccount, agreementLayout, layoutRemember, layoutForget, textSubmit);
        }
        // Reached only by a break. For example, if input_password is absent, id holds
        // R.id.input_password, and getResourceName gives its package:id/input_password form for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
