/*
 * Base for upload callbacks. Both callbacks first close and clear the upload stream. A request
 * failure calls onUploadFailure only when the error's status is not recoverable. A response that
 * is null or carries a retryable code returns quietly. Any other response, 200 included, is logged
 * with its upload ID header and body and then ends in onUploadFailure.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public abstract class ReportUploader extends UploadListenerBase {
    public volatile ClosableStream uploadStream;

    public final void closeStream() {
        if (this.uploadStream == null) {
            return;
        }
        try {
            this.uploadStream.close();
        } finally {
            // The field is cleared even if close throws, so a later call does not close the same
            // stream again.
            this.uploadStream = null;
        }
    }

    public abstract void onUploadFailure();

    public void onUploadStatus(String str) {
    }

    @Override // unnamed.UploadListenerBase
    public final void onRequestFailed(UploadError uploadError) {
        closeStream();
        if (uploadError != null && !StringUtils.isRecoverable(uploadError.status)) {
            Log.w("FirebaseCrashlytics", "Scotty upload is in an unrecoverable state!", null);
            onUploadFailure();
        }
    }

    @Override // unnamed.UploadListenerBase
    public final void onResponse(HttpResponse httpResponse) {
        closeStream();
        if (httpResponse == null) {
            return;
        }
        if (httpResponse != null) {
            int code = httpResponse.statusCode;
            // Retryable server and throttling codes are left for a later attempt.
            if (code != 200 && (code == 504 || code == 503 || code == 502 || code == 500 || code == 429 || code == 425 || code == 408)) {
                return;
            }
        }
        int status = httpResponse.statusCode;
        String uploadId = ((HttpHeaders) httpResponse.headers).get("X-GUploader-UploadID");
        String body;
        // InputStream.readAllBytes is available on Android only from API 33, so older versions log
        // an empty body.
        if (Build.VERSION.SDK_INT < 33) {
            body = "";
        } else {
            try (InputStream inputStream = (InputStream) httpResponse.body) {
                body = new String(inputStream.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                // On a read error, the exception message is logged in place of the body.
                body = e.getMessage();
            }
        }
        String str = "Scotty upload returned; status " + status + ", uploadId: " + uploadId + ": " + body;
        // Logged only when debug level (3) is enabled for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", str, null);
        }
        onUploadFailure();
    }
}
