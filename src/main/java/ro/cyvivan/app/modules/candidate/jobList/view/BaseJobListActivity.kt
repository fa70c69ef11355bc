package ro.cyvivan.app.modules.candidate.jobList.view

import ro.cyvivan.app.modules.candidate.editCv.view.EditCvActivity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityJobDataListBinding
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.toast
import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.modules.candidate.jobDetail.view.CandidateJobDetailActivity
import ro.cyvivan.app.modules.candidate.jobList.adapter.JobDataListAdapter
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.app.modules.candidate.jobList.helper.JobActionHelper
import ro.cyvivan.app.modules.candidate.jobList.viewmodel.BaseJobListViewModel

/**
 * Base of the 7.13 candidate job lists: the list of its view model's jobs (a tap opens the job),
 * pull to refresh, the next page at the end, a header and the empty state with its search and
 * edit-CV actions. A screen names its view model and texts; one with no view model (the map)
 * draws its own content.
 */
abstract class BaseJobListActivity : BaseActivity() {
    lateinit var binding: ActivityJobDataListBinding

    open val showsToolbar: Boolean = true
    open val showsSearch: Boolean = false
    open val showsFilter: Boolean = false
    open val showsHeader: Boolean = true
    open val toolbarLayoutResId: Int get() = getToolbarLayoutRes()
    open val headerTextResId: Int get() = getNoHeaderRes()
    open val emptyLayoutIconResId: Int get() = emptyIconRes
    open val emptyLayoutTitleResId: Int get() = emptyTitleRes
    open val emptyLayoutMessageResId: Int get() = getEmptySubtitleRes()
    open val emptyLayoutActionTextResId: Int get() = getSearchMessageRes()
    open val emptyLayoutActionIconResId: Int get() = getSearchIconRes()
    open val emptyLayoutEditCVTextResId: Int get() = getEditMessageRes()
    open val emptyLayoutEditCVIconResId: Int get() = getEditIconRes()

    open fun getEmptySubtitleRes(): Int = 0
    open fun getSearchMessageRes(): Int = 0
    open fun getSearchIconRes(): Int = 0
    open fun getEditMessageRes(): Int = 0
    open fun getEditIconRes(): Int = 0
    open fun getNoHeaderRes(): Int = 0
    open fun isToolbarEnabled(): Boolean = showsToolbar

    /** The list's view model; null for a screen that draws its own content. */
    open fun provideViewModel(): BaseJobListViewModel? = null

    /** The map's close button. */
    open fun onCloseRequested() = finish()

    private val adapter by lazy { JobDataListAdapter(JobActionHelper(this), this is AppliedJobDataListActivity) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isToolbarEnabled()) supportActionBar?.hide()
        val viewModel = provideViewModel() ?: return
        binding = ActivityJobDataListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        adapter.itemClickListener = { job ->
            startActivity(Intent(this, CandidateJobDetailActivity::class.java).putExtra("job_slug", job.slug).putExtra("single_job", true))
        }
        binding.rvJobs.layoutManager = LinearLayoutManager(this)
        binding.rvJobs.adapter = adapter
        binding.rvJobs.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) viewModel.fetchNextPage()
            }
        })
        binding.swipeRefresh.isEnabled = isRefreshable()
        binding.swipeRefresh.setOnRefreshListener { viewModel.fetchJobs(initialFetch = false) }
        lifecycleScope.launch {
            combine(viewModel.jobs, viewModel.loading) { jobs, loading -> jobs to loading }.collect { (jobs, loading) ->
                setLoading(loading)
                if (!loading) binding.swipeRefresh.isRefreshing = false
                adapter.submitList(jobs)
                binding.emptyLayout.isVisible = jobs.isEmpty() && !loading && emptyLayoutTitleResId != 0
            }
        }
        lifecycleScope.launch {
            viewModel.error.collect { it?.let { toast(getString(R.string.msg_something_wrong)) } }
        }
    }

    /** Fills the header and the empty state; the screens hide what they don't use. */
    open fun setupViews() {
        hideWrappers()
        with(binding) {
            if (showsHeader && headerTextResId != 0) header.setText(headerTextResId) else header.hide()
            if (emptyLayoutIconResId != 0) emptyIcon.setImageResource(emptyLayoutIconResId)
            if (emptyLayoutTitleResId != 0) emptyTitle.setText(emptyLayoutTitleResId)
            if (emptyLayoutMessageResId != 0) emptyMessage.setText(emptyLayoutMessageResId)
            if (emptyLayoutActionTextResId != 0) emptyAction.setText(emptyLayoutActionTextResId) else emptyAction.hide()
            emptyAction.setCompoundDrawablesRelativeWithIntrinsicBounds(emptyLayoutActionIconResId, 0, 0, 0)
            emptyAction.setOnClickListener { openSearch() }
            if (emptyLayoutEditCVTextResId != 0) emptyEditCv.setText(emptyLayoutEditCVTextResId) else emptyEditCv.hide()
            emptyEditCv.setCompoundDrawablesRelativeWithIntrinsicBounds(emptyLayoutEditCVIconResId, 0, 0, 0)
            emptyEditCv.setOnClickListener {
                startActivity(Intent(this@BaseJobListActivity, EditCvActivity::class.java))
            }
            searchWrapper.setOnClickListener { openSearch() }
        }
    }

    /** Hides the logo and divider, which only the main job list shows. */
    open fun hideWrappers() {
        binding.bjLogo.hide()
        binding.divider.hide()
    }

    private fun openSearch() = startActivity(Intent(this, FreshJobsActivity::class.java))

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (showsSearch) menu.add(Menu.NONE, R.id.action_search, Menu.NONE, R.string.search)
            .setIcon(R.drawable.baseline_search_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            openSearch()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
