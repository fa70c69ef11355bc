package ro.cyvivan.app.modules.company.cvActions.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.company.cvActions.entity.CvActionsData
import ro.cyvivan.app.modules.company.cvActions.viewModel.CvActionsViewModel
import ro.cyvivan.app.modules.company.cvView.dialog.CvOptionsDialog
import ro.cyvivan.app.modules.company.cvView.view.SendMessageActivity
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

/** What the contact options dialog reports: "unlock", "download", "call" or "message". */
typealias CvActionCallback = (String) -> Unit

/**
 * The actions on one candidate's CV, begun for a result with "cv_actions_data" (the action,
 * the job it is taken for, the candidate) and "R_ID" by the CV screen, the talent lists and the
 * employer profile. A locked CV asks its price first ("get_price"), then the contact options show
 * (CvOptionsDialog): unlocking the contact, the download, a call or a message each go through the
 * server's check-unlock, which takes the credits from the wallet. A status action ("status_N",
 * "shortlist", "shortlist_undo") changes the candidate's status for the job. The screen closes with
 * the CvActionsData (dataHasChanged once something was unlocked).
 */
class CvActionsActivity : BaseNavActivity() {
    val viewModel by ViewModelLazy(
        CvActionsViewModel::class,
        CvActionsViewModelStoreProvider(this, 0) as () -> androidx.lifecycle.ViewModelStore,
        CvActionsDefaultFactory(this),
        CvActionsViewModelStoreProvider(this, 1) as () -> androidx.lifecycle.viewmodel.CreationExtras,
    )

    /** The option chosen in the dialog, done once its unlock check answers. */
    private var pendingAction = ""

    override fun isBottomNavEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.cvActions = intent.getParcelableExtra("cv_actions_data") ?: CvActionsData()
        viewModel.cvSlug = intent.getStringExtra("R_ID") ?: ""
        viewModel.sendResult.observe(this) { onPrice(it) }
        viewModel.actionResult.observe(this) { onUnlocked(it as ApiResponse<*>) }
        viewModel.loading.observe(this) { showProgress(true) }
        viewModel.publishedEvent.observe(this) { done("unlock") }
        viewModel.archivedEvent.observe(this) { done("download") }
        viewModel.deletedEvent.observe(this) { done("message") }
        val action = viewModel.cvActions.action
        when {
            action == "get_price" -> viewModel.loadResumePrice()
            action == "contact_options" -> showOptions()
            action == "shortlist" -> viewModel.loadCvPage(21)
            action == "shortlist_undo" -> viewModel.loadCvPage(2)
            action.startsWith("status_") -> viewModel.loadCvPage(action.removePrefix("status_").toIntOrNull() ?: 0)
            else -> finishWithResult(Activity.RESULT_CANCELED)
        }
    }

    private fun onPrice(result: Any) {
        if (result is ApiErrorResult) {
            showGenericError()
            finishWithResult(Activity.RESULT_CANCELED)
        } else {
            showOptions()
        }
    }

    private fun showOptions() {
        val data = viewModel.cvActions
        val dialog = CvOptionsDialog(this, data.locked, data.price, data.fullPrice, ::onOption)
        dialog.setOnDismissListener(CvActionsDismissListener(dialog, this))
        dialog.show()
    }

    private fun onOption(option: String) {
        pendingAction = option
        when (option) {
            "unlock" -> viewModel.archiveCv()
            "download" -> viewModel.unarchiveCv()
            "message" -> viewModel.deleteCv()
            else -> viewModel.clearLock()
        }
    }

    /** The answer of a check-unlock (or of a status change): the CV is open to the company now. */
    private fun onUnlocked(result: ApiResponse<*>) {
        showProgress(result is EmptyApiResult)
        when (result) {
            is ApiMessageResult -> done(pendingAction.ifEmpty { viewModel.cvActions.action })
            is ApiErrorResult -> {
                showError(result)
                finishWithResult(Activity.RESULT_CANCELED)
            }
        }
    }

    private fun done(action: String) {
        val data = viewModel.cvActions
        data.action = action
        when (action) {
            "call" -> if (data.userPhone.isNotEmpty()) startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.userPhone)))
            "message" -> startActivity(Intent(this, SendMessageActivity::class.java).apply {
                putExtra("user_slug", data.userSlug)
                putExtra("job_slug", data.operationJob.jobSlug)
                putExtra("job_title", data.operationJob.title)
                putExtra("rid", viewModel.cvSlug)
            })
        }
        setResult(Activity.RESULT_OK, Intent().putExtra("cv_actions_data", data))
        finish()
    }

    private fun showError(result: ApiErrorResult) {
        val message = result.error?.getFirstErrorMessage()
        if (message.isNullOrEmpty()) showGenericError()
        else android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_LONG).show()
    }

    /** Closes without an action (the dialog dismissed) or after one. */
    fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }
}
