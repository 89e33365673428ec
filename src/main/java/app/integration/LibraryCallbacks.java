/*
 * One object serves three library callback roles plus two static helpers. As a WebRTC Loggable it
 * forwards each log line, with tag and severity, to the app logger at debug level under
 * "RTCEngine". As a Consumer it shuts down the executor it is handed. As a URI-to-file engine it
 * copies the source path into the app sandbox and passes the original and sandbox paths to the
 * listener.
 */
package app.integration;

import android.content.Context;
import android.content.res.Configuration;

import androidx.media3.common.util.Consumer;

import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.zenravan.im.android.core.base.LLog;

import java.util.concurrent.ExecutorService;

import org.webrtc.Loggable;
import org.webrtc.Logging;

public final class LibraryCallbacks implements Loggable, Consumer, UriToFileTransformEngine {

    @Override
    public void onLogMessage(String tag, Logging.Severity severity, String message) {
        LLog.d("RTCEngine", "webrtc message: " + tag + ", " + severity + ", " + message);
    }

    /**
     * The raw Object is cast to ExecutorService, so any other type throws ClassCastException;
     * shutdown lets queued tasks finish but accepts no new ones.
     */
    @Override
    public void accept(Object o) {
        ((ExecutorService)o).shutdown();
    }

    @Override
    public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
        // Any failure is printed and the callback still fires with a null sandbox path, so the
        // caller always receives a result.
        try {
            // 将Uri转成普通沙盒路径
            String sandboxPath = SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType);
            if (call != null) {
                call.onCallback(srcPath, sandboxPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (call != null) {
                call.onCallback(srcPath, null);
            }
        }
    }

    /**
     * Concatenates str, i, str2, j in that order: (3, 7, "item", "-") yields "item3-7".
     */
    public static String buildIndexedString(int i, int j, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2).append(j).toString();
    }

    public static void setColorMode(Configuration configuration, int i) {
        configuration.colorMode = i;
    }


}
