/*
 * Shows the suggested candidates for one job as a standalone BaseActivity with its own binding,
 * adapter, paging and error toasts. onCreate builds the adapter, whose button callback stores the
 * clicked position, button and resume data in the view model and then calls contact. The view
 * model's LiveData streams turn results into toasts or list refreshes, and refreshList resets
 * cvsLiveData to idle before reloading. handleMissingInfo later reads the button and resume data
 * stored by that callback, so the stored action can be repeated or replaced by a dialog.
 */
package ro.cyvivan.app.modules.company.talentAndApplicantList.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.CvListBinding
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.entity.openapi.MissingInfoObject
import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.modules.common.util.showAlertDialogWithPositiveAndNegativeButton
import ro.cyvivan.app.modules.company.talentAndApplicantList.adapter.ResumeDataListAdapter
import ro.cyvivan.app.modules.company.talentAndApplicantList.viewmodel.SuggestedListViewModel
import ro.cyvivan.app.modules.company.videoCall.view.VideoCallDialog
import ro.cyvivan.app.modules.company.videoCall.viewmodel.VideoCallViewModel
import ro.cyvivan.components.network.apiclient.ApiError
import ro.cyvivan.components.network.apiclient.Resource

@StabilityInferred(parameters = 0)
class SuggestedListActivity : BaseActivity() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CvListBinding

    lateinit var resumeDataListAdapter: ResumeDataListAdapter

    val viewModel: SuggestedListViewModel by viewModels()
    private val layoutRes = R.layout.toolbar
    private val videoCallViewModel: VideoCallViewModel by viewModels()

    /**
     * Activity-result launchers are registered as field initializers, before the activity starts,
     * as registerForActivityResult requires. This one refreshes the list only when the result is
     * RESULT_OK.
     */
    private val jobActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                refreshList()
            }
        }

    private val inviteActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Refreshes whatever the result code is, including a cancelled return.
            refreshList()
        }

    private val checkProfileActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                refreshList()
            }
        }

    /**
     * The result is ignored.
     */
    private val chatActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CvListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        title = getString(R.string.company_job_suggested_candidates_widget_title)

        resumeDataListAdapter = ResumeDataListAdapter().apply {
            // A plain row tap only records the position.
            onClickListener = { _, position ->
                viewModel.cvPosition = position
            }
            // Button, resume data and position are stored before contact is called, because
            // handleMissingInfo reads currentButton and currentResumeData afterwards. A null slug
            // is sent as an empty string.
            onButtonClickListener = { resumeData, button, position ->
                viewModel.cvPosition = position
                viewModel.currentButton = button
                viewModel.currentResumeData = resumeData
                viewModel.contact(button, resumeData.slug ?: "")
            }
        }

        binding.rvCvList.apply {
            adapter = resumeDataListAdapter
            onFlingListener = null
            layoutManager = LinearLayoutManager(this@SuggestedListActivity)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Load the next page once the end of the list is reached.
                    if (!recyclerView.canScrollVertically(1) &&
                        viewModel.currentPage < viewModel.totalPages
                    ) {
                        // With currentPage 2 and totalPages 3 a bottom-reached scroll loads more;
                        // at 3 of 3 it does nothing.
                        viewModel.loadMoreCvs()
                    }
                }
            })
        }

        binding.rvCvList.onFlingListener = null // Disable the snap behaviour.

        binding.searchWrapper.hide()
        binding.llAlertWrapper.hide()
        binding.rvCvListFilters.hide()

        viewModel.run {
            jobSlug = intent.getStringExtra("job_slug")
            // The request starts before the observers below are attached. LiveData delivers its
            // latest value when an observer becomes active, so the first result still reaches
            // cvsLiveData's observer.
            getSuggestedList()
            showContactDataLiveData.observe(this@SuggestedListActivity) { resource ->
                if (resource.error != null) {
                    showError(resource.error)
                } else {
                    refreshList()
                }
            }
            // This stream is observed as nullable, so a null emission is ignored; unlike the
            // others, a success does not refresh the list.
            showMarkAsReadLiveData.observe(this@SuggestedListActivity) { resource ->
                if (resource?.error != null) {
                    showError(resource.error)
                }
            }
            cvsLiveData.observe(this@SuggestedListActivity) { resource ->
                binding.swipeRefreshLayout.isRefreshing = false

                if (resource.error != null) {
                    showError(resource.error)
                } else {
                    // The IdleResource from refreshList also lands here, so its data, or an empty
                    // list when it has none, replaces the adapter items until the reloaded page
                    // arrives.
                    resumeDataListAdapter.items = resource.data?.data ?: mutableListOf()
                }
            }
            shortlistLiveData.observe(this@SuggestedListActivity) { resource ->
                if (resource.error != null) {
                    showError(resource.error)
                } else {
                    refreshList()
                }
            }
            acquiredCreditsMessage.observe(this@SuggestedListActivity) { message ->
                if (!message.isNullOrBlank()) {
                    Toast.makeText(this@SuggestedListActivity, message, Toast.LENGTH_SHORT).show()
                }
            }
            errorLiveData.observe(this@SuggestedListActivity) { error ->
                showError(error)
            }
        }

        binding.swipeRefreshLayout.setOnRefreshListener { refreshList() }

        // Writes the new invitation fields into an adapter item through updateItem's receiver
        // block; a null conversation leaves invitationId null.
        videoCallViewModel.newVideoCallConversation.observe(this) {
            resumeDataListAdapter.updateItem {
                invitationId = it?.invitationId
                invitationInitiatedByResume = true
                hasVideoCall = false
            }
        }
    }

    /**
     * The value is set synchronously, so observers see the idle state before refreshSuggestedList
     * produces new data.
     */
    fun refreshList() {
        viewModel.cvsLiveData.value = Resource.IdleResource()
        viewModel.refreshSuggestedList()
    }

    /**
     * Reuses the shared cv_search menu but hides search and filter reset, since this screen has
     * neither; returning true keeps the rest of the menu shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        menuInflater.inflate(R.menu.cv_search, menu)

        val searchMenuItem = menu.findItem(R.id.action_search)
        searchMenuItem?.isVisible = false

        val resetMenuItem = menu.findItem(R.id.action_reset_filters)
        resetMenuItem?.isVisible = false

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.itemId) {
            handleExit()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * A null error, or one whose first message is null or blank, shows the generic text. The else
     * branch is only reached when errorResponse is non-null with a non-blank message.
     */
    fun showError(errorResponse: ApiError?) {
        if (errorResponse?.getFirstErrorMessage().isNullOrBlank()) {
            Toast.makeText(
                this@SuggestedListActivity,
                getString(R.string.global_something_went_wrong), Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                this@SuggestedListActivity,
                errorResponse!!.getFirstErrorMessage(), Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun getLayoutRes(): Int {
        return layoutRes
    }

    override val showBackButton: Boolean = false

    /**
     * With no stored button, the base handling runs. For a "business" user whose missing fields do
     * not include "profile", the stored action is repeated; for example, currentButton "shortlist"
     * calls contact("shortlist", slug) again. Null fields, or fields containing "profile", show a
     * warning dialog instead. Non-business users with a stored button, and button values other
     * than the three listed, fall through with no action.
     */
    override fun handleMissingInfo(data: MissingInfoObject) {
        when {
            viewModel.currentButton == null -> super.handleMissingInfo(data)
            getUser().type == "business" -> {
                if (data.fields != null && !data.fields.contains("profile")) {
                    when (viewModel.currentButton) {
                        "contact" ->
                            VideoCallDialog(
                                context = this,
                                isOnline = viewModel.currentResumeData.online ?: false,
                                notifyButtonVisible = false,
                            ) {
                                viewModel.contact(
                                    "contact",
                                    viewModel.currentResumeData.slug ?: ""
                                )
                            }.show()

                        "shortlist" -> {
                            viewModel.contact(
                                "shortlist",
                                viewModel.currentResumeData.slug ?: ""
                            )
                        }

                        "message" -> viewModel.contact(
                            "message",
                            viewModel.currentResumeData.slug ?: ""
                        )
                    }
                } else {
                    showAlertDialogWithPositiveAndNegativeButton(
                        title = getString(R.string.warning),
                        message = getString(R.string.first_job_profile_needed_alert),
                        positiveButton = getString(R.string.account_consumption_billing_data),
                        negativeButton = getString(R.string.cancel),
                    ) {
                        // The trailing lambda given to the dialog helper reloads the list.
                        refreshList()
                    }
                }
            }
        }
    }
}
