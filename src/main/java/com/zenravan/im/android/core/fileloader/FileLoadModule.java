/*
 * Declares upload and download of message files with a progress listener; uploads are cancelled by
 * md5 and downloads by local url.
 */
package com.zenravan.im.android.core.fileloader;

import com.zenravan.im.android.core.db.entity.Message;

public interface FileLoadModule {
    void upload(String filePath, int filetype, Message message, LoadListener listener);

    void cancelUpload(String md5);

    void download(String url, Message message, LoadListener listener);

    void cancelDownload(String localUrl);

    void cancelUploadListener(String md5);

    void cancelDownloadListener(String localUrl);

    void reset();
}
