package ro.cyvivan.app.modules.candidate.cvView.view

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.databinding.RecentApplicationsBinding
import ro.cyvivan.app.modules.candidate.cvView.adapter.AppliedJobAdapter
import ro.cyvivan.app.modules.candidate.cvView.viewmodel.OwnCvProfileViewState
import ro.cyvivan.app.modules.candidate.cvView.viewmodel.OwnCvViewModel
import ro.cyvivan.app.modules.common.cvView.viewmodel.CvViewViewModel

class OwnCvViewActivity : CvViewInjectingActivity(0) {

    /**
     * Created on first access, so getViewModel and initViews share one instance.
     */
    private val ownCvViewModel: OwnCvViewModel by lazy {
        ViewModelProvider(this)[OwnCvViewModel::class.java]
    }
    /**
     * The base class gets this same ViewModel, so it and this screen share one state.
     */
    override fun getViewModel(): CvViewViewModel = ownCvViewModel

    lateinit var lastApplicationListAdapter: AppliedJobAdapter

    override fun initViews() {
        super.initViews()
        lastApplicationListAdapter = AppliedJobAdapter()
        // The content binding must be a RecentApplicationsBinding; any other layout makes this
        // cast throw.
        val cvViewRecentApplicationsTab: RecyclerView =
            (binding.content as RecentApplicationsBinding).applicationsList
        cvViewRecentApplicationsTab.adapter = lastApplicationListAdapter

        ownCvViewModel.apply {
            viewModelScope.launch(Dispatchers.IO) {
                // collect() with no action only runs the flow; its results reach the screen
                // through state.
                getCvViewProfile().collect()
            }
        }

        lifecycleScope.launch {
            ownCvViewModel.state
                .flowWithLifecycle(lifecycle = lifecycle)
                .collect {
                    when (it) {
                        is OwnCvProfileViewState.Success -> {
                            // A null profile or null applications adds an empty list.
                            lastApplicationListAdapter.addAll(
                                it.detailedOpenapiProfile
                                    ?.applications
                                    ?.toList()
                                    ?: listOf()
                            )
                        }
                        else -> Unit
                    }
                }
        }
    }
}
