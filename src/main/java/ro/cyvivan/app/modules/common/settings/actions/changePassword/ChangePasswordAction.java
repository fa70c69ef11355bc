/*
 * Empty marker interface; ChangePasswordSubmit implements it so it can be typed as this action.
 */
package ro.cyvivan.app.modules.common.settings.actions.changePassword;

public interface ChangePasswordAction {
}
