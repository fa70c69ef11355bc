/*
 * Collects one flow from the activity's job-detail view model, chosen by mode, and mirrors it in
 * the screen. For mode 2, each evaluation response drives the progress indicator. A message result
 * also posts an event-bus notification and stores the Evaluation in the job detail state. Error
 * statuses 452 and 453 open dialogs. Mode 3 and every other mode not handled earlier only mirror
 * isLoadingActions onto the progress indicator. collect suspends until the chosen flow completes.
 */
package ro.cyvivan.app.modules.candidate.jobDetail.view

import kotlinx.coroutines.flow.collectLatest
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.entity.openapi.Evaluation
import ro.cyvivan.app.modules.common.jobDetail.view.ProviderFunction
import ro.cyvivan.app.modules.common.util.DialogUtils
import ro.cyvivan.components.eventmanager.EventBus
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * Collects one of the activity's flows, picked by [mode]:
 * 0 = job list, 1 = BIA job list, 2 = evaluation result, 3 = job detail state.
 */
class CandidateJobDetailFlowCollector(
    private val mode: Int,
    private val activity: CandidateJobDetailActivity
) {

    suspend fun collect() {
        // Modes 0 and 1 fail at once with IllegalStateException, so callers must pass 2 or higher,
        // or a negative mode.
        when (mode) {
            // 0 and 1 (the pager's job list from the list or from Bia) wait in src/pending
            // (CandidateJobDetailFlowCollector.kt there): JobDetailView.initViews pages the list.
            0, 1 -> throw IllegalStateException("mode $mode is not in the build")
            2 -> {
                // collectLatest cancels handling of an older response when a newer one arrives.
                activity.getJobDetailViewModel().evaluationFlow.collectLatest { response ->
                    val loading = response is EmptyApiResult
                    // Progress shows only for EmptyApiResult, so any message or error result hides
                    // it again.
                    activity.showProgress(loading)
                    when (response) {
                        is ApiMessageResult -> {
                            EventBus.post("job_detail_bia_evaluate")
                            // Casts without checking, so data of another type throws
                            // ClassCastException out of collect.
                            val evaluation = response.data as Evaluation
                            with(activity.getJobDetailViewModel()) {
                                // If jobDetailActions is null, the safe-call copy stays null and
                                // the evaluation is dropped. Replacing the value lets collectors
                                // of jobDetailState, such as the mode 3 branch, see the new
                                // evaluation.
                                jobDetailState.value = jobDetailState.value.copy(
                                    jobDetailActions = jobDetailState.value.jobDetailActions?.copy(evaluation = evaluation)
                                )
                            }
                        }
                        is ApiErrorResult -> {
                            // Statuses other than 452 and 453 fall through with no dialog.
                            when (response.statusCode) {
                                452 -> {
                                    // The confirm button runs JobDetailAction(activity, 0), and
                                    // cancel runs ProviderFunction(6).
                                    DialogUtils.showYesNoDialogWithCancel(
                                        activity,
                                        activity.getString(R.string.global_evaluation_modal_452_title),
                                        activity.getString(R.string.global_evaluation_modal_452_description),
                                        activity.getString(R.string.global_evaluation_modal_452_button_title),
                                        activity.getString(R.string.cancel),
                                        { JobDetailAction(activity, 0)() },
                                        { ProviderFunction(6)() }
                                    )
                                }
                                453 -> {
                                    // Shows the payment-maintenance message with no title;
                                    // dismissing it runs ProviderFunction(7).
                                    DialogUtils.showOkDialog(
                                        activity,
                                        null,
                                        activity.getString(R.string.payment_service_maintenance),
                                        { ProviderFunction(7)() }
                                    )
                                }
                            }
                        }
                        else -> { }
                    }
                }
            }
            else -> {
                // Every state emission re-applies isLoadingActions to the progress indicator.
                activity.getJobDetailViewModel().jobDetailState.collectLatest { state ->
                    activity.showProgress(state.isLoadingActions)
                }
            }
        }
    }

}
