/*
 * Sends one callback argument to a handler picked by an integer id, so a single function class can
 * stand in for many screen, view-model and view-holder callbacks. The constructor fixes both the
 * receiver and the id. invoke casts the receiver and the argument to the types that id expects.
 * Depending on the id, it posts or replaces state, launches a coroutine, starts or finishes an
 * activity, or returns a value. Every branch returns Unit except id 10, which returns a JobData. A
 * receiver or argument of the wrong type for its id fails with ClassCastException, and an id with
 * no branch throws IllegalStateException.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.activity

import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobAudioInterviewActivity
import android.content.Intent
import android.content.res.ColorStateList
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.ViewModelCoroutine
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobTextInterviewActivity
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.actions.AudioInterviewAction
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.actions.OptionsBackAction
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.actions.TextInterviewAction
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.actions.WizardActionMarker
import ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel.ExperienceFormViewModel
import ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel.SpokenLanguagesViewModel
import ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel.StudyFormViewModel
import ro.cyvivan.app.modules.common.bia.adapter.viewholder.LoadMoreViewHolder
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.actions.BulkApplyAction
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.BulkApplyActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.JobListCoroutine
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Ref
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ImageTextBinding
import ro.cyvivan.app.components.extensions.fromHtml
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.entity.openapi.JobDetail
import ro.cyvivan.app.modules.candidate.jobDetail.adapter.viewholder.SalaryEstimateTextSetter
import ro.cyvivan.app.modules.candidate.jobDetail.view.SalaryEstimateActivity
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.app.modules.common.messageList.viewmodel.MessageListViewModel

import androidx.compose.ui.platform.SoftwareKeyboardController
import org.hamcrest.TimberLog
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.app.modules.candidate.jobList.filters.view.LanguageFilterActivity
import ro.cyvivan.app.modules.common.auth.oauth2connect.linkedin.LinkedInConnectActivity

/**
 * Shared single-argument callback: [functionId] selects which handler runs against [receiver].
 * Only ids 0-3 (the apply wizard), 8 (bulk apply), 22 (the chat's load-more card), 5 (the salary
 * estimate screen's results), 21 (the sign-in screen's easy apply answer), 27 (a conversation fetched for the conversation list), 9 (the job
 * list's location start), 10 (a job replaced in a list), 12 (the language filter's list), 20 (the
 * LinkedIn page closed) and 25 (the keyboard hidden) are written here; the other ids wait with the
 * rest of this file in src/pending (ActionDispatchFunction.kt there) until their screens compile.
 */
