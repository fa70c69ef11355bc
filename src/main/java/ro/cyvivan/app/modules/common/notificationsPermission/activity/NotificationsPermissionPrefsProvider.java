package ro.cyvivan.app.modules.common.notificationsPermission.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One class supplies four lazy values of the activity, chosen by kind.
 */
public final class NotificationsPermissionPrefsProvider implements Function0 {
    public final int kind;
    public final NotificationsPermissionActivity activity;

    public NotificationsPermissionPrefsProvider(NotificationsPermissionActivity notificationsPermissionActivity, int kind) {
        this.kind = kind;
        this.activity = notificationsPermissionActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = NotificationsPermissionActivity.DEFAULT_MODE;
                NotificationsPermissionActivity notificationsPermissionActivity = this.activity;
                // The result is passed the package name and a fixed suffix; kind 1 differs only in
                // the suffix.
                return notificationsPermissionActivity.getPackageName() + ".notifications.dialog";
            case 1:
                int i2 = NotificationsPermissionActivity.DEFAULT_MODE;
                NotificationsPermissionActivity notificationsPermissionActivity2 = this.activity;
                return notificationsPermissionActivity2.getPackageName() + ".notifications.dialog_created_at";
            case 2:
                // Opens the preferences named by the launch key's value with mode 0, the private
                // mode.
                return this.activity.getSharedPreferences((String) this.activity.launchKey.getValue(), 0);
            default:
                int i3 = NotificationsPermissionActivity.DEFAULT_MODE;
                // Any other kind runs the back press and yields Unit rather than a value.
                this.activity.handleBackPress();
                return Unit.INSTANCE;
        }
    }
}
