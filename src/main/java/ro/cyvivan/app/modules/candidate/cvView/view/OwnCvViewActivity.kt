/*
 * Extends the shared CV screen with the candidate's own data. initViews inflates a
 * recent-applications section into the content frame, attaches the applied-jobs and
 * interview-video adapters, and starts the view model's profile load on an IO coroutine. It then
 * collects the view model's state while the activity is at least started, turning each new
 * ApiMessageResult into applied-job rows and ignoring other results. The video list is filled in
 * onCvLoaded from viewModel.resumeData, and a tap rebuilds that same list to open the player at
 * the tapped position.
 */
package ro.cyvivan.app.modules.candidate.cvView.view

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.RecentApplicationsBinding
import ro.cyvivan.app.modules.candidate.cvView.adapter.AppliedJobAdapter
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.app.modules.candidate.cvView.viewmodel.OwnCvViewModel
import ro.cyvivan.app.modules.candidate.editCv.view.AiInterviewVideoListActivity
import ro.cyvivan.app.modules.company.cvView.adapter.InterviewVideoAdapter
import ro.cyvivan.app.modules.common.cvView.viewmodel.CvViewViewModel

/**
 * The candidate's own CV, opened from the CV editor ("user_slug", "own"): the CV as the base
 * screen shows it, its interview videos (a tap plays them in AiInterviewVideoListActivity), and
 * the jobs the candidate applied to.
 */
class OwnCvViewActivity : CvViewInjectingActivity(0) {

    /**
     * getViewModel returns this same instance, so the base screen's viewModel and ownCvViewModel
     * are one object.
     */
    private val ownCvViewModel: OwnCvViewModel by lazy {
        ViewModelProvider(this)[OwnCvViewModel::class.java]
    }
    override fun getViewModel(): CvViewViewModel = ownCvViewModel

    lateinit var lastApplicationListAdapter: AppliedJobAdapter
    val aiInterviewListAdapter = InterviewVideoAdapter()
    /**
     * The last result appended, compared by identity. flowWithLifecycle restarts collection
     * whenever the activity starts again, and the StateFlow replays its current value, so without
     * this check the same jobs would be added once per restart.
     */
    private var shownApplications: Any? = null

    override fun initViews() {
        super.initViews()
        lastApplicationListAdapter = AppliedJobAdapter()
        // The own CV's content under the CV: its recent applications.
        val recentApplications = layoutInflater.inflate(R.layout.cv_recent_applications, binding.contentFrame, false)
        binding.contentFrame.addView(recentApplications)
        binding.content = RecentApplicationsBinding.bind(recentApplications)
        val cvViewRecentApplicationsTab: RecyclerView =
            (binding.content as RecentApplicationsBinding).applicationsList
        cvViewRecentApplicationsTab.adapter = lastApplicationListAdapter
        binding.exploreSimilar.list.adapter = aiInterviewListAdapter
        // If the tapped video is not in the rebuilt list, indexOf gives -1 and coerceAtLeast turns
        // it into 0, so the player opens at the first video.
        aiInterviewListAdapter.itemClickListener = { video ->
            val videos = getInterviewVideos(viewModel.resumeData)
            startActivity(Intent(this, AiInterviewVideoListActivity::class.java)
                .putExtra("video_list", videos)
                .putExtra("user_slug", viewModel.userSlug)
                .putExtra("video_position", videos.indexOf(video).coerceAtLeast(0)))
        }

        ownCvViewModel.apply {
            // The flow is cold, so loading begins only with collect. It runs on IO in the view
            // model's scope, which stopping the activity does not cancel.
            viewModelScope.launch(Dispatchers.IO) {
                getCvViewProfile().collect()
            }
        }

        lifecycleScope.launch {
            ownCvViewModel.state
                .flowWithLifecycle(lifecycle = lifecycle)
                .collect {
                    when (it) {
                        is ApiMessageResult -> if (it !== shownApplications) {
                            shownApplications = it
                            // The applied jobs (CallbackDispatcher case 8); null data adds an empty list.
                            @Suppress("UNCHECKED_CAST")
                            lastApplicationListAdapter.addAll(
                                (it.data as List<JobData>?)
                                    ?.toList()
                                    ?: listOf()
                            )
                        }
                        else -> Unit
                    }
                }
        }
    }

    /** The CV shown: its interview videos, those of the job applications first. */
    override fun onCvLoaded() {
        aiInterviewListAdapter.submitList(getInterviewVideos(viewModel.resumeData))
    }
}
