package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import ro.cyvivan.app.entity.JobListResult
import ro.cyvivan.app.entity.openapi.TalentApplicantListResumeData
import ro.cyvivan.app.modules.company.resumeList.presentation.viewModel.ResumeListViewModel

/**
 * Calculates the next cursor for job list pagination.
 *
 * When [hasNextPage] is set: returns the result's next cursor or an empty string.
 * Otherwise: adds pageSize to the current cursor.
 */
internal fun JobListViewModel.nextCursor(
    currentPaginatorCursor: Any?,
    result: JobListResult
): Any {
    // The cursor is either a server string or an Int offset. A non-Int cursor on the offset branch
    // throws ClassCastException.
    return if (hasNextPage()) result.nextCursor.orEmpty()
    else currentPaginatorCursor as Int + pageSize
}

/**
 * Calculates the next cursor for resume list pagination.
 *
 * For cursor-based pagination: returns the data's cursor or an empty string.
 * Otherwise: adds pageLimit to the current cursor.
 */
internal fun ResumeListViewModel.nextCursor(
    currentPaginatorCursor: Any?,
    data: TalentApplicantListResumeData
): Any {
    // With a page limit of 10, offset 30 becomes 40. A null data cursor becomes an empty string.
    return if (isCursorPaginated()) data.cursor.orEmpty()
    else (currentPaginatorCursor as Int) + pageLimit
}
