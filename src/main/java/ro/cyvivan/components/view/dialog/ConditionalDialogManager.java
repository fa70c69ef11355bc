package ro.cyvivan.components.view.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Shows a dialog only when its condition holds (a tutorial not yet seen, a rating prompt not yet
 * answered); the subclass builds the dialog and says when.
 */
public abstract class ConditionalDialogManager {
    protected final Context context;
    protected Dialog dialog;

    protected ConditionalDialogManager(Context context) {
        this.context = context;
    }

    protected abstract void show();

    protected abstract boolean isShowConditionMet();

    /** Shows the dialog when the condition holds; returns whether it did. */
    public boolean showIfConditionsAreMet() {
        if (!isShowConditionMet()) {
            return false;
        }
        show();
        return true;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
