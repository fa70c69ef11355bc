/*
 * Field-less action with one shared INSTANCE; equals is not overridden, so matching goes by
 * identity.
 */
package ro.cyvivan.app.modules.common.settings.actions.changeEmail;

public final class ChangeEmailSubmit implements ChangeEmailAction {
    public static final ChangeEmailSubmit INSTANCE = new ChangeEmailSubmit();
}
