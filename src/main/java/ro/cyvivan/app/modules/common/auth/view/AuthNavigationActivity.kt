/*
 * Decides which screen the app opens after startup or sign-in, then hands over to it. onCreate
 * clears the saved candidate job, company job and resume filters and lets DeepLinkHelper try
 * first. If the helper does not take over, navigateToNextScreen runs. It reads one-shot values
 * saved in AppStorage and DataStoreManager, deleting them as it reads, plus the launching intent's
 * extras. From these it picks a target activity, copies the non-empty values onto a new intent,
 * starts that intent in a fresh task and finishes.
 */
package ro.cyvivan.app.modules.common.auth.view

import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobAudioInterviewActivity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import ro.cyvivan.androidapp.databinding.ActivityAuthNavigationBinding
import ro.cyvivan.app.components.helpers.DeepLinkHelper
import ro.cyvivan.app.components.helpers.RedirectHelper
import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.components.helpers.filters.CompanyJobFilterHelper
import ro.cyvivan.app.components.helpers.filters.ResumeFilterHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.components.theme.ThemeUtils
import ro.cyvivan.app.modules.candidate.aiInterview.ui.AiInterviewActivity
import ro.cyvivan.app.modules.candidate.jobDetail.view.CandidateJobDetailActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.app.modules.common.bia.view.BiaChatActivity
import ro.cyvivan.app.modules.common.messageList.view.ConversationListActivity
import ro.cyvivan.app.modules.common.messageList.view.MessageListActivity
import ro.cyvivan.app.modules.company.cvView.view.EmployerCvViewActivity
import ro.cyvivan.app.modules.company.profile.view.ViewEmployerProfileActivity
import ro.cyvivan.components.eventmanager.EventBus
import timber.log.Timber

class AuthNavigationActivity : AuthNavigationBaseActivity() {
    /**
     * Read first when onCreate clears the filters; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataStoreManager: DataStoreManager

    private val eventBus by lazy { EventBus }

    companion object {
        /**
         * Stands for "no conversation id", so a stored id of 0 is never forwarded.
         */
        private const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (ThemeUtils.isDarkModeEnabled(this)) {
            ThemeUtils.clearLightStatusBar(this)
        } else {
            ThemeUtils.setLightStatusBar(this)
        }

        val binding = ActivityAuthNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs on every creation, before any routing, so the next screen always starts with empty
        // filters.
        CandidateJobFilterHelper(dataStoreManager).clearFilters()
        CompanyJobFilterHelper(dataStoreManager).clearFilters()
        ResumeFilterHelper(dataStoreManager).clearFilters()

        // A true result ends onCreate here, and navigation then happens only if the helper calls
        // the lambda it was given.
        if (DeepLinkHelper.redirect(this) { navigateToNextScreen() }) {
            return
        }

