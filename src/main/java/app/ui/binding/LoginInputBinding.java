/*
 * Binds an inflated login input view: bind looks up seven children by id in a fixed order, keeps
 * six of them in public final fields, and fails fast on the first one that is absent. Because the
 * checks are nested, later ids are looked up only once every earlier one was found. i is moved
 * forward before each lookup so the error names the exact id that failed. The root must be a
 * LinearLayout but is not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.emoji2.widget.EmojiEditText;
import androidx.emoji2.widget.EmojiTextView;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.login.layout.AgreementLayout;

import views.ViewFinder;

public final class LoginInputBinding {

    @NonNull
    public final LinearLayout buttonRow;

    @NonNull
    public final AgreementLayout agreement;

    @NonNull
    public final EmojiTextView subtitleText;

    @NonNull
    public final EmojiTextView titleText;

    @NonNull
    public final EmojiEditText input;

    @NonNull
    public final LinearLayout footer;

    /**
     * Parameters arrive in lookup order, not field declaration order; input comes first because
     * emoji_edit_text is searched first, and the two EmojiTextView arguments map to titleText and
     * subtitleText only by their position.
     */
    private LoginInputBinding(@NonNull EmojiEditText emojiEditText,
                                   @NonNull AgreementLayout agreementLayout,
                                   @NonNull LinearLayout linearLayout,
                                   @NonNull LinearLayout linearLayout3,
                                   @NonNull EmojiTextView emojiTextView,
                                   @NonNull EmojiTextView emojiTextView2) {
        this.input = emojiEditText;
        this.agreement = agreementLayout;
        this.buttonRow = linearLayout;
        this.footer = linearLayout3;
        this.titleText = emojiTextView;
        this.subtitleText = emojiTextView2;
    }

    @NonNull
    public static LoginInputBinding bind(@NonNull View view) {
        int i = R.id.emoji_edit_text;
        EmojiEditText emojiEditText = (EmojiEditText) ViewFinder.findChildViewById(R.id.emoji_edit_text, view);
        if (emojiEditText != null) {
            i = R.id.agreement_layout;
            AgreementLayout agreementLayout = (AgreementLayout) ViewFinder.findChildViewById(R.id.agreement_layout, view);
            if (agreementLayout != null) {
                i = R.id.linear_layout_2;
                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.linear_layout_2, view);
                if (linearLayout != null) {
                    i = R.id.phone_sms_login_layout;
                    LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildViewById(R.id.phone_sms_login_layout, view);
                    if (linearLayout3 != null) {
                        i = R.id.text_view_2;
                        // text_view_2 must exist for binding to succeed, yet it is neither stored
                        // nor passed on; it acts only as a presence check.
                        TextView textView = (TextView) ViewFinder.findChildViewById(R.id.text_view_2, view);
                        if (textView != null) {
                            i = R.id.emoji_text_view;
                            EmojiTextView emojiTextView = (EmojiTextView) ViewFinder.findChildViewById(R.id.emoji_text_view, view);
                            if (emojiTextView != null) {
                                i = R.id.emoji_text_view2;
                                EmojiTextView emojiTextView2 = (EmojiTextView) ViewFinder.findChildViewById(R.id.emoji_text_view2, view);
                                if (emojiTextView2 != null) {
                                    // the root view must be a LinearLayout
                                    LinearLayout rootView = (LinearLayout) view;
                                    return new LoginInputBinding(emojiEditText, agreementLayout, linearLayout, linearLayout3, emojiTextView, emojiTextView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if phone_sms_login_layout is absent, i was last set to that id,
        // getResourceName turns it into its full resource name, and the message reads Missing
        // required view with ID: followed by that name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
