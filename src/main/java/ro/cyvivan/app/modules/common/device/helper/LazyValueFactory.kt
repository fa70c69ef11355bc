/*
 * Acts as a zero-argument function object whose invoke builds one value or performs one action,
 * chosen by an integer selector. It casts the untyped target to the type that selector expects.
 * Some selectors return a value, such as preferences, a data store manager, a helper, a view model
 * or a video count. Others navigate back, dismiss a dialog or start a load, and return Unit. A
 * target of the wrong type fails with ClassCastException at the cast.
 */
package ro.cyvivan.app.modules.common.device.helper

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.helpers.filters.ResumeFilterHelper
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.di.AppInjectable
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.AppComponent
import androidx.lifecycle.ViewModelProvider
import ro.cyvivan.app.modules.company.cvView.helper.CvViewHelper
import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.modules.common.auth.helper.AuthHelper
import ro.cyvivan.app.modules.common.wallet.view.WalletActivity
import ro.cyvivan.app.modules.common.bottomMenuDialogs.BottomMenuDialog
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
import ro.cyvivan.app.modules.company.billingInfo.view.BillingInfoDialog
import ro.cyvivan.components.network.api.ApiClient

/**
 * Produces lazily created values; [selector] picks which value is built from [target]. Only the
 * selectors whose targets are built are written here; the others (3, 5, 6, 15, 19) wait in
 * src/pending/java (same path) with their screens and dialogs.
 */
class LazyValueFactory(val target: Any, val selector: Int) : () -> Any? {
    /**
     * Nothing is cached here, so every call recreates the value or repeats the action.
     */
    override fun invoke(): Any? {
        // A selector matched by no branch, such as 21 or -1, skips the when and reaches the
        // ApiClient cast at the end.
        when (selector) {
            // Opens the same "DeviceUUIDPrefs" file and mode that DeviceUuidProvider uses, so both
            // see the same stored UUID.
            0 -> return (target as DeviceUuidProvider).context.getSharedPreferences("DeviceUUIDPrefs", Context.MODE_PRIVATE)
            1 -> {
                val applicationContext = (target as AppCompatActivity).applicationContext
                // Resolves the Hilt entry point from the application context rather than the
                // activity. It then casts it to AppComponent to reach dataStoreManagerProvider.
                return (EntryPointAccessors.fromApplication(applicationContext, AppInjectable::class.java) as AppComponent).dataStoreManagerProvider.get()
            }
            2 -> {
                val outerScope = target as BottomMenuDialog
                // Reading dataStoreManagerLazy.value forces the dialog's own lazy data store
                // manager to be built before AuthManager.init receives it.
                return AuthManager.init(outerScope.dataStoreManagerLazy.value as DataStoreManager)
            }
            4 -> {
                val viewModel = (target as NotificationHistoryActivity).viewModel
                // Runs NotificationHistoryLoader on the IO dispatcher inside viewModelScope, so
                // clearing the view model cancels the load.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = NotificationHistoryLoader(viewModel, null, 0))
                return Unit
            }
            7 -> {
                // Cases 7, 8, 9 and 12 all call navigateBack through the BaseActivity type. Only
                // the cast differs, so a wrong activity fails before anything navigates.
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
                // Builds a ResumeFilterHelper over the activity's dataStoreManager.
                return ResumeFilterHelper(activity.dataStoreManager)
            }
            11 -> {
                val applicationContext = (target as EditSavedSearchActivity).applicationContext
                // Passes the application context, not the activity itself, to the formatter.
                return SavedSearchTitleFormatter(applicationContext)
            }
            12 -> {
                val activity: BaseActivity = target as TermsAndConditionsActivity
                activity.navigateBack()
                return Unit
            }
            // Returns an Int count rather than Unit. For example, a resume whose videos list holds
            // 3 entries yields 3.
            13 -> return (target as ResumeDataForList).videos.size
            14 -> {
                val activity: BaseActivity = target as WalletActivity
                // Starts authentication with the activity's authManager and the argument 1.
                AuthHelper.startAuthentication(activity.authManager, 1)
                return Unit
            }
            // Uses a preferences file separate from the device UUID store.
            17 -> return (target as CvViewHelper).context.getSharedPreferences("ContactConfirmationPrefs", Context.MODE_PRIVATE)
            18 -> {
                val activity = target as EmployerCvViewActivity
                // ViewModelProvider creates CompanyCvViewModel on first request and returns the
                // same instance for this activity while it is retained.
                return ViewModelProvider(activity).get(CompanyCvViewModel::class.java)
            }
            16 -> {
                val dialog = target as BillingInfoDialog
                // onConfirmed runs before dismiss, so the callback executes while the dialog is
                // still showing.
                dialog.onConfirmed.invoke()
                dialog.dismiss()
                return Unit
            }
            20 -> {
                (target as LocationSearchActivity).onBackPressedDispatcher.onBackPressed()
                return Unit
            }
            // These selectors throw IllegalStateException naming the selector, instead of falling
            // through to the ApiClient cast.
            3, 5, 6, 14, 15, 19 -> throw IllegalStateException("selector $selector is not in the build")
        }
        // The API client's OkHttp client (built by ApiClient.createHttpClient)
        return (target as ApiClient).createHttpClient()
    }
}
