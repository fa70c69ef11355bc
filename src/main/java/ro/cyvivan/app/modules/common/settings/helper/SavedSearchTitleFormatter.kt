package ro.cyvivan.app.modules.common.settings.helper

import android.content.Context
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.candidate.JobSearch

/**
 * The title of a saved job search, as the job list titles its search: "keyword in city", the
 * keyword or the cities alone, or "Saved searches" when the search has neither.
 */
class SavedSearchTitleFormatter(val context: Context) {
    fun buildSearchTitle(jobSearch: JobSearch): String =
        CandidateJobFilterHelper(DataStoreManager(context))
            .buildTitle(jobSearch, context.getString(R.string.job_search_saved_searches))
            .asString(context)
}
