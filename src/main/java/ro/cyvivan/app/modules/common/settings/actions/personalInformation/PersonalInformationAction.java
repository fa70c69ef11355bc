/*
 * Empty marker interface implemented by the five personal-information action classes shown.
 */
package ro.cyvivan.app.modules.common.settings.actions.personalInformation;

public interface PersonalInformationAction {
}
