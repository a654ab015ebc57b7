/*
 * Starts the system image-capture activity and has it write the photo to a new file in the
 * directory named by the launching intent's extras. The constructor resolves that directory once.
 * launchCamera checks that a capture app exists, asks for any camera permission the app declares
 * but lacks, creates the target file, and passes a FileProvider URI for it as the output extra.
 * onReady deletes whatever file imageFile still points at and clears the field. When a step fails,
 * the picker ends through finishWithError with a string resource.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.obratia.xtudrandroid.ImagePickerActivity;
import com.obratia.xtudrandroid.R;

import java.io.File;
import java.util.ArrayList;

public final class CameraPicker extends ImagePickerContextWrapper {

    public static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};

    public final File saveDirectory;
    public File imageFile;

    public CameraPicker(ImagePickerActivity activity) {
        super(activity);
        // When the intent has no extras, an empty Bundle is used, so getString returns null
        // instead of throwing.
        Bundle extras = activity.getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        saveDirectory = resolveOutputFile(extras.getString("extra.save_directory"));
    }

    public static String[] getDeclaredCameraPermissions(Context context) {
        try {
            ArrayList<String> declaredPermissions = new ArrayList<>();
            String declaredPermission = CAMERA_PERMISSIONS[0];
            // The 4096 flag is PackageManager.GET_PERMISSIONS, which fills requestedPermissions
            // from the manifest.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 4096);
            String[] requestedPermissions = packageInfo.requestedPermissions;
            if (requestedPermissions != null && requestedPermissions.length != 0) {
                int length = requestedPermissions.length;
                for (int i = 0; i < length; i++) {
                    // The array holds at most one entry: CAMERA, and only if the manifest requests
                    // it. When it is absent, the result is empty and launchCamera skips the
                    // permission check entirely.
                    if (CompatUtils.areEqual(requestedPermissions[i], declaredPermission)) {
                        declaredPermissions.add(declaredPermission);
                        break;
                    }
                }
            }
            return declaredPermissions.toArray(new String[0]);
        } catch (Throwable th) {
            // Any failure, including the checked NameNotFoundException, leaves this method
            // unchecked.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void onReady() {
        File file = this.imageFile;
        if (file != null) {
            file.delete();
        }
        imageFile = null;
    }

    public final void launchCamera() {
        ImagePickerActivity activity = this.activity;
        if (new Intent("android.media.action.IMAGE_CAPTURE").resolveActivity(activity.getPackageManager()) != null) {
            for (String permission : getDeclaredCameraPermissions(activity)) {
                // If any declared permission is missing, the whole declared list is requested
                // under code 4282. The method returns without creating a file, so the capture
                // under code 4281 is not started on this call.
                if (CompatUtils.checkSelfPermission(activity, permission) != 0) {
                    CompatUtils.requestPermissions(activity, getDeclaredCameraPermissions(activity), 4282);
                    return;
                }
            }
            File createImageFile = FileUtils.createImageFile(this.saveDirectory, null);
            // The field is set before the existence check, so onReady can later delete a file that
            // was created but not used, or find null.
            imageFile = createImageFile;
            if (createImageFile != null && createImageFile.exists()) {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The authority is the package name plus a suffix from resources, and it has to
                // match the app's FileProvider declaration for getUriForFile to accept the file.
                intent.putExtra("output", FileProvider.getUriForFile(activity, activity.getPackageName() + activity.getString(R.string.image_picker_provider_authority_suffix), createImageFile));
                activity.startActivityForResult(intent, 4281);
                return;
            }
            finishWithError(R.string.error_failed_to_create_camera_image_file);
            return;
        }
        finishWithError(R.string.error_camera_app_not_found);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
