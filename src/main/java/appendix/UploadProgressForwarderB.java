/*
 * Passes FileProgressRequestBody progress to FileUploader.reportProgress for its owner, forwarding
 * the progress value and ignoring num.
 */
package appendix;

import com.zenravan.im.android.core.fileloader.internal.FileProgressRequestBody;

public final class UploadProgressForwarderB implements FileProgressRequestBody.ProgressListener {
    final FileUploader owner;

    UploadProgressForwarderB(FileUploader uploader) {
        owner = uploader;
    }

    @Override
    public void transferred(long num, int progress) {
        FileUploader.reportProgress(owner, progress);
    }
}
