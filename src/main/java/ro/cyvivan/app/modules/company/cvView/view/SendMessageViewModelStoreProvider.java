/*
 * Lazily supplies one of two values a SendMessageActivity holds for building view models, its
 * ViewModelStore or its default creation extras, through a single Function0 class keyed by kind.
 */
package ro.cyvivan.app.modules.company.cvView.view;

import kotlin.jvm.functions.Function0;

public final class SendMessageViewModelStoreProvider implements Function0<Object> {
    public final int kind;
    public final SendMessageActivity activity;

    public SendMessageViewModelStoreProvider(SendMessageActivity activity, int kind) {
        // kind is final, so every invoke on a given instance returns the same sort of object.
        this.kind = kind;
        this.activity = activity;
    }

    // kind 0 yields the view model store, any other kind the default creation extras
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
