package ro.cyvivan.app.modules.common.device.helper

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.helpers.filters.ResumeFilterHelper
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import ro.cyvivan.app.modules.company.cvView.helper.CvViewHelper
import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.modules.company.cvView.view.EmployerCvViewActivity
import ro.cyvivan.app.modules.company.cvView.viewModel.CompanyCvViewModel
import ro.cyvivan.app.modules.common.notificationHistory.view.NotificationHistoryActivity
import ro.cyvivan.app.modules.common.notificationHistory.viewmodel.NotificationHistoryLoader
import ro.cyvivan.app.modules.common.settings.helper.SavedSearchTitleFormatter
import ro.cyvivan.app.modules.common.settings.view.ui.ConsentModeActivity
import ro.cyvivan.app.modules.common.settings.view.ui.DataPrivacyActivity
import ro.cyvivan.app.modules.common.settings.view.ui.DeactivateAccountActivity
import ro.cyvivan.app.modules.common.settings.view.ui.EditSavedResumeSearchActivity
import ro.cyvivan.app.modules.common.settings.view.ui.EditSavedSearchActivity
import ro.cyvivan.app.modules.common.settings.view.ui.TermsAndConditionsActivity
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.activity.LocationSearchActivity

// Only the settings part's cases and case 20 (the back of the location search) are written here for now; the whole first-commit file waits in
// src/pending/java (same path) and replaces this one when it compiles.
class LazyValueFactory(val target: Any, val selector: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (selector) {
            4 -> {
                val viewModel = (target as NotificationHistoryActivity).viewModel
                // Runs on the IO dispatcher in viewModelScope, so the load is cancelled when the
                // ViewModel is cleared.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = NotificationHistoryLoader(viewModel, null, 0))
                // The load is still running when this returns.
                return Unit
            }
            7 -> {
                val activity: BaseActivity = target as ConsentModeActivity
                activity.navigateBack()
                return Unit
            }
            8 -> {
                val activity: BaseActivity = target as DataPrivacyActivity
                activity.navigateBack()
                return Unit
            }
            9 -> {
                val activity: BaseActivity = target as DeactivateAccountActivity
                activity.navigateBack()
                return Unit
            }
            10 -> {
                val activity: BaseActivity = target as EditSavedResumeSearchActivity
                return ResumeFilterHelper(activity.dataStoreManager)
            }
            11 -> {
                val applicationContext = (target as EditSavedSearchActivity).applicationContext
                return SavedSearchTitleFormatter(applicationContext)
            }
            12 -> {
                val activity: BaseActivity = target as TermsAndConditionsActivity
                activity.navigateBack()
                return Unit
            }
            17 -> return (target as CvViewHelper).context.getSharedPreferences("ContactConfirmationPrefs", Context.MODE_PRIVATE)
            18 -> {
                val activity = target as EmployerCvViewActivity
                // Scoped to the activity, so the same ViewModel instance comes back after
                // configuration changes.
                return ViewModelProvider(activity).get(CompanyCvViewModel::class.java)
            }
            20 -> {
                (target as LocationSearchActivity).onBackPressedDispatcher.onBackPressed()
                return Unit
            }
            else -> throw IllegalStateException("selector $selector is not in the build")
        }
    }
}
