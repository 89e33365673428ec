/*
 * Contract a web page container implements so web code can reach its activity and XWebView, run
 * scripts, register subscriptions and close it.
 */
package app.webview;

import androidx.fragment.app.FragmentActivity;

import com.veldevio.sirius.ui.web.XWebView;
import com.zenravan.im.android.core.base.BaseSubscriber;

public interface WebViewHost {
    FragmentActivity hostActivity();

    void setBackgroundColor(String color);

    void evaluateScript(String script, String variable);

    XWebView hostWebView();

    boolean canClose();

    void addSubscription(BaseSubscriber subscriber);

    void close();
}