class ActionDispatchFunction(
    @JvmField val receiver: Any?,
    @JvmField val functionId: Int
) : (Any?) -> Any? {

    /**
     * Nothing ties the id to the receiver's type when the object is built. A mismatch only shows
     * up as a ClassCastException when the callback fires, so whoever creates an instance must pass
     * the receiver type that the id's branch casts to.
     */
    override fun invoke(argument: Any?): Any? {
        return when (functionId) {
            // Id 0 serves the interview options screen. Back is handed to the activity's companion
            // handler. Audio and text each open their interview activity for the same job slug and
            // then close this screen.
            0 -> {
                val activity = receiver as JobApplyInterviewOptionsActivity
                val action = argument as WizardActionMarker
                if (action is OptionsBackAction) {
                    JobApplyInterviewOptionsActivity.handleBackAction(activity)
                } else if (action is AudioInterviewAction) {
                    val intent = Intent(activity, JobAudioInterviewActivity::class.java)
                    // FLAG_ACTIVITY_FORWARD_RESULT passes this screen's pending result request on
                    // to the interview activity. Whatever started the options screen then receives
                    // the interview's result, even though the options screen finishes right after.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                    intent.putExtra("job_slug", activity.jobSlug)
                    activity.startActivity(intent)
                    // Finishing removes the options screen from the back stack, so going back from
                    // the interview skips it.
                    activity.finish()
                } else {
                    // Any WizardActionMarker other than back, audio or text throws instead of
                    // being ignored, so a new marker subtype needs its own branch here.
                    if (action !is TextInterviewAction) {
                        throw NoWhenBranchMatchedException()
                    }
                    val intent = Intent(activity, JobTextInterviewActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                    intent.putExtra("job_slug", activity.jobSlug)
                    activity.startActivity(intent)
                    activity.finish()
                }
                Unit
            }
            1 -> {
                val viewModel = receiver as StudyFormViewModel
                val list = argument as ArrayList<*>
                // The list becomes the second field of an ApiMessageResult, with the other fields
                // null. postValue lets this run on a background thread and delivers the value to
                // observers on the main thread.
                viewModel.studyResult.postValue(ApiMessageResult(null, list, null, null))
                Unit
            }
            2 -> {
                val viewModel = receiver as ExperienceFormViewModel
                // Forwards the response unchanged. postValue lets the call come from any thread.
                viewModel.noExperienceState.postValue(argument as ApiResponse<*>)
                Unit
            }
            3 -> {
                val viewModel = receiver as SpokenLanguagesViewModel
                val list = argument as List<*>
                // Runs the list through ViewModelCoroutine on Dispatchers.IO inside
                // viewModelScope, so the work is cancelled when the view model is cleared.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = ViewModelCoroutine(viewModel, list, null, 8) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            8 -> {
                val activity = receiver as BulkApplyActivity
                val action = argument as BulkApplyAction
                val viewModel = activity.viewModel
                // A fab click starts the apply coroutine for the current selection. Every other
                // action is cast to ClickJob, so an unexpected subtype throws ClassCastException.
                if (action is BulkApplyAction.ClickFab) {
                    viewModel.viewModelScope.launch(block = JobListCoroutine(viewModel, null, 0) as suspend CoroutineScope.() -> Unit)
                } else {
                    val job = (action as BulkApplyAction.ClickJob).job
                    // A job without a slug is toggled under the empty string, so all slug-less
                    // jobs share one selection entry.
                    val jobSlug = job.slug ?: ""
                    val selectedSlugs = viewModel.selectedJobSlugs
                    // The contains checks keep each slug at most once.
                    if (!selectedSlugs.contains(jobSlug)) {
                        selectedSlugs.add(jobSlug)
                    } else {
                        selectedSlugs.remove(jobSlug)
                    }
                    val uiState = viewModel.uiState
                    // Every row's selected flag is rebuilt from the set rather than flipping one
                    // row, which keeps the rows in step with selectedSlugs. For example, tapping
                    // "a" then "b" marks both rows and makes canApply true; tapping both again
                    // clears them and makes canApply false.
                    uiState.value = uiState.value.copy(
                        jobs = uiState.value.jobs.map { it.copy(selected = it.slug.orEmpty() in selectedSlugs) },
                        canApply = !viewModel.selectedJobSlugs.isEmpty()
                    )
                }
                Unit
            }
            22 -> {
                // The chat job list's load-more card.
                val holder = receiver as LoadMoreViewHolder
                // Delegates to the holder; the argument is ignored.
                holder.onLoadMoreClick()
                Unit
            }
            // Id 5 renders a salary estimate response. Loading shows the spinner. Success hides
            // the spinner and fills the salary, title, location and career level rows from the
            // JobDetail. Error hides the spinner and shows a toast.
            5 -> {
                val activity = receiver as SalaryEstimateActivity
                val response = argument as ApiResponse<*>
                // Response types other than loading (empty), success and error leave the screen
                // unchanged.
                if (response is EmptyApiResult) {
                    activity.showProgress(true)
                } else if (response is ApiMessageResult) {
                    activity.showProgress(false)
                    // A null job hides the spinner but leaves every row as it was.
                    val job = response.data as JobDetail?
                    if (job != null) {
                        val binding = activity.binding
                        (binding.salaryRange as TextView).text = job.salary ?: ""
                        val title = job.title
                        val titleRow = binding.jobTitle as ImageTextBinding
                        // A blank title, such as one of only spaces, hides the row just like a
                        // null title.
                        if (title != null && !title.isBlank()) {
                            titleRow.root.show()
                            val label = titleRow.aidBoxTitle as TextView
                            label.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.onSurfaceLight)))
                            label.text = job.title
                            (titleRow.aidBoxIcon as ImageView).setImageResource(R.drawable.ic_work_resized_16)
                        } else {
                            titleRow.root.hide()
                        }

                        // Full location list shown when the row is tapped
                        val allLocations = Ref.ObjectRef<String>()
                        // This box is handed to SalaryEstimateTextSetter below, so the setter
                        // reads whatever string is stored here. It stays empty for remote jobs,
                        // which never get the tap handler.
                        allLocations.element = ""
                        var hasMoreLocations = false
                        val shownLocations: String
                        val locationRow = binding.locations as ImageTextBinding
                        // Remote takes priority over both the location list and partial remote:
                        // only the bold remote label is shown.
                        if (job.remote == true) {
                            locationRow.root.show()
                            shownLocations = "<b>" + activity.getString(R.string.job_add_label_remote) + "</b>"
                        } else {
                            val shown = ArrayList<String>()
                            val all = ArrayList<String>()
                            val locations = job.locations
                            if (locations != null && !locations.isEmpty()) {
                                // The short label holds only the first location's name. When there
                                // are more, it adds the cv_action_more string in brackets in the
                                // primary colour. For example, locations [A, B, C] show "A" plus
                                // the coloured suffix, while the full list becomes "A, B, C".
                                val builder = StringBuilder()
                                builder.append(locations[0].name)
                                if (locations.size > 1) {
                                    builder.append("<font color=\"")
                                    builder.append(ContextCompat.getColor(activity, R.color.primary))
                                    builder.append("\"> (")
                                    builder.append(activity.getString(R.string.cv_action_more))
                                    builder.append(")</font>")
                                    hasMoreLocations = true
                                }
                                shown.add(builder.toString())
                                for (location in locations) {
                                    // A null name becomes an empty string, which still adds a
                                    // separator to the joined full list.
                                    all.add(location.name ?: "")
                                }
                            }
                            // Partial remote goes into both the short and the full list, so it
                            // shows even when the job has no locations.
                            if (job.partialRemote == true) {
                                val partialRemote = "<b>" + activity.getString(R.string.job_add_label_partial_remote) + "</b>"
                                shown.add(partialRemote)
                                all.add(partialRemote)
                            }
                            // For example, location [A] plus partial remote gives "A,
                            // <b>label</b>". No locations and no partial remote give an empty
                            // string, which hides the row below.
                            shownLocations = shown.joinToString(", ")
                            allLocations.element = all.joinToString(", ")
                        }
                        if (!shownLocations.isBlank()) {
                            val root = locationRow.root
                            val label = locationRow.aidBoxTitle as TextView
                            root.show()
                            label.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.onSurfaceLight)))
                            label.text = shownLocations.fromHtml()
                            (locationRow.aidBoxIcon as ImageView).setImageResource(R.drawable.baseline_location_resized_16)
                            // The tap handler is attached only when there is more than one
                            // location, which is exactly when the short label hides some names.
                            if (hasMoreLocations) {
                                // The setter gets the shared box rather than its current string,
                                // so it reads the full list at the moment of the tap.
                                val showAll = SalaryEstimateTextSetter(locationRow, allLocations, 1)
                                root.setSafeOnClickListener { showAll(it) }
                            }
                        } else {
                            locationRow.root.hide()
                        }

                        val careerLevels = job.careerLevels
                        val careerLevelRow = binding.careerLevels as ImageTextBinding
                        // Career levels with null names are skipped. A list made only of unnamed
                        // levels still shows the row, with empty text.
                        if (careerLevels != null && !careerLevels.isEmpty()) {
                            careerLevelRow.root.show()
                            val names = ArrayList<String>()
                            for (careerLevel in careerLevels) {
                                val name = careerLevel.name
                                if (name != null) {
                                    names.add(name)
                                }
                            }
                            val label = careerLevelRow.aidBoxTitle as TextView
                            label.text = names.joinToString(", ")
                            label.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.onSurfaceLight)))
                            (careerLevelRow.aidBoxIcon as ImageView).setImageResource(R.drawable.ic_work_resized_16)
                        } else {
                            careerLevelRow.root.hide()
                        }
                        (binding.info as TextView).text = activity.getString(R.string.salary_estimate_content).fromHtml()
                    }
                } else if (response is ApiErrorResult) {
                    activity.showProgress(false)
                    // Uses the error's first message when there is one, and otherwise the generic
                    // error string.
                    val message = response.error?.firstErrorMessage
                        ?: activity.getString(R.string.msg_something_wrong)
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            21 -> {
                // The sign-in screen's easy apply answer (AuthActivityCallback 10 shows it).
                val viewModel = receiver as ro.cyvivan.app.modules.common.auth.viewModel.LoginViewModel
                viewModel.passwordResetState.postValue(argument as ApiResponse<*>)
                Unit
            }
            27 -> {
                val viewModel = receiver as MessageListViewModel
                // Forwards the response unchanged to the list's observers.
                viewModel.selectedState.postValue(argument as ApiResponse<*>)
                Unit
            }
            9 -> {
                val activity = receiver as FreshJobsActivity
                TimberLog.d(arrayOfNulls<Any>(0))
                // Starts the activity's location provider; the argument is ignored.
                activity.locationProvider.start()
                Unit
            }
            10 -> {
                val job = receiver as JobData
                val currentJob = argument as JobData
                // Returns the receiver in place of an item with the same id, and the item itself
                // otherwise. Mapped over a list, a receiver with id 7 turns items [3, 7] into
                // [item 3, receiver].
                if (currentJob.id != job.id) currentJob else job
            }
            12 -> {
                val activity = receiver as LanguageFilterActivity
                // A null argument submits null, which empties the adapter's list.
                val languages = argument as ArrayList<GeneralData>?
                val adapter = activity.spokenLanguageListAdapter
                // Each item is copied so the adapter's diff compares fresh objects against the
                // ones it already holds. Without copies, an item changed in place would compare
                // equal to itself and might not be rebound.
                val copies = languages?.map { it.copy() }
                adapter.submitList(copies, null)
                Unit
            }
            20 -> {
                val activity = receiver as LinkedInConnectActivity
                // Closes the LinkedIn screen; the argument is ignored.
                activity.finish()
                Unit
            }
            25 -> {
                // A null controller means there is no keyboard to hide, so the call is skipped.
                val controller = receiver as SoftwareKeyboardController?
                controller?.hide()
                Unit
            }
            else -> throw IllegalStateException("id $functionId is not in the build")
        }
    }
}
