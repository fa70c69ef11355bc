/*
 * Runs one of two phone dialog actions by kind: 0 confirms, and any other value calls the dialog's
 * close callback and then dismisses the dialog.
 */
package ro.cyvivan.app.modules.common.phoneDialog.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PhoneDialogActionHandler implements Function0 {
    public final int kind;
    public final PhoneDialog dialog;

    public PhoneDialogActionHandler(PhoneDialog phoneDialog, int kind) {
        this.kind = kind;
        this.dialog = phoneDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.dialog.confirm();
                return Unit.INSTANCE;
            default:
                {
                    // Notify the owner, then close the dialog.
                    PhoneDialog phoneDialog = this.dialog;
                    // The callback runs before dismiss, so the owner is told of the close while
                    // the dialog has not yet been dismissed.
                    phoneDialog.onClose.invoke();
                    phoneDialog.dismiss();
                    return Unit.INSTANCE;
                }
        }
    }
}
