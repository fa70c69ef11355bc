package ro.cyvivan.app.modules.common.settings.actions.main

/** The settings menu's choices, as ActionDispatcher case 5 reads them. */
enum class SettingsActions : MainSettingsAction {
    changeEmail, changePassword, notificationCenter, consentMode, termsAndConditions, dataPrivacy,
    personalInformation, deactivateAccount, signOut
}
