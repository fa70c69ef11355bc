/*
 * Holds a context, an optional dialog and a submit listener for subclasses to build on. show does
 * nothing until setDialog supplies a dialog. onActivityDestroyed dismisses the dialog and drops
 * it, so later show calls are no-ops until a new one is set. The setters return this so calls can
 * be chained.
 */
package ro.cyvivan.components.view;

import android.app.Dialog;
import android.content.Context;

abstract public class DialogManager {

    private Context context;
    private Dialog dialog;
    private OnSubmitListener onSubmitListener;

    protected DialogManager(Context context)
    {
        this.context = context;
    }

    public void show()
    {
        if (dialog != null) dialog.show();
    }

    public void onActivityDestroyed()
    {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the reference keeps the dismissed dialog from being shown or returned
            // again.
            dialog = null;
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public DialogManager setDialog(Dialog dialog) {
        this.dialog = dialog;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public OnSubmitListener getOnSubmitListener() {
        return onSubmitListener;
    }

    public DialogManager setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
        return this;
    }

    public interface OnSubmitListener {
        void onSubmit();
    }

}
