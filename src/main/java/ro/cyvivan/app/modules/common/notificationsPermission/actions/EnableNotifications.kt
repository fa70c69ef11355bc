package ro.cyvivan.app.modules.common.notificationsPermission.actions

/** The permission screen's allow button: ask the system for the notifications permission. */
object EnableNotifications : NotificationsPermissionAction
