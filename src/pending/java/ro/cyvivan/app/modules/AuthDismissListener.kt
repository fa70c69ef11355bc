/*
 * Refreshes CV state through the settings view model after an auth dialog closes.
 */
package ro.cyvivan.app.modules

import android.content.DialogInterface

/** Fires after any auth dialog dismissal. */
class AuthDismissListener(val host: BaseNavActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(p0: DialogInterface?) {
        // Skipped when the user is still signed out.
        if (host.authManager.isAuthenticated) {
            host.settingsViewModel.fetchCvState()
        }
    }
}
