/*
 * Empty marker interface; ChangeEmailSubmit implements it so it can be typed as a change-email
 * action.
 */
package ro.cyvivan.app.modules.common.settings.actions.changeEmail;

public interface ChangeEmailAction {
}
