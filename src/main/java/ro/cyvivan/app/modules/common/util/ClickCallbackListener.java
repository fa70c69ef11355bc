/*
 * Adapts a Kotlin no-argument callback to an Android dialog button listener, so a click runs the
 * callback, and the kind chosen at construction decides whether the dialog is also dismissed.
 */
package ro.cyvivan.app.modules.common.util;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * DialogInterface.OnClickListener that runs a callback
 */
public final class ClickCallbackListener implements DialogInterface.OnClickListener {
    public final int kind;

    public final Function0<Unit> callback;

    public ClickCallbackListener(int kind, Function0<Unit> callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0 -> {
                this.callback.invoke();
            }

            case 1 -> {
                this.callback.invoke();
            }

            case 2 -> {
                this.callback.invoke();
            }

            // Only kind 3 dismisses the dialog, and it does so after the callback returns; all
            // other kinds run the callback alone, and the which argument is never read.
            case 3 -> {
                this.callback.invoke();
                dialog.dismiss();
            }

            // Default Case
            default -> {
                this.callback.invoke();
            }
        }
    }
}
