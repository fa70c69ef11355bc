/*
 * Returns the notification history activity's default view model provider factory each time it is
 * invoked, so the lookup happens at call time rather than at construction.
 */
package ro.cyvivan.app.modules.common.notificationHistory.view;

import kotlin.jvm.functions.Function0;

public final class NotificationHistoryFactoryProvider implements Function0 {
    public final NotificationHistoryActivity activity;

    public NotificationHistoryFactoryProvider(NotificationHistoryActivity notificationHistoryActivity) {
        this.activity = notificationHistoryActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
