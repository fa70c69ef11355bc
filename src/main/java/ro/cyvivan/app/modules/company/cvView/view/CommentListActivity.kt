package ro.cyvivan.app.modules.company.cvView.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityAboutSalaryEstimateBinding
import ro.cyvivan.app.modules.BaseNavActivity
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
        lifecycleScope.launch(block = CommentListStateCollector(this, 0))
        lifecycleScope.launch(block = CommentListStateCollector(this, 1))
        viewModel.loadCv()
    }
}
