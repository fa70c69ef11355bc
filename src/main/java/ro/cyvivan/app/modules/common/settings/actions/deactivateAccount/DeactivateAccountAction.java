/*
 * Empty marker interface implemented by DeactivateAccountCancel, DeactivateAccountConfirm and
 * UpdateDeletionFlag.
 */
package ro.cyvivan.app.modules.common.settings.actions.deactivateAccount;

public interface DeactivateAccountAction {
}
