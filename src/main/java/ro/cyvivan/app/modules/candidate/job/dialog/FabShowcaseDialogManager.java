/*
 * Shows a one-time dialog explaining the apply button. The constructor builds the dialog with a
 * title, a summary and an OK button that dismisses it. Any dismissal, by the button or otherwise,
 * sets PREF_KEY to true, after which isShowConditionMet returns false, so the dialog is offered
 * only until it has been dismissed once.
 */
package ro.cyvivan.app.modules.candidate.job.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.storage.AppStorage;
import ro.cyvivan.app.modules.candidate.job.dialog.widget.FabShowcaseDialog;
import ro.cyvivan.components.view.dialog.ConditionalDialogManager;

public class FabShowcaseDialogManager extends ConditionalDialogManager
{
    /**
     * JobDebugMenu removes this key to make the tutorial eligible again.
     */
    public static final String PREF_KEY = "overlay_shown_fab_tutorial_1";

    public FabShowcaseDialogManager(final Context context)
    {
        super(context);

        this.dialog = new FabShowcaseDialog(context);
        this.dialog.setTitle(context.getString(R.string.msg_apply_button));

        ((FabShowcaseDialog)this.dialog).setMessage(context.getString(R.string.msg_apply_button_summary));

        ((FabShowcaseDialog)this.dialog).setButton1(android.R.string.ok, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                // Stored on dismiss rather than on show, so a dialog that is never closed leaves
                // it eligible.
                AppStorage.getInstance(context).set(PREF_KEY, true);
            }
        });
    }

    @Override
    protected void show()
    {
        this.dialog.show();
    }

    @Override
    protected boolean isShowConditionMet()
    {
        // A missing key reads as false, so the dialog is due on a fresh install.
        return AppStorage.getInstance(this.context).getBoolean(PREF_KEY, false) == false;
    }
}
