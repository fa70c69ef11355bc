/*
 * Builds a lazy list's content as a reusable function object. Given a LazyListScope, it adds one
 * leading item and then itemCount items from a shared item lambda, with type choosing the job-card
 * or resume set.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ResumeSearchLambdas
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ShimmerResumeItem

class LazyColumnContentLambda(
    private val modifier: Modifier,
    private val itemCount: Int,
    private val type: Int
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Only 0 selects the job-card set. Every other value, negative ones included, falls to the
        // resume set.
        when (type) {
            0 -> {
                scope.item { ShimmerJobCardItem(modifier) }
                scope.items(itemCount, itemContent = ShimmerJobList.shimmerListLambdaB)
            }
            else -> {
                scope.item { ShimmerResumeItem(modifier) }
                scope.items(itemCount, itemContent = ResumeSearchLambdas.resumeSearchEmptyLambda)
            }
        }

    }
}
