/*
 * Returns either the activity's view model store or its default creation extras, chosen by the
 * kind fixed at construction; the activity is read afresh on every call, not captured once.
 */
package ro.cyvivan.app.modules.common.notificationHistory.view;

import kotlin.jvm.functions.Function0;

public final class NotificationHistoryStoreProvider implements Function0 {
    // 0 provides the view model store, anything else the creation extras.
    public final int kind;
    public final NotificationHistoryActivity activity;

    public NotificationHistoryStoreProvider(NotificationHistoryActivity notificationHistoryActivity, int kind) {
        this.kind = kind;
        this.activity = notificationHistoryActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 selects the store; 1 or any other value falls through to the creation extras.
        switch (this.kind) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
