package ro.cyvivan.app.modules.candidate.jobList.view

import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.JobData

/** The paged jobs of a main list's search: it shows [jobs], loading them in [scope] (the list's). */
class FreshJobsAdapter(jobs: PagingData<JobData>, scope: CoroutineScope) : BaseListItemAdapter() {
    init {
        scope.launch { submitData(jobs) }
    }
}
