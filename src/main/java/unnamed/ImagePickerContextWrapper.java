/*
 * Context wrapper bound to an image picker activity that resolves an output location and ends the
 * activity with an error result.
 */
package unnamed;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;

import com.obratia.xtudrandroid.ImagePickerActivity;

import java.io.File;
import java.util.Objects;

public abstract class ImagePickerContextWrapper extends ContextWrapper {
    public final ImagePickerActivity activity;

    public ImagePickerContextWrapper(ImagePickerActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * A given path is used as is. With null, the external DCIM files directory is returned, or the
     * internal files directory if that is null, so the result is then a directory rather than a
     * file.
     */
    public final File resolveOutputFile(String path) {
        if (path != null) {
            return new File(path);
        }
        // Fall back to the app's internal files directory when external storage is unavailable
        File appDir = this.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        if (appDir == null) {
            appDir = activity.getFilesDir();
        }
        appDir = Objects.requireNonNull(appDir);
        return appDir;
    }

    public void onReady() {
    }

    /**
     * onReady runs before the result is set; the activity then finishes with result code 64 and
     * the message under extra.error. An unknown stringId makes getString throw.
     */
    public final void finishWithError(int stringId) {
        String error = getString(stringId);
        error = Objects.requireNonNull(error);
        onReady();
        Intent intent = new Intent();
        intent.putExtra("extra.error", error);
        activity.setResult(64, intent);
        activity.finish();
    }
}
