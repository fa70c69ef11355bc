/*
 * Builds snackbars anchored to a view, each with an action button tinted with the app's green
 * color that dismisses the bar. The short variant only dismisses, while the long variant also runs
 * a caller-supplied Runnable after dismissing. Both return the snackbar unshown, so callers must
 * call show.
 */
package ro.cyvivan.app.modules.common.util;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import ro.cyvivan.androidapp.R;

public class SnackbarUtils {

    public static final String TAG = "SNACKBAR_UTILS";

    public static Snackbar buildSnackbar(final Context context, View anchorView, final String message) {
        final Snackbar snackbar = Snackbar.make(anchorView, message, Snackbar.LENGTH_SHORT);
        snackbar.setAction(android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.green));
        return snackbar;
    }

    public static Snackbar buildSnackbar(final Context context, 
                                         View anchorView, 
                                         final String message, 
                                         final String buttonText, 
                                         final Runnable r) {
        final Snackbar snackbar = Snackbar.make(anchorView, message, Snackbar.LENGTH_LONG);
        // A null or empty button text falls back to the platform OK string.
        snackbar.setAction(TextUtils.isEmpty(buttonText) ? context.getString(android.R.string.ok) : buttonText, new View.OnClickListener() {
            private Runnable runnable;
            private Snackbar snackbar;

            @Override
            public void onClick(View v) {
                snackbar.dismiss();
                // r is run without a null check, so callers must pass a runnable.
                runnable.run();
            }

            // Stores the runnable and snackbar in the listener's own fields and returns the
            // listener, so the anonymous class is built and configured in one expression.
            View.OnClickListener setup(Runnable runnable, Snackbar snackbar) {
                this.runnable = runnable;
                this.snackbar = snackbar;
                return this;
            }
        }.setup(r, snackbar));
        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.green));
        return snackbar;
    }

}
