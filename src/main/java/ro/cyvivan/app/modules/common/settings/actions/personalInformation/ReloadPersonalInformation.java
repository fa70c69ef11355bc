/*
 * Field-less action exposed as one shared INSTANCE; without an equals override, matching relies on
 * identity.
 */
package ro.cyvivan.app.modules.common.settings.actions.personalInformation;

public final class ReloadPersonalInformation implements PersonalInformationAction {
    public static final ReloadPersonalInformation INSTANCE = new ReloadPersonalInformation();
}
