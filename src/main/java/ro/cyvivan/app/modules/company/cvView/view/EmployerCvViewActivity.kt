package ro.cyvivan.app.modules.company.cvView.view

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.entity.company.Comment
import ro.cyvivan.app.modules.candidate.cvView.view.CvViewInjectingActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.deleteCommentFor
import ro.cyvivan.app.modules.common.device.helper.LazyValueFactory
import ro.cyvivan.app.modules.company.cvActions.entity.CvActionsData
import ro.cyvivan.app.modules.company.cvActions.view.CvActionsActivity
import ro.cyvivan.app.modules.company.cvView.adapter.CommentAdapter
import ro.cyvivan.app.modules.company.cvView.adapter.InterviewVideoAdapter
import ro.cyvivan.app.modules.company.cvView.viewModel.CompanyCvViewModel

/**
 * The employer's view of a candidate's CV, begun with the candidate's user_slug (and the
 * job_slug and R_ID of the list it came from) by the talent and applicant lists, the employer
 * profile's alumni and the deep links. The company's account status comes first (CvFetchContinuation
 * kind 1), then the CV (BaseCvViewActivity), the job it is seen for and the operations on it:
 * status, price, contact (CvViewObserver through CvFlowCollector), and the comments.
 */
class EmployerCvViewActivity : CvViewInjectingActivity(1) {
    @Suppress("UNCHECKED_CAST")
    private val companyViewModel by lazy(LazyValueFactory(this, 18) as () -> CompanyCvViewModel)

    override fun getViewModel(): CompanyCvViewModel = companyViewModel

    /** The intent's user_action has opened the CV actions once. */
    var isDataLoaded = false

    val commentListAdapter = CommentAdapter()
    val aiInterviewListAdapter = InterviewVideoAdapter()

    /** The CV actions on this CV (the base's cvActionsLauncher takes those on a similar profile). */
    lateinit var cvActionsLauncher: ActivityResultLauncher<Intent>
    lateinit var operationJobLauncher: ActivityResultLauncher<Intent>
    lateinit var commentListLauncher: ActivityResultLauncher<Intent>
    lateinit var commentLauncher: ActivityResultLauncher<Intent>

    override fun initViews() {
        super.initViews()
        operationJobLauncher = launcher(0)
        commentListLauncher = launcher(1)
        cvActionsLauncher = launcher(2)
        commentLauncher = launcher(3)
        binding.commentsBinding.list.adapter = commentListAdapter
        // A comment's menu: edit it in the comment editor, or delete it (the comments reload then).
        commentListAdapter.onItemAction = { comment, action ->
            if (action == 0) openEditComment(comment)
            else viewModel.viewModelScope.launch { viewModel.deleteCommentFor(comment.id ?: 0) }
        }
        // A similar profile's card opens that candidate's CV.
        similarUsersAdapter.onResumeClick = { startActivity(Intent(this, EmployerCvViewActivity::class.java).putExtra("user_slug", it.slug)) }
        binding.exploreSimilar.list.adapter = aiInterviewListAdapter
        aiInterviewListAdapter.itemClickListener = { EmployerCvViewClickHandler(this, 7).invoke(it) }
        binding.exploreSimilar.loadMore.setSafeOnClickListener { viewModel.itemsFlow.value = getInterviewVideos(viewModel.resume) }
        binding.commentsBinding.loadMoreComments.setSafeOnClickListener { EmployerCvViewClickHandler(this, 8).invoke(it) }
        binding.commentsBinding.addComment.setSafeOnClickListener { EmployerCvViewClickHandler(this, 9).invoke(it) }
        binding.evaluationSection.root.setSafeOnClickListener { EmployerCvViewClickHandler(this, 6).invoke(it) }
        for (mode in 0..5) lifecycleScope.launch { CvFlowCollector(this@EmployerCvViewActivity, mode).invoke(this) }
        viewModel.loadCompanyStatus()
    }

    private fun launcher(requestType: Int) =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EmployerCvViewResultHandler(this, requestType))

    /** Once the CV is shown: its first interview videos, the job it is seen for (then its operations), the comments and the similar profiles. */
    override fun onCvLoaded() {
        viewModel.itemsFlow.value = getInterviewVideos(viewModel.resume).take(3)
        viewModel.loadJob()
        viewModel.loadItems()
        viewModel.loadSimilarUsers()
    }

    /** A status change (3 hired, 4 rejected, 21 interview, 22 hired after an interview) goes through the CV actions. */
    fun openCvAction(status: Int) {
        cvActionsLauncher.launch(Intent(this, CvActionsActivity::class.java).apply {
            putExtra("cv_actions_data", CvActionsData("status_$status", viewModel.operationJob, viewModel.resume))
            putExtra("R_ID", viewModel.rId ?: "")
        })
    }

    /** The comment editor, for a new comment (null) or one to change. */
    fun openEditComment(comment: Comment?) {
        commentLauncher.launch(Intent(this, AddCommentActivity::class.java).apply {
            putExtra("rid", viewModel.rId ?: "")
            putExtra("userId", viewModel.resume.id ?: 0)
            putExtra("job_id", viewModel.operationJob.jobId ?: 0)
            if (comment != null) {
                putExtra("id", comment.id ?: 0)
                putExtra("body", comment.commentBody)
            }
        })
    }
}
