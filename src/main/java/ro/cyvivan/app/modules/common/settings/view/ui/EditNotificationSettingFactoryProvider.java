/*
 * Works as a no-argument function giving the notification setting activity's default view model
 * provider factory, fetched from the activity only when the function is called.
 */
package ro.cyvivan.app.modules.common.settings.view.ui;

import kotlin.jvm.functions.Function0;

public final class EditNotificationSettingFactoryProvider implements Function0 {
    public final EditNotificationSettingActivity activity;

    public EditNotificationSettingFactoryProvider(EditNotificationSettingActivity editNotificationSettingActivity) {
        this.activity = editNotificationSettingActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