        navigateToNextScreen()
    }

    private fun navigateToNextScreen() {
        val nextUrlConversationId = AppStorage.getInt("NEXT_URL_CONVERSATION_ID", DEFAULT_FLAG)
        // Each saved value is deleted right after it is read, so a later launch does not route to
        // the same target again.
        AppStorage.remove("NEXT_URL_CONVERSATION_ID")

        var nextUrlUserSlug = dataStoreManager.getString("NEXT_URL_USER_SLUG") ?: ""
        dataStoreManager.remove("NEXT_URL_USER_SLUG")

        var userAction = intent.getStringExtra("user_action") ?: ""
        // An intent extra replaces the saved user slug, even when the extra's value is null; in
        // that case the slug becomes "".
        if (intent.hasExtra("user_slug")) {
            nextUrlUserSlug = intent.getStringExtra("user_slug") ?: ""
        }

        var nextUrlJobSlug = dataStoreManager.getString("NEXT_URL_JOB_SLUG") ?: ""
        dataStoreManager.remove("NEXT_URL_JOB_SLUG")

        var nextUrlSlug = intent.getStringExtra("slug") ?: ""
        // Here the saved value wins over the intent's "slug", the opposite of the user and job
        // slugs. It is deleted only when it is not blank.
        if (!dataStoreManager.getString("workplace_slug").isNullOrBlank()) {
            nextUrlSlug = dataStoreManager.getString("workplace_slug") ?: ""
            dataStoreManager.remove("workplace_slug")
        }
        val triggerAction = intent.getStringExtra("trigger_action") ?: ""

        var notifId = ""

        if (intent.hasExtra("job_slug")) {
            nextUrlJobSlug = intent.getStringExtra("job_slug") ?: ""
        }
        val bottomFabAction = intent.getStringExtra("bottom_fab_action") ?: ""
        val jobAction = intent.getStringExtra("job_action") ?: ""
        val placement = intent.getStringExtra("placement") ?: ""
        notifId = intent.getStringExtra("notif_id") ?: ""

        // Stored in AppStorage by DeepLinkHelper (a guest's messages or conversation link).
        val nextUrl = AppStorage.getString("NEXT_URL", "")
        AppStorage.remove("NEXT_URL")

        // The NEXT_URL keys decide first. Otherwise the first true branch below wins. For example,
        // a slug "x" together with job_slug and placement "job_detail" opens
        // ViewEmployerProfileActivity, yet the job extras are still forwarded.
        val targetActivityClass = when (nextUrl) {
            "reset_password" -> ResetPasswordActivity::class.java
            "messages" -> ConversationListActivity::class.java
            "conversation" -> MessageListActivity::class.java
            else -> when {
                nextUrlSlug.isNotEmpty() -> ViewEmployerProfileActivity::class.java
                // A job slug whose placement is neither "job_detail" nor "from_list" falls through
                // to the later branches.
                nextUrlJobSlug.isNotEmpty() && placement == "job_detail" -> CandidateJobDetailActivity::class.java
                nextUrlJobSlug.isNotEmpty() && placement == "from_list" -> FreshJobsActivity::class.java
                bottomFabAction == "start_video_interview" -> AiInterviewActivity::class.java
                bottomFabAction == "start_audio_interview" -> JobAudioInterviewActivity::class.java
                bottomFabAction == "start_text_interview" -> BiaChatActivity::class.java
                nextUrlUserSlug.isNotEmpty() -> EmployerCvViewActivity::class.java
                else -> RedirectHelper().getDefaultActivity()
            }
        }

        Timber.d(targetActivityClass.toString())
        val nextActivity = Intent(this, targetActivityClass)

        // CLEAR_TASK only takes effect together with NEW_TASK; it empties the existing task, so
        // Back from the target cannot return to earlier screens.
        nextActivity.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

        if (nextUrlConversationId != DEFAULT_FLAG) {
            nextActivity.putExtra("NEXT_URL_CONVERSATION_ID", nextUrlConversationId)
        }

        if (nextUrlUserSlug.isNotEmpty()) {
            nextActivity.putExtra("NEXT_URL_USER_SLUG", nextUrlUserSlug)
        }

        if (nextUrlJobSlug.isNotEmpty()) {
            nextActivity.putExtra("NEXT_URL_JOB_SLUG", nextUrlJobSlug)
            // The job slug is sent under two keys, along with the single_job flag.
            nextActivity.putExtra("single_job", true)
            nextActivity.putExtra("job_slug", nextUrlJobSlug)
        }

        if (nextUrlSlug.isNotEmpty()) {
            nextActivity.putExtra("slug", nextUrlSlug)
        }

        if (triggerAction.isNotEmpty()) {
            nextActivity.putExtra("trigger_action", triggerAction)
        }

        if (jobAction.isNotEmpty()) {
            nextActivity.putExtra("job_action", jobAction)
        }

        if (placement.isNotEmpty()) {
            nextActivity.putExtra("placement", placement)
        }

        if (notifId.isNotEmpty()) {
            nextActivity.putExtra("notif_id", notifId)
        }

        if (bottomFabAction.isNotEmpty()) {
            nextActivity.putExtra("bottom_fab_action", bottomFabAction)
            // Only the text interview also gets from_audio_interview set to true.
            if (bottomFabAction == "start_text_interview") {
                nextActivity.putExtra("from_audio_interview", true)
            }
        }

        // NEXT_URL_USER_SLUG is always sent when present, but user_slug is added only when the
        // incoming intent lacks NEXT_URL_USER_SLUG.
        if (nextUrlUserSlug.isNotEmpty() && !intent.hasExtra("NEXT_URL_USER_SLUG")) {
            nextActivity.putExtra("user_slug", nextUrlUserSlug)
        }

        if (userAction.isNotEmpty()) {
            nextActivity.putExtra("user_action", userAction)
        }

        // Forwarded whenever the key exists, even when its value is null.
        if (intent.hasExtra("purchase_action")) {
            nextActivity.putExtra("purchase_action", intent.getStringExtra("purchase_action"))
        }

        startActivity(nextActivity)
        finish()
    }
}
