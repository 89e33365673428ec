/*
 * Relays upload progress from a FileProgressRequestBody to FileUploader.reportProgress. It passes
 * on only the progress value and drops the count num.
 */
package appendix;

import com.zenravan.im.android.core.fileloader.internal.FileProgressRequestBody;

public final class UploadProgressForwarderA implements FileProgressRequestBody.ProgressListener {
    final FileUploader owner;

    UploadProgressForwarderA(FileUploader uploader) {
        owner = uploader;
    }

    @Override
    public void transferred(long num, int progress) {
        FileUploader.reportProgress(owner, progress);
    }
}
