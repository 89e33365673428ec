package app.webview;

import androidx.fragment.app.FragmentActivity;

import com.veldevio.sirius.ui.web.XWebView;
import com.zenravan.im.android.core.base.BaseSubscriber;

public interface WebViewHost {
    FragmentActivity getActivity();

    void loadUrl(String url);

    void evaluateScript(String script, String variable);

    XWebView getWebView();

    boolean isReady();

    void subscribe(BaseSubscriber subscriber);

    void refresh();
}
