/*
 * Turns one callback shape, a function from Any? to Any?, into many screen-specific handlers. Each
 * ActionDispatcher is built with a target object and an index, and invoke casts both the target
 * and the incoming argument to the types that index expects before acting. Most branches forward a
 * UI action or API response to an activity or view model, start another activity, or repeat a
 * click on another view. Every branch returns Unit except index 10, which returns a list element.
 * A target or argument of the wrong type for its index throws ClassCastException at the cast, and
 * any index without its own branch falls to the SuggestedListActivity handler.
 */
package ro.cyvivan.app.modules.common.notificationsPermission.activity

import ro.cyvivan.app.modules.company.resumeList.presentation.ui.actions.ResumeListActions
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.SuggestedListActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.LikesListActivity
import ro.cyvivan.app.modules.common.settings.actions.changePassword.SetPasswordChangeResult
import ro.cyvivan.app.modules.common.settings.actions.deactivateAccount.DeactivateAccountAction
import ro.cyvivan.app.modules.common.settings.view.ui.DeactivateAccountActivity
import ro.cyvivan.app.modules.common.settings.actions.main.MainSettingsAction
import ro.cyvivan.app.modules.common.settings.actions.main.SettingsActions
import ro.cyvivan.app.modules.common.settings.view.ui.AccountSettingsActivity
import ro.cyvivan.app.modules.common.settings.view.ui.ChangeEmailActivity
import ro.cyvivan.app.modules.common.settings.view.ui.ChangePasswordActivity
import ro.cyvivan.app.modules.common.settings.view.ui.NotificationCenterActivity
import ro.cyvivan.app.modules.common.settings.viewmodel.ChangePasswordViewModel
import android.content.Intent
import ro.cyvivan.app.modules.common.notificationsPermission.actions.DismissNotifications
import ro.cyvivan.app.modules.common.notificationsPermission.actions.EnableNotifications
import ro.cyvivan.app.modules.common.notificationsPermission.actions.NotificationsPermissionAction
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.Role
import ro.cyvivan.app.modules.ServiceFactory
import ro.cyvivan.app.modules.common.util.DialogUtils
import android.os.Build
import androidx.compose.foundation.lazy.LazyListScope
import ro.cyvivan.app.components.helpers.PermissionsHelper
import ro.cyvivan.app.modules.common.settings.actions.personalInformation.LoadPersonalInformation
import ro.cyvivan.app.modules.common.settings.actions.personalInformation.PersonalInformationAction
import ro.cyvivan.app.modules.common.settings.compose.screen.SettingsItemContent
import ro.cyvivan.app.modules.common.settings.view.ui.ConsentModeActivity
import ro.cyvivan.app.modules.common.settings.view.ui.DataPrivacyActivity
import ro.cyvivan.app.modules.common.settings.view.ui.PersonalInformationActivity
import ro.cyvivan.app.modules.common.settings.view.ui.TermsAndConditionsActivity
import ro.cyvivan.app.modules.common.settings.viewmodel.CvViewModel
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import kotlinx.coroutines.flow.update
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.common.settings.actions.changeEmail.SetEmailChangeResult
import ro.cyvivan.app.modules.common.settings.viewmodel.ChangeEmailViewModel
import ro.cyvivan.app.modules.common.update.UpdateActivity
import ro.cyvivan.app.modules.company.restrictedAccess.RestrictedAccessCompanyActivity
import ro.cyvivan.components.eventmanager.EventBus
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.app.modules.common.phoneDialog.viewModel.PhoneDialogViewModel
import ro.cyvivan.app.modules.candidate.jobApplyWizard.adapter.viewholder.ChipViewHolder
import ro.cyvivan.app.modules.common.wallet.view.WalletActivity

