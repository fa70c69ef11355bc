/*
 * Shows every recruiting domain as a chip in a flexbox list and hands the chosen ones to the view
 * model when the apply button is tapped. The list is fed only through the view model's
 * domainLiveData, which an observer registered in onCreate watches. A coroutine tied to the
 * activity's lifecycle fills that LiveData once from the server. Before it does, each domain is
 * marked selected when its id is among the view model's saved domains.
 */
package ro.cyvivan.app.modules.candidate.jobList.filters.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.flexbox.FlexboxLayoutManager
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.FilterListBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.ui.view.cv.SpacesItemDecoration
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.jobList.filters.viewModel.DomainViewModel
import ro.cyvivan.app.modules.common.filters.adapter.FilterChipAdapter
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * The domain filter that FilterActionHandler opens from the filter hub: every recruiting domain
 * as a chip, the saved ones selected. Applying saves the selection and returns RESULT_OK.
 */
class DomainFilterActivity : BaseNavActivity() {

    override fun isBottomNavEnabled(): Boolean = false

    override fun getToolbarMode(): Int = R.layout.toolbar
    private lateinit var binding: FilterListBinding

    val viewModel: DomainViewModel by viewModels()

    lateinit var domainListAdapter: FilterChipAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FilterListBinding.inflateGeneralFilter(layoutInflater)
        setContentView(binding.root)
        setTitle(getString(R.string.cv_job_domain))

        domainListAdapter = FilterChipAdapter().apply {
            // The listener reads domainListAdapter only when a chip is tapped, after the
            // assignment has finished, so the lateinit field is set by then; it redraws just the
            // tapped position.
            setListener { position, _ -> domainListAdapter.notifyItemChanged(position) }
        }
        binding.filterList.apply {
            adapter = domainListAdapter
            layoutManager = FlexboxLayoutManager(this@DomainFilterActivity)
            // Two density-independent pixels rounded to whole pixels, for example 2 * 3.0 + 0.5 =
            // 6.5, giving 6 px on a 3.0 density screen.
            addItemDecoration(SpacesItemDecoration((2 * resources.displayMetrics.density + 0.5f).toInt()))
            setHasFixedSize(false)
        }

        viewModel.domainLiveData.observe(this, DomainFilterCallback(this, 0))

        // All employment types, with the saved ones selected.
        lifecycleScope.launch {
            // Ids are collected before the request and null ids are dropped, so a domain whose id
            // is null never matches and stays unselected.
            val saved = viewModel.domain.mapNotNull { it.id }.toSet()
            // A thrown exception or a null body both give null here, and then the LiveData keeps
            // its previous value, so the list does not change.
            val all = runCatching { JobsApiClient.instance.getApi().getRecruitingDomains().body() }.getOrNull()
            if (all != null) {
                all.forEach { it.selected = it.id in saved }
                viewModel.domainLiveData.value = all
            }
        }

        binding.fabFilter.setSafeOnClickListener {
            // Keeps only GeneralData items with selected set, in list order; with none chosen an
            // empty ArrayList is stored rather than null.
            viewModel.selectedDomains =
                domainListAdapter.getList().filterIsInstance<GeneralData>().filterTo(ArrayList()) { it.selected }
            DomainFilterCallback(this, 1).invoke(null)
        }
    }
}
