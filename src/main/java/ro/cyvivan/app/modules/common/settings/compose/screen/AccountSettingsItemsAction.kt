/*
 * Gives the settings rows named handles for the SettingsActions constants. Each val is the enum
 * constant itself, so a row that sends ChangeEmailRequested and the dispatcher that matches
 * SettingsActions.changeEmail see the same value.
 */
package ro.cyvivan.app.modules.common.settings.compose.screen

import ro.cyvivan.app.modules.common.settings.actions.main.MainSettingsAction
import ro.cyvivan.app.modules.common.settings.actions.main.SettingsActions

// The settings rows send these names; ActionDispatcher case 5 reads them as SettingsActions.
typealias AccountSettingsItemsAction = MainSettingsAction

val ChangeEmailRequested = SettingsActions.changeEmail
val ChangePasswordRequested = SettingsActions.changePassword
val NotificationsSettingsRequested = SettingsActions.notificationCenter
val ConsentModeRequested = SettingsActions.consentMode
val TermsAndConditionsRequested = SettingsActions.termsAndConditions
val DataPrivacyRequested = SettingsActions.dataPrivacy
/**
 * This name differs from its constant, which is personalInformation.
 */
val DownloadPersonalInfoRequested = SettingsActions.personalInformation
val DeactivateAccountRequested = SettingsActions.deactivateAccount
val LogOutRequested = SettingsActions.signOut
