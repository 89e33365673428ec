/*
 * Kotlin two-argument function that casts its arguments to a script string and a Long payload and
 * returns WebAppJSInterface.handleInvoke's result.
 */
package app.webview;

import com.veldevio.sirius.ui.web.WebAppJSInterface;

import kotlin.jvm.functions.Function2;

public final class JsInvokeAdapter implements Function2 {
    public final WebAppJSInterface jsInterface;

    public JsInvokeAdapter(WebAppJSInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        String script = (String) o;
        Long payLoad = (Long) o1;
        return WebAppJSInterface.handleInvoke(jsInterface, script, payLoad);
    }
}
