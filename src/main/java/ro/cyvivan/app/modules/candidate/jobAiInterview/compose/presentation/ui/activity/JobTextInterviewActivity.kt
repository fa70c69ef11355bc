/*
 * Hosts the written interview for one job, reading the job's slug from the launching intent in
 * onCreate and passing it to the video interview screen when that screen replaces this one. Header
 * actions are handled here, and every other action is forwarded to a SideEffectViewModel that is
 * created on first use. openJobAiInterview swaps this screen for the video interview, optionally
 * asking that screen to skip to its finish. On back, the activity either starts the default screen
 * from RedirectHelper when nothing lies beneath it, or reports RESULT_OK to its caller, and then
 * finishes.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.components.helpers.RedirectHelper
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.actions.InterviewActionTwo
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.actions.JobTextInterviewUiAction
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.viewModel.SideEffectViewModel
import ro.cyvivan.app.modules.candidate.jobAiInterview.ui.JobAiInterviewActivity

@NoMissingInfoCheck
class JobTextInterviewActivity : BaseNavActivity() {

    /**
     * Empty when the intent carries no job_slug; it is written only in onCreate.
     */
    var jobSlug: String = ""
        private set
    /**
     * The view model is created when value is first read, not when the activity is constructed;
     * the three producers built on this activity supply its store, factory and creation extras.
     */
    val viewModel: Lazy<SideEffectViewModel> = ViewModelLazy(
        SideEffectViewModel::class,
        TextInterviewStoreProvider(this, 0) as () -> ViewModelStore,
        TextInterviewViewModelFactoryProvider(this) as () -> ViewModelProvider.Factory,
        TextInterviewStoreProvider(this, 1) as () -> CreationExtras
    )

    /** The screen's actions: the header's buttons navigate, the rest go to the view model. */
    fun onAction(action: InterviewActionTwo) {
        when (action) {
            JobTextInterviewUiAction.GoToJobVideoInterviewScreen -> openJobAiInterview(false)
            JobTextInterviewUiAction.OnBackClicked -> handleBackPress()
            else -> viewModel.value.onAction(action)
        }
    }

    fun openJobAiInterview(skipToFinish: Boolean) {
        val openDetails = 
            Intent(
                this, 
                JobAiInterviewActivity::class.java
            )
        // FLAG_ACTIVITY_FORWARD_RESULT passes any result this activity's caller is waiting for on
        // to the opened screen, which answers in its place.
        openDetails.addFlags(
            Intent.FLAG_ACTIVITY_FORWARD_RESULT 
        )

        openDetails.putExtra(
            "job_slug", 
            jobSlug
        )

        // When skipToFinish is false, the extra is left out entirely rather than set to false.
        if (skipToFinish) {
            openDetails.putExtra(
                "skip_to_finish", 
                true
            )
        }

        startActivity(openDetails)
        // Finishing here means that pressing back on the opened screen does not return to this
        // one.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        jobSlug = intent.getStringExtra("job_slug")
            .orEmpty()

        setContent {
            ComposeContentLambda( this, 1 ).invoke()
        }
    }

    override fun handleBackPress() {
        // With no activity beneath this one, finishing alone would leave the task empty, so the
        // default screen is started first.
        if (isTaskRoot) {
            val intent = 
                RedirectHelper().getDefaultIntent(
                    this
                )

            startActivity(intent)
        } else {
            setResult(RESULT_OK)
        }

        finish()
    }
}
