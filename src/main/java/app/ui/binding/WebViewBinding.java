/*
 * Wraps the XWebView found under an inflated root, and throws with the id's resource name when
 * that view is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.web.XWebView;

import views.ViewFinder;

public final class WebViewBinding {
    /**
     * Set from the view with the web_view id.
     */
    @NonNull
    public final XWebView webViewApp;

    private WebViewBinding(@NonNull XWebView webView) {
        this.webViewApp = webView;
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        int id = R.id.web_view;
        XWebView webView = (XWebView) ViewFinder.find(id, rootView);
        if (webView != null) {
            // Reached only when the web view exists. A root other than a LinearLayout then throws
            // ClassCastException.
            LinearLayout root = (LinearLayout) rootView;
            return new WebViewBinding(webView);
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
    }
}
