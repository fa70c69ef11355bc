package ro.cyvivan.app.modules.common.notificationsPermission.actions

/** The permission screen's maybe-later button: close the screen. */
object DismissNotifications : NotificationsPermissionAction
