/*
 * Field-less cancel action exposed as one shared INSTANCE, where equality is identity.
 */
package ro.cyvivan.app.modules.common.settings.actions.deactivateAccount;

public final class DeactivateAccountCancel implements DeactivateAccountAction {
    public static final DeactivateAccountCancel INSTANCE = new DeactivateAccountCancel();
}
