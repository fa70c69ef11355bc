package ro.cyvivan.app.modules.common.settings.view.ui

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityNotificationCenterBinding
import ro.cyvivan.app.components.auth.Role
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.components.helpers.filters.ResumeFilterHelper
import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.modules.common.settings.adapter.SavedSearchAdapter
import ro.cyvivan.app.modules.common.settings.adapter.SavedSearchesAdapter
import ro.cyvivan.app.modules.common.settings.adapter.UserNotificationAdapter
import ro.cyvivan.app.modules.common.settings.helper.SavedSearchTitleFormatter
import ro.cyvivan.app.modules.common.settings.viewmodel.SettingsViewModel

/**
 * Settings: the notification centre, opened from the account settings menu. It lists the
 * notification settings (GET v1/user-disabled-notification/list; the last one in its own row) and
 * the user's alerts: job-search alerts for a candidate (GET v1/user/job-search-alerts), resume-search
 * alerts for a company (GET v1/resume-search-alerts). A setting opens EditNotificationSettingActivity,
 * an alert's edit button EditSavedSearchActivity or EditSavedResumeSearchActivity, its search button
 * closes the centre asking for that search (OnResultDeliveredHandler); each editor's RESULT_OK
 * reloads its list (NotificationCenterResultCallback). The disable-all button asks first and sends
 * POST v1/user-disabled-notification/disable-all (NotificationCenterProvider kind 0). Results reach
 * the views through NotificationCenterHandler kinds 1 to 4.
 */
@Suppress("UNCHECKED_CAST")
class NotificationCenterActivity : BaseActivity() {
    val viewModel: SettingsViewModel by ViewModelLazy(
        SettingsViewModel::class,
        NotificationCenterStoreProvider(this, 0) as () -> ViewModelStore,
        NotificationCenterFactoryProvider(this) as () -> ViewModelProvider.Factory,
        NotificationCenterStoreProvider(this, 1) as () -> CreationExtras
    )

    lateinit var binding: ActivityNotificationCenterBinding

    var notificationSettingsAdapter: UserNotificationAdapter? = null
    internal var jobSearchAlertsAdapter: SavedSearchesAdapter? = null
    var resumeSearchAlertsAdapter: SavedSearchAdapter? = null

    val editSavedSearchLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), NotificationCenterResultCallback(this, 0))
    val editSavedResumeSearchLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), NotificationCenterResultCallback(this, 1))
    val editNotificationSettingLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), NotificationCenterResultCallback(this, 2))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.account_notifications_title)
        notificationSettingsAdapter = UserNotificationAdapter().apply {
            itemClickListener = NotificationCenterHandler(this@NotificationCenterActivity, 0)
        }
        binding.rvNotificationSettings.layoutManager = LinearLayoutManager(this)
        binding.rvNotificationSettings.adapter = notificationSettingsAdapter
        binding.rvSavedSearches.layoutManager = LinearLayoutManager(this)
        observe(viewModel.settingsResult, 1)
        if (authManager.hasRole(Role.CANDIDATE)) {
            jobSearchAlertsAdapter = SavedSearchesAdapter(
                NotificationCenterProvider(this, 1)() as SavedSearchTitleFormatter,
                NotificationCenterProvider(this, 3)() as CandidateJobFilterHelper,
            ).apply { itemLongClickListener = OnResultDeliveredHandler(this@NotificationCenterActivity, 0) }
            binding.rvSavedSearches.adapter = jobSearchAlertsAdapter
            observe(viewModel.searchesResult, 2)
        } else {
            resumeSearchAlertsAdapter = SavedSearchAdapter(NotificationCenterProvider(this, 2)() as ResumeFilterHelper)
                .apply { itemLongClickListener = OnResultDeliveredHandler(this@NotificationCenterActivity, 1) }
            binding.rvSavedSearches.adapter = resumeSearchAlertsAdapter
            observe(viewModel.resumeSearchesResult, 3)
        }
        observe(viewModel.actionResult, 4)
        binding.disableAll.setSafeOnClickListener(NotificationCenterHandler(this, 5))
        viewModel.loadNotificationSettings()
    }

    private fun observe(liveData: androidx.lifecycle.LiveData<Any?>, kind: Int) {
        val handler = NotificationCenterHandler(this, kind)
        liveData.observe(this, Observer<Any?> { handler(it) })
    }

    /** The request state: the lists are dimmed and the button disabled while a request runs. */
    fun showProgress(show: Boolean) {
        binding.root.alpha = if (show) 0.5f else 1f
        binding.disableAll.isEnabled = !show
    }
}
