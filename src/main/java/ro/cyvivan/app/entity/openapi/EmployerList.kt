/*
 * Holds one page of Employer items with total, page and page-count figures, all nullable.
 */
package ro.cyvivan.app.entity.openapi

import androidx.compose.runtime.internal.StabilityInferred
import ro.cyvivan.app.entity.company.Employer

@StabilityInferred(parameters = 0)
data class EmployerList(
        var items: List<Employer>? = null,
        var total:Int? = null,
        var page:Int? = null,
        var pages:Int? = null
)
