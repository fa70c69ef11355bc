/*
 * Field-less action with one shared INSTANCE; without an equals override, matching goes by
 * identity.
 */
package ro.cyvivan.app.modules.common.settings.actions.changePassword;

public final class ChangePasswordSubmit implements ChangePasswordAction {
    public static final ChangePasswordSubmit INSTANCE = new ChangePasswordSubmit();
}
