/*
 * Answers one of four requests against the notifications permission activity, picked by kind: two
 * preference key strings built from the package name, the shared preferences file named by the
 * activity's launch key, or a back press.
 */
package ro.cyvivan.app.modules.common.notificationsPermission.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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
                // For a package name such as com.example this yields
                // com.example.notifications.dialog.
                return this.activity.getPackageName() + ".notifications.dialog";
            case 1:
                return this.activity.getPackageName() + ".notifications.dialog_created_at";
            case 2:
                return this.activity.getSharedPreferences(this.activity.launchKey.getValue(), NotificationsPermissionActivity.DEFAULT_MODE);
            default:
                // Any kind other than 0, 1 or 2 triggers the back handling and returns Unit
                // instead of a value.
                this.activity.handleBackPress();
                return Unit.INSTANCE;
        }
    }
}
