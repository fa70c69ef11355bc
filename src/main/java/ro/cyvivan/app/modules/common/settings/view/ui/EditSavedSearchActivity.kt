package ro.cyvivan.app.modules.common.settings.view.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.databinding.EditNotificationSettingBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.modules.common.device.helper.LazyValueFactory
import ro.cyvivan.app.modules.common.settings.adapter.NotificationChannelAdapter
import ro.cyvivan.app.modules.common.settings.helper.SavedSearchTitleFormatter
import ro.cyvivan.app.modules.common.settings.viewmodel.IntFetchLambda
import ro.cyvivan.app.modules.common.settings.viewmodel.JobSearchAlertViewModel

/**
 * Settings: one job-search alert ("saved_job_search", its id), opened from the notification
 * centre. Its switch, channels and frequency (GET v1/job-search-alert/{id}, POST .../toggle/{id},
 * .../recency/{id}/{recency}) and its delete button (DELETE v1/job-search-alert/{id}) go through
 * EditSavedSearchCallback: kind 0 a tapped channel, 1 the view model's result, 2 the delete click,
 * 3 the delete result. The result is RESULT_OK, so the centre reloads its alerts.
 */
@Suppress("UNCHECKED_CAST")
class EditSavedSearchActivity : BaseActivity() {
    val viewModel: JobSearchAlertViewModel by ViewModelLazy(
        JobSearchAlertViewModel::class,
        ActivityStoreProvider(this, 0) as () -> ViewModelStore,
        EditSavedSearchFactoryProvider(this) as () -> ViewModelProvider.Factory,
        ActivityStoreProvider(this, 1) as () -> CreationExtras
    )

    lateinit var binding: EditNotificationSettingBinding

    var channelAdapter: NotificationChannelAdapter? = null

    var alertId: Int = 0

    val searchFormatter: SavedSearchTitleFormatter by lazy(LazyValueFactory(this, 11) as () -> SavedSearchTitleFormatter)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditNotificationSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setResult(RESULT_OK)
        alertId = intent.getIntExtra("saved_job_search", 0)
        // The delete button, details and frequency show once the alert is loaded.
        listOf(binding.iconView, binding.buttonView, binding.stripeView, binding.actionView).forEach { it.visibility = View.GONE }
        channelAdapter = NotificationChannelAdapter().apply { itemClickListener = EditSavedSearchCallback(this@EditSavedSearchActivity, 0) }
        (binding.nameView as RecyclerView).apply {
            layoutManager = LinearLayoutManager(this@EditSavedSearchActivity)
            adapter = channelAdapter
        }
        binding.iconView.setSafeOnClickListener(EditSavedSearchCallback(this, 2))
        val loaded = EditSavedSearchCallback(this, 1)
        viewModel.result.observe(this, Observer<Any?> { loaded(it as Any) })
        val deleted = EditSavedSearchCallback(this, 3)
        viewModel.actionResult.observe(this, Observer<Any?> { deleted(it as Any) })
        viewModel.viewModelScope.launch(block = IntFetchLambda(viewModel, alertId, null, 1))
    }

    /** The request state: the screen's controls are disabled while a request runs. */
    fun showLoading(show: Boolean) {
        binding.root.alpha = if (show) 0.5f else 1f
        binding.nameView.isEnabled = !show
        binding.toggleView.isEnabled = !show
    }

    /** A deleted alert closes the screen. */
    fun onAlertDeleted() = finishWithResult()
}
