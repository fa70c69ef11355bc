package ro.cyvivan.app.modules.common.settings.view.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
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
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.loadNotificationSettings
import ro.cyvivan.app.modules.common.settings.adapter.NotificationChannelAdapter
import ro.cyvivan.app.modules.common.settings.viewmodel.NotificationSettingsViewModel

/**
 * Settings: one notification type ("notification_setting", its id) with its master switch and the
 * switches of its channels (GET v1/user-disabled-notification/{type}, POST .../toggle/{type}).
 * A loaded or toggled setting reaches the views through NotificationSettingsResultHandler kind 1; a
 * tapped channel through kind 0. The result is RESULT_OK, so the notification centre reloads.
 */
@Suppress("UNCHECKED_CAST")
class EditNotificationSettingActivity : AppCompatActivity() {
    val viewModel: NotificationSettingsViewModel by ViewModelLazy(
        NotificationSettingsViewModel::class,
        EditNotificationSettingStoreProvider(this, 0) as () -> ViewModelStore,
        EditNotificationSettingFactoryProvider(this) as () -> ViewModelProvider.Factory,
        EditNotificationSettingStoreProvider(this, 1) as () -> CreationExtras
    )

    lateinit var binding: EditNotificationSettingBinding

    var adapter: NotificationChannelAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditNotificationSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setResult(RESULT_OK)
        adapter = NotificationChannelAdapter().apply { itemClickListener = NotificationSettingsResultHandler(this@EditNotificationSettingActivity, 0) }
        (binding.nameView as RecyclerView).apply {
            layoutManager = LinearLayoutManager(this@EditNotificationSettingActivity)
            adapter = this@EditNotificationSettingActivity.adapter
        }
        val loaded = NotificationSettingsResultHandler(this, 1)
        viewModel.settingsLiveData.observe(this, Observer<Any?> { loaded(it as Any) })
        viewModel.pageIndex = intent.getIntExtra("notification_setting", 0)
        viewModel.viewModelScope.launch { viewModel.loadNotificationSettings(viewModel.pageIndex) }
    }

    /** The request state: the channel list is disabled while a request runs. */
    fun showProgress(show: Boolean) {
        binding.nameView.isEnabled = !show
        binding.nameView.alpha = if (show) 0.5f else 1f
    }
}
