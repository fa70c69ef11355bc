package ro.cyvivan.app.modules.candidate.jobDetail.view

import kotlinx.coroutines.flow.collectLatest
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.entity.openapi.Evaluation
import ro.cyvivan.app.modules.common.bia.viewModel.BiaMessageViewModel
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

    /**
     * Mode values outside 0 to 2 fall through to the job detail state collector.
     */
    suspend fun collect() {
        when (mode) {
            0, 1 -> {
                // Mode 1 needs lazyHelper.value to be a BiaMessageViewModel; the cast throws
                // otherwise.
                val flow = if (mode == 0) activity.jobDataListViewModel.jobsFlow else (activity.lazyHelper.value as BiaMessageViewModel).jobList
                // collectLatest cancels handling of an older list as soon as a newer one arrives.
                flow.collectLatest { jobs ->
                    val slugs = jobs.map { it.slug ?: "" }
                    activity.pagerAdapter.submitSlugs(slugs)
                    // Repositioning happens only while the pager is still on page 0, so list
                    // updates don't pull back a user who has already swiped.
                    if (slugs.isNotEmpty() && activity.binding.viewPager.currentItem == 0) {
                        // A slug not found gives -1, coerced to the first page: slugs [a, b, c]
                        // with currentSlug "x" selects index 0.
                        val currentIndex = slugs.indexOf(activity.jobDetailViewModel.currentSlug).coerceAtLeast(0)
                        activity.binding.viewPager.setCurrentItem(currentIndex, false)
                        // Only the first load before any page selection runs here; afterwards the
                        // page listener drives loading.
                        if (!activity.pageSelected) {
                            slugs.getOrNull(currentIndex)?.let { slug ->
                                activity.jobDetailViewModel.currentSlug = slug
                                activity.jobDetailViewModel.loadJob()
                                activity.pageSelected = true
                            }
                        }
                    }
                }
            }
            2 -> {
                activity.jobDetailViewModel.evaluationFlow.collectLatest { response ->
                    val loading = response is EmptyApiResult
                    // Only EmptyApiResult counts as loading; every other result ends it.
                    activity.setLoading(loading)
                    when (response) {
                        is ApiMessageResult<*> -> {
                            EventBus.post("job_detail_bia_evaluate")
                            val evaluation = response.data as Evaluation
                            with(activity.jobDetailViewModel) {
                                // The whole state value is replaced so the flow emits. A null
                                // jobDetailActions stays null and the evaluation is dropped.
                                screenStateFlow.value = screenStateFlow.value.copy(
                                    jobDetailActions = screenStateFlow.value.jobDetailActions?.copy(evaluation = evaluation)
                                )
                            }
                        }
                        is ApiErrorResult -> {
                            // Status codes other than 452 and 453 show no dialog.
                            when (response.statusCode) {
                                452 -> {
                                    DialogUtils.showYesNoDialogWithCancel(
                                        activity,
                                        activity.getString(R.string.global_evaluation_modal_452_title),
                                        activity.getString(R.string.global_evaluation_modal_452_description),
                                        activity.getString(R.string.global_evaluation_modal_452_button_title),
                                        activity.getString(R.string.cancel),
                                        JobDetailAction(activity, 0),
                                        ProviderFunction(6)
                                    )
                                }
                                453 -> {
                                    DialogUtils.showOkDialog(
                                        activity,
                                        null,
                                        activity.getString(R.string.payment_service_maintenance),
                                        ProviderFunction(7)
                                    )
                                }
                            }
                        }
                        else -> { }
                    }
                }
            }
            else -> {
                activity.jobDetailViewModel.jobDetailStateFlow.collectLatest { state ->
                    activity.setLoading(state.isLoadingActions)
                }
            }
        }
    }

}
