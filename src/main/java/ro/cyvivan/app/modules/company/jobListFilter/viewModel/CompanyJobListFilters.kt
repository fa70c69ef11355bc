package ro.cyvivan.app.modules.company.jobListFilter.viewModel

import ro.cyvivan.app.components.helpers.CompanyJobSort

/**
 * The 7.13 company job list's filters, which its filter screens set and the list reads: the
 * order, the cities and the display status ("" for any).
 */
object CompanyJobListFilters {
    var sort: String = CompanyJobSort.CREATION_DATE.type
    var location: List<String>? = null
    var filter: String = ""
}
