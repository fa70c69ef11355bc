/*
 * Declares an empty interface with no members, usable only as a shared type.
 */
package ro.cyvivan.app.modules.common.notificationsPermission.actions;

public interface NotificationsPermissionAction {
}
