/*
 * Returns NotificationCenterActivity's default ViewModelProvider factory on each invocation, read
 * from the activity at the moment of the call.
 */
package ro.cyvivan.app.modules.common.settings.view.ui;

import kotlin.jvm.functions.Function0;

public final class NotificationCenterFactoryProvider implements Function0 {
    public final /* synthetic */ NotificationCenterActivity activity;

    public NotificationCenterFactoryProvider(NotificationCenterActivity notificationCenterActivity) {
        this.activity = notificationCenterActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
