/*
 * Applies a loaded result to list state according to kind. Kinds 0, 3 and any value outside 0 to 4
 * update a count, append only items whose slug is not already in the shared list, and mark the
 * view model's UI state successful. Kind 1 does the same for stories without the slug check. Kinds
 * 2 and 4 touch no state and return a computed value, while the others return Unit.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ro.cyvivan.app.entity.JobListResult
import ro.cyvivan.app.entity.company.CvFilter
import ro.cyvivan.app.entity.openapi.MyJobResult
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.entity.openapi.StoriesResult
import ro.cyvivan.app.entity.openapi.TalentApplicantListResumeData
import ro.cyvivan.app.modules.candidate.jobList.dataSource.JobListSource
import ro.cyvivan.app.modules.common.stories.data.source.StoriesStateHolder
import ro.cyvivan.app.modules.common.stories.presentation.viewModel.StoriesViewModel
import ro.cyvivan.app.modules.company.myJobs.data.source.MyJobsStateHolder
import ro.cyvivan.app.modules.company.myJobs.presentation.viewModel.MyJobsViewModel
import ro.cyvivan.app.modules.company.resumeList.presentation.viewModel.BaseResumeListViewModel

/**
 * Handles a loaded result for one of several list screens; [kind] selects the screen
 * and [viewModelHint] is the view model that receives the result.
 */
class JobListResultHandler(
    private val viewModelHint: ViewModel?,
    private val kind: Int,
) {
    /**
     * Defaults to kind 4 with no view model, which works because that branch never reads
     * viewModelHint.
     */
    constructor() : this(null, 4)

    @Suppress("UNCHECKED_CAST")
    suspend fun run(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val result = first as JobListResult
                val viewModel = viewModelHint as PagedJobListViewModel

                // While more pages remain, the count grows by this page's size, e.g. 20 already
                // counted plus 10 items gives 30, and on the last page the server total replaces
                // it.
                val count = if (viewModel.hasNextPage()) {
                    JobListSource.jobCountFlow.value + (result.items?.size ?: 0)
                } else {
                    result.total
                }

                viewModel.jobCount = count
                JobListSource.jobCount.value = count

                result.items?.let { items ->
                    val existingSlugs = JobListSource.jobList.value.map { job -> job.slug }.toSet()

                    // The slug set is built from the list before this page, so a page with b and c
                    // against a list holding a and b appends only c, while duplicates within one
                    // page are both kept.
                    val newElements = items.filter { item -> item.slug !in existingSlugs }

                    if (newElements.isNotEmpty()) {
                        JobListSource.jobList.value += newElements
                    } else {
                        org.hamcrest.TimberLog.w()
                    }
                }

                // Left unchanged when the result carries no searchId, so the previous id stays in
                // use.
                result.searchId?.let { searchId ->
                    viewModel.searchId = searchId
                }

                viewModel._uiState.update {
                    it.copy(
                        isLoading = false,
                        isError = false,
                        isSuccess = true,
                        totalJobs = viewModel.jobCount
                    )
                }
                return Unit
            }
            1 -> {
                val result = first as StoriesResult
                val viewModel = viewModelHint as StoriesViewModel

                val total = result.total
                viewModel.totalStories = total
                StoriesStateHolder.totalCount.value = total

                // Appended without any slug check, so receiving the same page twice repeats its
                // stories.
                result.items?.let { items ->
                    StoriesStateHolder.stories.value += items
                }

                viewModel._uiState.update {
                    it.copy(
                        isLoading = false,
                        isError = false,
                        isSuccess = true,
                        total = viewModel.totalStories
                    )
                }
                return Unit
            }
            2 -> {
                // Returns the given Int plus one, e.g. 3 gives 4.
                return (first as Int) + 1
            }
            3 -> {
                val result = first as MyJobResult
                val viewModel = viewModelHint as MyJobsViewModel

                // Unlike kind 0, the total always comes straight from the result, with no
                // next-page check.
                val total = result.total
                viewModel.totalJobs = total
                MyJobsStateHolder.totalCount.value = total

                result.items?.let { items ->
                    val existingSlugs = MyJobsStateHolder.jobs.value.map { job -> job.slug }.toSet()

                    val newElements = items.filter { item -> item.slug !in existingSlugs }

                    if (newElements.isNotEmpty()) {
                        MyJobsStateHolder.jobs.value += newElements
                    } else {
                        org.hamcrest.TimberLog.w()
                    }
                }

                viewModel._uiState.update {
                    it.copy(
                        isLoading = false,
                        isSuccess = true,
                        error = null,
                        total = viewModel.totalJobs
                    )
                }
                return Unit
            }
            4 -> {
                // Pairs the two arguments, checking only that the first is a List and not its
                // element type.
                return (first as List<*>) to (second as CvFilter)
            }
            else -> {
                // Reached by every kind other than 0 to 4, including negative values.
                val result = first as TalentApplicantListResumeData
                val viewModel = viewModelHint as BaseResumeListViewModel
                val dataSource = viewModel.dataSource

                // Same rule as kind 0, starting from the number held in d, with a null total
                // falling back to 0.
                val count = if (viewModel.hasNextPage()) {
                    ((dataSource.d as MutableStateFlow<*>).value as Number).toInt() + (result.items?.size ?: 0)
                } else {
                    result.total ?: 0
                }

                viewModel.totalResumes = count
                (dataSource.c as MutableStateFlow<Int>).value = count

                result.items?.let { items ->
                    val resumes = dataSource.a as MutableStateFlow<List<ResumeDataForList>>
                    val existingSlugs = resumes.value.map { resume -> resume.slug }.toSet()

                    val newElements = items.filter { item -> item.slug !in existingSlugs }

                    if (newElements.isNotEmpty()) {
                        resumes.value += newElements
                    } else {
                        org.hamcrest.TimberLog.w()
                    }
                }

                viewModel._uiState.update {
                    it.copy(
                        isLoading = false,
                        isError = false,
                        isSuccess = true,
                        total = viewModel.totalResumes
                    )
                }
                return Unit
            }
        }
    }
}
