/*
 * Empty marker interface with no members, giving main settings actions a common type.
 */
package ro.cyvivan.app.modules.common.settings.actions.main;

public interface MainSettingsAction {
}
