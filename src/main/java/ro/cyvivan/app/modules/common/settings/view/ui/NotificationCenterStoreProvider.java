/*
 * Supplies one of two NotificationCenterActivity values on demand, chosen by the kind given at
 * construction. Kind 0 returns the activity's ViewModelStore and any other kind returns its
 * default CreationExtras.
 */
package ro.cyvivan.app.modules.common.settings.view.ui;

import kotlin.jvm.functions.Function0;

public final class NotificationCenterStoreProvider implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ NotificationCenterActivity activity;

    public /* synthetic */ NotificationCenterStoreProvider(NotificationCenterActivity notificationCenterActivity, int kind) {
        this.kind = kind;
        this.activity = notificationCenterActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
