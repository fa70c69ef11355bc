/*
 * Keeps the chat messages, job list and resume results that the assistant screen shows, with the
 * message list itself held in BiaDataStore. applyPendingJobAction works in two stages. It first
 * applies a job action recorded in JobListSource to the matching job by slug, publishes the
 * changed list and clears the pending action. It then copies the current job list into the stored
 * message whose id matches BiaDataStore.currentMessage, and clears that reference. Message updates
 * go through StateFlow.update and always replace the list instead of mutating it, so collectors
 * see a new value each time.
 */
package ro.cyvivan.app.modules.common.bia.viewModel

import androidx.lifecycle.ViewModel
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ro.cyvivan.app.components.event.trackingMicroservice.TrackEventAction
import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.components.util.date.DateUtil
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.openapi.BiaMessage
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.app.modules.candidate.jobList.dataSource.JobListSource
import ro.cyvivan.app.modules.common.bia.dataSource.BiaDataStore
import ro.cyvivan.components.network.api.JobsApiClient
import java.util.Objects

class BiaMessageViewModel(
    private val trackHelper: TrackHelper
) : ViewModel() {
    val objectMapper: ObjectMapper = jacksonObjectMapper()

    private val _jobDataFlow = MutableStateFlow<ArrayList<JobData>>(arrayListOf())
    val jobDataFlow = _jobDataFlow

    /** The candidates of the last resume search an answer brought. */
    val resumeDataFlow = MutableStateFlow<ArrayList<ResumeDataForList>>(arrayListOf())
    /**
     * This is the shared JobListSource list, so changes made to it by other screens show here too.
     */
    val jobs = JobListSource.jobList
    var biaEventId: String = ""

    /**
     * The suffix is set on the shared client object, so it stays in effect for later requests from
     * anywhere in the app, not only this view model.
     */
    init {
        // Requests made from here accept server-sent event streams.
        JobsApiClient.versionSuffix = ",text/event-stream"
    }

    val biaState = BiaDataStore.messagesFlow
    val sessionState = ModuleUtils.createEmptyUiState()

    /** The question typed so far, sent by the send button. */
    var pendingAction: String = ""

        /**
         * Appends to the end; duplicates are kept, since nothing checks ids.
         */
        fun addBiaMessage(message: BiaMessage) {
            BiaDataStore.messages.update { current -> current + message }
        }

        fun removeBiaMessage(index: Int) {
            // Out-of-range indexes are ignored; with three messages, index 3 or -1 changes
            // nothing.
            if (index >= 0 && index < BiaDataStore.messages.value.size) {
                BiaDataStore.messages.update { current ->
                    val mutableList = current.toMutableList()
                    mutableList.removeAt(index)
                    mutableList.toList()
                }
            }
        }

    fun trackJobCardChat(job: JobData, index: Int, actionType: TrackEventAction) {
        trackHelper.trackJobCardChatAction(job.slug.orEmpty(), index, actionType)
    }

    fun applyPendingJobAction() {
        org.hamcrest.TimberLog.d(BiaDataStore.emptyText)
        Objects.toString(BiaDataStore.currentMessage)
        org.hamcrest.TimberLog.d()
        // Both a slug and a non-blank action are needed; otherwise the job list is left as it is
        // and only the message step runs.
        if (JobListSource.jobSlug != null && JobListSource.jobAction.isNotBlank()) {
            val currentJobs = jobs.value
            val updatedJobs = currentJobs.map { job ->
                if (job.slug == JobListSource.jobSlug) {
                    // An unknown action leaves the job unchanged. Favoriting and undoing it both
                    // reset autoApply to false.
                    when (JobListSource.jobAction) {
                        "favorite" -> {
                            job.copy(
                                liked = true,
                                autoApply = false
                            )
                        }
                        "apply" -> {
                            job.copy(
                                appliedAt = DateUtil.getCurrentDate()
                            )
                        }
                        "undo_favorite" -> {
                            job.copy(
                                liked = false,
                                autoApply = false
                            )
                        }
                        else -> job
                    }
                } else {
                    job
                }
            }
            JobListSource.publishUniqueJobs(updatedJobs)
            // Clearing the slug and action makes the action apply only once.
            JobListSource.jobSlug = null
            JobListSource.jobAction = ""
        }
        // The jobs value is read again here, after the publish above, rather than reusing
        // updatedJobs.
        val jobList = jobs.value
        BiaDataStore.currentMessage?.let { message ->
            message.toString()
            org.hamcrest.TimberLog.d()
            BiaDataStore.messages.update { current ->
                val index = current.indexOfFirst { it.id == message.id }
                if (index != -1) {
                    val mutableList = current.toMutableList()
                    mutableList[index] =
                        mutableList[index].copy(jobList = jobList)
                    mutableList.toList()
                } else {
                    org.hamcrest.TimberLog.d()
                    current
                }
            }
            BiaDataStore.currentMessage = null
        }
    }

}
