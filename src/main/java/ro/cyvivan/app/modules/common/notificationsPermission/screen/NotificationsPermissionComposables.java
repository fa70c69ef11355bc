/*
 * Holds two composable lambda singletons built once at class load, each wrapping a button label
 * body from ButtonLabelComposables under its own fixed key.
 */
package ro.cyvivan.app.modules.common.notificationsPermission.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NotificationsPermissionComposables {
    public static final ComposableLambda primaryButtonLabel = ComposableLambdaKt.composableLambdaInstance(-888963751, false, ButtonLabelComposables.allowNotifications);
    public static final ComposableLambda secondaryButtonLabel = ComposableLambdaKt.composableLambdaInstance(-1665210928, false, ButtonLabelComposables.maybeLater);
}
