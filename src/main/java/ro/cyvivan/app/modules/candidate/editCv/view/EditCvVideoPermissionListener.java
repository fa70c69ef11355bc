/*
 * Handles a button in the video CV dialog for EditCvActivity, with the mode fixed at construction
 * choosing which button. Mode 0 requests the video CV permissions. Any other mode starts picking a
 * video, first asking for storage permission on older Android versions. Both paths start an
 * activity-result launcher owned by the activity and then dismiss the dialog.
 */
package ro.cyvivan.app.modules.candidate.editCv.view;

import android.content.DialogInterface;
import android.os.Build;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import ro.cyvivan.app.components.helpers.PermissionsHelper;

public final class EditCvVideoPermissionListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final EditCvActivity activity;

    public EditCvVideoPermissionListener(MaterialAlertDialogBuilder materialAlertDialogBuilder, EditCvActivity editCvActivity, int mode) {
        this.mode = mode;
        this.activity = editCvActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        EditCvActivity editCvActivity = this.activity;
        switch (this.mode) {
            case 0:
                // The permission list comes from PermissionsHelper. The outcome goes to whatever
                // callback videoPermissionLauncher was registered with in the activity.
                editCvActivity.videoPermissionLauncher.launch(PermissionsHelper.INSTANCE.getVideoCvPermissions());
                dialogInterface.dismiss();
                return;
            default:
                // Older Android versions need the storage permission before picking a video.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    editCvActivity.storagePermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                } else {
                    // From API 30 (Android 11, R) onward the document picker opens directly,
                    // limited to these video MIME types. The chosen file goes to
                    // pickVideoLauncher's callback.
                    editCvActivity.pickVideoLauncher.launch(new String[]{"video/webm", "video/mp4", "video/quicktime", "video/avi", "video/msvideo", "video/x-msvideo"});
                }
                dialogInterface.dismiss();
                return;
        }
    }
}
