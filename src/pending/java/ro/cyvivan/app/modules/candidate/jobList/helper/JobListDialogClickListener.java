/*
 * Dialog button listener holding a job id, title and subtitle. On a click it passes them to the
 * owner's onDialogAction, then dismisses the owner's dialog if one is set.
 */
package ro.cyvivan.app.modules.candidate.jobList.helper;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDialog;

public final class JobListDialogClickListener implements DialogInterface.OnClickListener {

    public final JobActionHelper owner;

    public final String jobId;

    public final String title;

    public final String subtitle;

    public JobListDialogClickListener(JobActionHelper owner, String jobId, String title, String subtitle) {
        this.owner = owner;
        this.jobId = jobId;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String title = this.title;
        String subtitle = this.subtitle;
        JobActionHelper owner = this.owner;
        // The action runs before dismissal, and the button index i is ignored, so every button of
        // the dialog triggers the same action.
        owner.onDialogAction(this.jobId, title, subtitle);
        AppCompatDialog dialog = owner.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
