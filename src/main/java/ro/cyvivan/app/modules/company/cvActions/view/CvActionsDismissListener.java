/*
 * Watches a CvOptionsDialog close, and when the dialog reports that no action was taken, finishes
 * the CvActionsActivity with result -1.
 */
package ro.cyvivan.app.modules.company.cvActions.view;

import android.content.DialogInterface;

import ro.cyvivan.app.modules.company.cvView.dialog.CvOptionsDialog;

public final class CvActionsDismissListener implements DialogInterface.OnDismissListener {

    public final CvOptionsDialog dialog;
    public final CvActionsActivity activity;

    public CvActionsDismissListener(CvOptionsDialog dialog, CvActionsActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // A dismiss that follows a taken action does nothing here, so the activity stays open for
        // whatever handled that action.
        if (!dialog.getActionTaken()) {
            activity.finishWithResult(-1);
        }
    }
}
