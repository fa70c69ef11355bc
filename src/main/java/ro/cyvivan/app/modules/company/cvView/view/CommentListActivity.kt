package ro.cyvivan.app.modules.company.cvView.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityAboutSalaryEstimateBinding
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.deleteOperationComment
import ro.cyvivan.app.modules.company.cvView.adapter.CommentAdapter
import ro.cyvivan.app.modules.company.cvView.viewModel.CvLoadViewModel

/**
 * All the comments on a CV (written from its callers: EmployerCvViewClickHandler opens it with the
 * CV owner's slug from the CV's comment section; CommentListStateCollector and CommentListCollector
 * fill it). Its view model is the comment list's CvLoadViewModel: filterText the CV owner's slug,
 * searchQuery the request id.
 */
class CommentListActivity : BaseNavActivity() {
    override fun getToolbarMode() = R.layout.toolbar
    override fun isBottomNavEnabled() = false

    val viewModel: CvLoadViewModel by viewModels()

    /** The comments section (activity_comment_list, bound as ActivityAboutSalaryEstimateBinding variant 5). */
    lateinit var binding: ActivityAboutSalaryEstimateBinding

    val commentListAdapter = CommentAdapter()

    /** The comment editor; a changed comment reloads the list. */
    val commentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) changed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutSalaryEstimateBinding.bindComments(layoutInflater.inflate(R.layout.activity_comment_list, null, false))
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.cv_comments_all)
        viewModel.filterText = intent.getStringExtra("user_slug").orEmpty()
        viewModel.searchQuery = intent.getStringExtra("rid").orEmpty()
        (binding.info as RecyclerView).apply {
            layoutManager = LinearLayoutManager(this@CommentListActivity)
            adapter = commentListAdapter
        }
        // A comment's menu: edit it in the comment editor, or delete it (CommentListCollector 1 reloads).
        commentListAdapter.onItemAction = { comment, action ->
            if (action == 0) {
                commentLauncher.launch(Intent(this, AddCommentActivity::class.java)
                    .putExtra("rid", viewModel.searchQuery).putExtra("id", comment.id ?: 0).putExtra("body", comment.commentBody))
            } else {
                setResult(RESULT_OK)
                viewModel.viewModelScope.launch { viewModel.deleteOperationComment(comment.id ?: 0) }
            }
        }
        lifecycleScope.launch(block = CommentListStateCollector(this, 0))
        lifecycleScope.launch(block = CommentListStateCollector(this, 1))
        viewModel.loadCv()
    }

    /** The CV's comments changed here: the list reloads, and the CV reloads its own on return. */
    private fun changed() {
        setResult(RESULT_OK)
        viewModel.loadCv()
    }
}
