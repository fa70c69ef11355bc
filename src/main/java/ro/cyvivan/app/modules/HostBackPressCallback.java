/*
 * Back-press callback, enabled from construction, that hands every back press to its host's
 * handleBackPress.
 */
package ro.cyvivan.app.modules;

import androidx.activity.OnBackPressedCallback;

public final class HostBackPressCallback extends OnBackPressedCallback {
    public final BaseNavActivity host;

    public HostBackPressCallback(BaseNavActivity baseNavActivity) {
        // Passing true registers the callback as enabled, so it intercepts back presses right
        // away.
        super(true);
        this.host = baseNavActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        this.host.handleBackPress();
    }
}
