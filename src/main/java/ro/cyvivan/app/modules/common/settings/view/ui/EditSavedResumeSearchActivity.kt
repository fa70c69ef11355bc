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
import ro.cyvivan.app.components.helpers.filters.ResumeFilterHelper
import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.modules.common.device.helper.LazyValueFactory
import ro.cyvivan.app.modules.common.settings.adapter.NotificationChannelAdapter
import ro.cyvivan.app.modules.common.settings.viewmodel.ResumeSearchAlertViewModel
import ro.cyvivan.app.modules.common.settings.viewmodel.StringFetchLambda

/**
 * Settings: one resume-search alert of a company ("saved_resume_search", its id), opened from the
 * notification centre. Its switch, channels and frequency (GET v1/resume-search-alert/{id},
 * POST .../toggle/{id}, .../recency/{id}/{recency}) and its delete button (DELETE
 * v1/resume-search-alert/{id}) go through SavedResumeSearchResultHandler: kind 0 a tapped channel,
 * 1 the view model's result, 2 the delete click, 3 the delete result. The result is RESULT_OK, so
 * the centre reloads its alerts.
 */
@Suppress("UNCHECKED_CAST")
class EditSavedResumeSearchActivity : BaseActivity() {
    val viewModel: ResumeSearchAlertViewModel by ViewModelLazy(
        ResumeSearchAlertViewModel::class,
        EditSavedResumeSearchStoreProvider(this, 0) as () -> ViewModelStore,
        EditSavedResumeSearchFactoryProvider(this) as () -> ViewModelProvider.Factory,
        EditSavedResumeSearchStoreProvider(this, 1) as () -> CreationExtras
    )

    lateinit var binding: EditNotificationSettingBinding

    var adapter: NotificationChannelAdapter? = null

    var savedResumeSearchId: String = ""

    val lazyHelper: Lazy<ResumeFilterHelper> = lazy(LazyValueFactory(this, 10) as () -> ResumeFilterHelper)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditNotificationSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setResult(RESULT_OK)
        savedResumeSearchId = intent.getStringExtra("saved_resume_search").orEmpty()
        // The delete button, details and frequency show once the alert is loaded.
        listOf(binding.iconView, binding.buttonView, binding.stripeView, binding.actionView).forEach { it.visibility = View.GONE }
        adapter = NotificationChannelAdapter().apply { itemClickListener = SavedResumeSearchResultHandler(this@EditSavedResumeSearchActivity, 0) }
        (binding.nameView as RecyclerView).apply {
            layoutManager = LinearLayoutManager(this@EditSavedResumeSearchActivity)
            adapter = this@EditSavedResumeSearchActivity.adapter
        }
        binding.iconView.setSafeOnClickListener(SavedResumeSearchResultHandler(this, 2))
        val loaded = SavedResumeSearchResultHandler(this, 1)
        viewModel.result.observe(this, Observer<Any?> { loaded(it as Any) })
        val deleted = SavedResumeSearchResultHandler(this, 3)
        viewModel.actionResult.observe(this, Observer<Any?> { deleted(it as Any) })
        viewModel.viewModelScope.launch(block = StringFetchLambda(viewModel, savedResumeSearchId, null, 1))
    }

    /** The request state: the screen's controls are disabled while a request runs. */
    fun showProgress(show: Boolean) {
        binding.root.alpha = if (show) 0.5f else 1f
        binding.nameView.isEnabled = !show
        binding.toggleView.isEnabled = !show
    }
}
