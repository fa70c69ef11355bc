package ro.cyvivan.app.modules.candidate.jobList.dataSource

import ro.cyvivan.app.entity.JobListResult

/**
 * The pages the 7.13 job lists loaded, by search and offset: a list opened again on the same search
 * shows them without asking the server. A new location or a refresh clears them.
 */
object JobDataSourceCache {
    private val pages = HashMap<String, JobListResult>()

    fun get(search: String, offset: Int): JobListResult? = synchronized(pages) { pages["$offset@$search"] }

    fun put(search: String, offset: Int, page: JobListResult) = synchronized(pages) { pages["$offset@$search"] = page }

    fun isEmpty() = synchronized(pages) { pages.isEmpty() }

    fun clear() = synchronized(pages) { pages.clear() }
}
