/*
 * Shows domains as a flexbox list of selectable items with an exclusive-domain switch, and on
 * finish saves the selection if it differs from the stored one. The view model fetches domains on
 * the IO dispatcher. Its domains LiveData feeds copies into the adapter, taps go back through
 * selectDomain, and selectedDomains pushes selection state to the adapter and sets domainChanged.
 * finishWithResult compares the selected items with the saved JSON, writes new JSON plus a
 * timestamp when they differ, and returns both change flags.
 */
package ro.cyvivan.app.modules.common.liveInterview.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.flexbox.FlexboxLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityBulkApplySimilarJobsBinding
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.components.ui.view.cv.SpacesItemDecoration
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.modules.common.filters.adapter.DomainListAdapter
import ro.cyvivan.app.modules.common.liveInterview.helper.LiveInterviewDomainHelper
import ro.cyvivan.app.modules.common.liveInterview.viewModel.SelectDomainViewModel

class SelectDomainActivity : BaseActivity() {

    lateinit var binding: ActivityBulkApplySimilarJobsBinding
    private val viewModel: SelectDomainViewModel by viewModels()

    private lateinit var domainListAdapter : DomainListAdapter


    override fun finishWithResult() {
        // If domains has no value yet, the cast gives null and the selection is an empty list.
        val data = viewModel.domains.value as ArrayList<GeneralData>?
        val selectedDomains: List<GeneralData> = data?.filter { it.selected } ?: arrayListOf()
        val prevSelectedDomains = LiveInterviewDomainHelper.parseDomains(LiveInterviewDomainHelper.getSavedDomainsJson() ?: "")
        // This is Kotlin list equality: element by element, in order, using GeneralData.equals.
        // The same domains in a different order count as a change.
        if(selectedDomains != prevSelectedDomains) {
            AppStorage.set("PREF_LIVE_DOMAIN", LiveInterviewDomainHelper.objectMapper.writeValueAsString(selectedDomains))
            // The timestamp is in epoch milliseconds, stored next to the JSON. domainChanged is
            // forced true so the result reports this save even if no selection event set it.
            AppStorage.set("PREF_LIVE_DOMAIN_CREATED_AT", System.currentTimeMillis())
            viewModel.domainChanged = true
        }
        val intentResult = Intent().apply {
            putExtra("domain_changed", viewModel.domainChanged)
            putExtra("exclusive_domain_changed", viewModel.exclusiveDomainChanged)
        }
        setResult(RESULT_OK, intentResult)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the layout by hand; a missing view aborts with its resource name.
        val view = layoutInflater.inflate(R.layout.activity_select_domain, null, false)
        val cbExclusiveDomain = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.cb_exclusive_domain)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cb_exclusive_domain))
        val rvDomainList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_domain_list)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_domain_list))
        binding = ActivityBulkApplySimilarJobsBinding(view as ConstraintLayout, cbExclusiveDomain, rvDomainList, 3)
        setContentView(binding.rootLayout as ConstraintLayout)

        setTitle(getString(R.string.cv_select_domain_text))
        with(binding.rvDomainList as RecyclerView) {
            layoutManager = FlexboxLayoutManager(this@SelectDomainActivity)
            // 2dp converted to pixels
            val spacing = (2 * this@SelectDomainActivity.resources.displayMetrics.density + 0.5f).toInt()
            // The spacing formula rounds to the nearest pixel instead of truncating. On density
            // 2.75 it gives 5.5 + 0.5 = 6 px.
            addItemDecoration(SpacesItemDecoration(spacing))
            // Clears any fling listener, so flings use RecyclerView's default scrolling. Fixed
            // size is off because the list changes with its content.
            onFlingListener = null
            setHasFixedSize(false)
        }


        val adapter = DomainListAdapter()
        // Taps only go to the view model; the adapter's selection state comes back through the
        // selectedDomains observer.
        adapter.listener = {
            viewModel.selectDomain(it)
        }
        domainListAdapter = adapter
        (binding.rvDomainList as RecyclerView).adapter = domainListAdapter

        // Each emission replaces the adapter data with it.copy() of every item rather than the
        // view-model instances.
        viewModel.domains.observe(this) { data ->
            domainListAdapter.submitData(data.map { it.copy() })
        }

        val domainViewModel = viewModel
        // The fetch runs in the view model's scope on the IO dispatcher, and results arrive
        // through the domains observer above.
        domainViewModel.viewModelScope.launch(Dispatchers.IO) {
            domainViewModel.fetchDomains()
        }

        viewModel.selectedDomains.observe(this) { data ->
            domainListAdapter.submitValue(data)
            // Every emission marks a change, even one that repeats the current selection.
            viewModel.domainChanged = true
        }

        (binding.cbExclusiveDomain as SwitchCompat).setOnCheckedChangeListener { _, isChecked ->
            viewModel.setExclusiveChangeData(isChecked)
            // This stores the switch's current state, not whether it moved, so turning it on and
            // then off reports false.
            viewModel.exclusiveDomainChanged = isChecked
        }
    }



}
