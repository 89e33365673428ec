/*
 * WebView chrome client that answers a page's file-input request by launching a system chooser
 * through the host XWebView's launcher. It stores the page's callback on the XWebView for the
 * result path, and first cancels any earlier pending callback. The camera capture intent from the
 * XWebView is offered beside the file picker.
 */
package app.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;

import com.veldevio.sirius.ui.web.XWebView;

public final class FileChooserChromeClient extends WebChromeClient {
    final XWebView webView;

    FileChooserChromeClient(XWebView webView) {
        super();
        this.webView = webView;
    }

    @Override
    public final boolean onShowFileChooser(WebView webView1, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        ValueCallback old = XWebView.getFilePathCallback(this.webView);
        // A callback left over from an earlier chooser gets null, which tells the page that
        // request was cancelled.
        if (old != null) {
            old.onReceiveValue(null);
        }
        XWebView.setFilePathCallback(this.webView, filePathCallback);

        Intent photoIntent = null;
        // 0 is PackageManager.PERMISSION_GRANTED.
        boolean hasPermission = this.webView.getContext().checkSelfPermission("android.permission.CAMERA") == 0;

        if (fileChooserParams != null) {
            photoIntent = fileChooserParams.createIntent();
        }
        // Fallback when there are no params or createIntent gives null: any openable file of any
        // MIME type.
        if (photoIntent == null) {
            photoIntent = new Intent("android.intent.action.GET_CONTENT");
            photoIntent.addCategory("android.intent.category.OPENABLE");
            photoIntent.setType("*/*");
        }

        Intent photoSelectionIntent = XWebView.getCaptureIntent(this.webView);

        Intent chooseIntent = new Intent("android.intent.action.CHOOSER");
        chooseIntent.putExtra("android.intent.extra.INTENT", photoIntent);

        // 有摄像头权限时才把拍照选项加入选择器，否则只有文件选择一项
        if (hasPermission) {
            chooseIntent.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) (new Intent[]{photoSelectionIntent}));
        }

        ActivityResultLauncher<Intent> launcher = XWebView.getFileChooserLauncher(this.webView);
        if (launcher != null) {
            launcher.launch(chooseIntent);
        }
        // Returning true claims the request, so the stored callback must be answered later even
        // when no launcher was available.
        return true;
    }
}
