package ro.cyvivan.app.modules.common.settings.view.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.helpers.PermissionsHelper
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.TalentListActivity
import ro.cyvivan.app.modules.common.notificationsPermission.activity.ActionDispatcher
import ro.cyvivan.app.modules.common.settings.compose.screen.AccountSettingsContent
import ro.cyvivan.app.modules.common.compose.BaseScreen

/**
 * Settings: the account menu (change email or password, notifications, personal data, privacy,
 * consent, terms, deactivation, sign-out). Each row's action goes to ActionDispatcher case 5, which
 * opens the matching screen; change email, change password and the notification centre start
 * through the launchers below. Without the notifications permission a snackbar offers it.
 */
class AccountSettingsActivity : BaseNavActivity() {
    @JvmField
    val firstResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    @JvmField
    val secondResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /** The notification centre's answer: an alert's search button saved its filters, whose list opens. */
    @JvmField
    val thirdResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.data?.getBooleanExtra("job_filters", false) == true) navigateToActivity(FreshJobsActivity::class.java, finish = false)
        // The talent list takes saved filters as it does from a talent-search link.
        if (it.data?.getBooleanExtra("cv_filters", false) == true) startActivity(Intent(this, TalentListActivity::class.java).putExtra("fromDeepLink", true))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            BaseScreen(true, false, getString(R.string.account_settings_title), AccountSettingsCallback(this, 0)) {
                AccountSettingsContent(ActionDispatcher(this, 5)).invoke(currentComposer, 0)
            }
            // Without the notifications permission the menu offers it in a snackbar.
            if (PermissionsHelper.notificationsPermissionNotGranted(this)) {
                LaunchedEffect(Unit, block = PermissionSnackbarCoroutine(this))
            }
        }
    }
}