// Shared callback: `index` selects which handler runs against `target`.
class ActionDispatcher(val target: Any, val index: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        when (index) {
            // The other indexes (settings, CV, job posting and company lists) wait in
            // src/pending (ActionDispatcher.kt there) until their screens compile.
            0 -> {
                // Index 0 serves the notifications permission screen; DismissNotifications goes
                // through the screen's own back handling.
                val a = target as NotificationsPermissionActivity
                val action = it as NotificationsPermissionAction
                when (action) {
                    DismissNotifications -> a.handleBackPress()
                    EnableNotifications -> {
                        try {
                            // The runtime notifications permission exists only from API 33
                            // (TIRAMISU) on, so on older devices EnableNotifications does nothing
                            // here; any exception from launching is caught and dropped, leaving
                            // the screen as it was.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                a.notificationsPermissionLauncher.launch(PermissionsHelper.notificationsPermission)
                            }
                        } catch (e: Exception) {}
                    }
                }
            }
            1 -> {
                val a = target as PhoneDialogViewModel
                val response = it as ApiResponse<Unit>
                // Index 1: postValue may be called off the main thread; LiveData delivers the
                // value on the main thread, and if several posts arrive before that, observers see
                // only the last one.
                a.stateLive.postValue(response)
            }
            2 -> {
                val a = target as SwitchCompat
                val view = it as View
                // Indexes 2 and 3 forward a click on the passed view to the target; callOnClick
                // runs only the target's OnClickListener, without the feedback or accessibility
                // event that performClick adds, and returns false if no listener is set.
                a.callOnClick()
            }
            3 -> {
                val a = target as LinearLayout
                val view = it as View
                a.callOnClick()
            }
            5 -> {
                val a = target as AccountSettingsActivity
                val action = it as MainSettingsAction
                action.let {
                    when (it) {
                        SettingsActions.changeEmail -> {
                            // Email change, password change and the notification center open
                            // through the screen's three result launchers, so the screen is called
                            // back when they close; the remaining entries use startActivity and
                            // get nothing back.
                            a.firstResultLauncher.launch(Intent(a, ChangeEmailActivity::class.java))
                        }
                        SettingsActions.changePassword -> {
                            a.secondResultLauncher.launch(Intent(a, ChangePasswordActivity::class.java))
                        }
                        SettingsActions.notificationCenter -> {
                            a.thirdResultLauncher.launch(Intent(a, NotificationCenterActivity::class.java))
                        }
                        SettingsActions.consentMode -> a.startActivity(Intent(a, ConsentModeActivity::class.java))
                        SettingsActions.termsAndConditions -> a.startActivity(Intent(a, TermsAndConditionsActivity::class.java))
                        SettingsActions.dataPrivacy -> a.startActivity(Intent(a, DataPrivacyActivity::class.java))
                        SettingsActions.personalInformation -> a.startActivity(Intent(a, PersonalInformationActivity::class.java))
                        SettingsActions.deactivateAccount -> a.startActivity(Intent(a, DeactivateAccountActivity::class.java))
                        SettingsActions.signOut -> {
                            // The sign-out event is chosen by role: a candidate posts
                            // candidate_sign_out, any other user the employer event. It is posted
                            // before the confirmation dialog is requested.
                            val authManager = a.authManager
                            if (authManager.hasRole(Role.CANDIDATE)) {
                                EventBus.post("candidate_sign_out")
                            } else {
                                EventBus.post("employer_sign_out")
                            }

                            // ServiceFactory(a, 0) is cast to a no-argument function and handed to
                            // the dialog as its callback; the cast throws ClassCastException if
                            // that object is not such a function.
                            DialogUtils.showYesNoDialog(a, a.getString(R.string.auth_sign_out_confirmation), ServiceFactory(a, 0) as () -> Unit)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            // Index 4 adds a single item to the lazy list, whose content is SettingsItemContent
            // built with the view model and 1. It sits after index 5, but the when matches by
            // value, so branch order has no effect.
            4 -> {
                val a = target as CvViewModel
                val scope = it as LazyListScope
                scope.item {
                    with(SettingsItemContent(a, 1)) { invoke() }
                }
            }
            6 -> {
                val a = target as DeactivateAccountActivity
                val action = it as DeactivateAccountAction
                // Index 6 passes deactivation actions unchanged to the view model read from the
                // screen's viewModel property.
                a.viewModel.value.dispatch(action)
            }
            7 -> {
                val a = target as PersonalInformationActivity
                val action = it as PersonalInformationAction
                action.let {
                    when (it) {
                        is LoadPersonalInformation -> {
                            // Below API 30 (R), LoadPersonalInformation requests the
                            // write-external-storage permission instead of being dispatched; from
                            // API 30 on, it is dispatched directly, like every other action.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                a.permissionLauncher.launch(PermissionsHelper.writeExternalStoragePermission)
                            } else {
                                a.viewModel.dispatch(action)
                            }
                        }
                        else -> {
                            a.viewModel.dispatch(action)
                        }
                    }
                }
            }
            8 -> {
                val a = target as ChangeEmailViewModel
                val response = it as ApiResponse<Unit>
                // Indexes 8 and 9 wrap the API response in the screen's result action: the email
                // model takes it through onIntent, the password model through dispatch.
                a.onIntent(SetEmailChangeResult(response))
            }
            9 -> {
                val a = target as ChangePasswordViewModel
                val response = it as ApiResponse<Unit>
                a.dispatch(SetPasswordChangeResult(response))
            }
            10 -> {
                val a = target as ResumeDataForList
                val item = it as ResumeDataForList
                // Index 10 maps one element and swaps in the target for the element that shares
                // its slug. For a list with slugs "x" and "y" and a target with slug "y", mapping
                // keeps the first element unchanged and puts the target in second place.
                return if (item.slug != a.slug) {
                    item
                } else {
                    a
                }
            }
            11 -> {
                val a = target as UpdateActivity
                val view = it as View
                // Index 11 posts the update event before the store is opened.
                EventBus.post("update_application_button")
                val appPackageName: String = a.getPackageName() // getPackageName() from Context or Activity object
                try {
                    // Asks the store app to show this package; if no activity can handle that URI,
                    // the ActivityNotFoundException leads to the same request with a web URL. An
                    // exception from the fallback request is not caught.
                    a.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")
                        )
                    )
                } catch (anfe: android.content.ActivityNotFoundException) {
                    a.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }

                // Runs after either launch, so the update screen closes once the store has been
                // opened.
                a.finish()
            }
            13 -> {
                val a = target as ChipViewHolder
                val view = it as View
                // Index 13 forwards the click to the chip inside the holder's binding.
                a.binding.chip.callOnClick()
            }
            27 -> {
                val a = target as RestrictedAccessCompanyActivity
                val view = it as View
                // Index 27 finishes the restricted screen after starting the wallet, so Back from
                // the wallet does not return to it.
                a.startActivity(Intent(a, WalletActivity::class.java))
                a.finish()
            }
            28 -> {
                val a = target as LikesListActivity
                val action = it as ResumeListActions
                // Index 28 and the default branch both call handleAction, on the likes list screen
                // and the suggested list screen respectively.
                a.handleAction(action)
            }
            else -> {
                // Every index without a branch above lands here, so its target must be a
                // SuggestedListActivity, or the cast throws.
                val a = target as SuggestedListActivity
                val action = it as ResumeListActions
                a.handleAction(action)
            }
        }
        // Reached by all branches except index 10, which returns early.
        return Unit
    }
}
