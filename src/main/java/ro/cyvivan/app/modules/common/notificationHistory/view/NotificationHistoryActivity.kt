/*
 * Shows the notification history from NotificationHistoryViewModel in a list. The first load
 * starts when onCreate reads loadNotifications.value. NotificationHistoryLoader posts a loading
 * marker, then the whole list or an error, to notificationsResult, and that drives the adapter and
 * the dimming. Delete-all asks for confirmation first, then runs the loader with kind 1. A tapped
 * notification reaches dispatch, and resultState is watched only for errors.
 */
package ro.cyvivan.app.modules.common.notificationHistory.view

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityNotificationHistoryBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.toast
import ro.cyvivan.app.entity.openapi.NotificationRead
import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.ViewModelCoroutine
import ro.cyvivan.app.modules.common.device.helper.LazyValueFactory
import ro.cyvivan.app.modules.common.notificationHistory.adapter.NotificationHistoryAdapter
import ro.cyvivan.app.modules.common.notificationHistory.viewmodel.NotificationHistoryLoader
import ro.cyvivan.app.modules.common.notificationHistory.viewmodel.NotificationHistoryViewModel
import ro.cyvivan.app.modules.common.util.DialogUtils
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * The user's notification history (GET v1/notifications), loaded through LazyValueFactory case 4.
 * A tapped notification (CvItemViewHolder kind 7 calls dispatch) is deleted
 * (DELETE v1/notifications/{id}/delete, ViewModelCoroutine kind 25); the delete-all button empties
 * the history (DELETE v1/notifications/delete-all).
 */
@Suppress("UNCHECKED_CAST")
class NotificationHistoryActivity : BaseActivity() {
    val viewModel: NotificationHistoryViewModel by ViewModelLazy(
        NotificationHistoryViewModel::class,
        NotificationHistoryStoreProvider(this, 0) as () -> ViewModelStore,
        NotificationHistoryFactoryProvider(this) as () -> ViewModelProvider.Factory,
        NotificationHistoryStoreProvider(this, 1) as () -> CreationExtras
    )

    lateinit var binding: ActivityNotificationHistoryBinding

    val adapter = NotificationHistoryAdapter()

    /**
     * lazy runs the factory only on the first read of value, so reading it again does not start
     * another load.
     */
    private val loadNotifications = lazy(LazyValueFactory(this, 4))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.account_notifications_title)
        binding.rvNotifications.layoutManager = LinearLayoutManager(this)
        binding.rvNotifications.adapter = adapter
        viewModel.notificationsResult.observe(this, Observer<Any?> { result ->
            showProgress(result is EmptyApiResult)
            when (result) {
                is ApiMessageResult -> adapter.submitList(result.data as List<NotificationRead>?)
                is ApiErrorResult -> toast(result.error?.firstErrorMessage)
            }
        })
        viewModel.resultState.observe(this, Observer<Any?> { result ->
            if (result is ApiErrorResult) toast(result.error?.firstErrorMessage)
        })
        // The delete runs only after the user answers yes in the dialog.
        binding.deleteAll.setSafeOnClickListener {
            DialogUtils.showYesNoDialog(this, getString(R.string.are_you_sure)) {
                // Kind 1 is deletion, since the loader treats any kind other than 0 that way. It
                // runs on the view model's scope, so it is not cancelled with the activity.
                // Dispatchers.IO keeps the request off the main thread, and its results come back
                // through postValue.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = NotificationHistoryLoader(viewModel, null, 1))
            }
        }
        // Reading the value here starts the first load, through LazyValueFactory case 4.
        loadNotifications.value
    }

    /** A tapped notification (the row hands it here): deleted, the one action on a single notification. */
    fun dispatch(notification: NotificationRead) {
        // No dispatcher is given, so the coroutine runs on viewModelScope's default dispatcher.
        viewModel.viewModelScope.launch(block = ViewModelCoroutine(viewModel, notification, null, 25))
    }

    /** The request state: the list is dimmed while a request runs. */
    fun showProgress(show: Boolean) {
        // The list is dimmed to half opacity and delete-all is disabled while a request runs, so a
        // second delete-all cannot start meanwhile.
        binding.rvNotifications.alpha = if (show) 0.5f else 1f
        binding.deleteAll.isEnabled = !show
    }
}
