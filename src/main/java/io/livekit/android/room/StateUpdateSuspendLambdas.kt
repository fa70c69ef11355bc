package io.livekit.android.room

import kotlinx.coroutines.CoroutineScope
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.BulkApplyActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.JobListViewModel

/**
 * R8 merged several suspend lambdas of the app into this class (the package is the minifier's
 * choice, not LiveKit's code): StateUpdateSuspendLambdas(receiver, argument, extra, continuation,
 * caseIndex). Only the cases of built screens are written here; the whole first-commit file waits
 * in src/pending/java (same path) with the others.
 * - 5: the bulk apply screen hands its job (argument) and search id (extra) to its view model.
 */
class StateUpdateSuspendLambdas(
    @JvmField var b: Any?,
    @JvmField val d: Any?,
    @JvmField val c: Any?,
    private val completion: Any?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            5 -> {
                val activity = b as BulkApplyActivity
                val viewModel: JobListViewModel = BulkApplyActivity.getViewModel(activity)
                viewModel.jobSlug = d as String
                viewModel.rId = c as String
            }
            else -> throw IllegalStateException("case $kind is not in the build")
        }
    }
}
