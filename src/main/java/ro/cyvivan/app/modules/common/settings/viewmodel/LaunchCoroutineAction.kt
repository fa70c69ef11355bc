/*
 * A no-argument function that, when invoked, launches a RepositoryCallLambda in the given scope;
 * an id of 0 passes 0 to it, and any other id passes 1.
 */
package ro.cyvivan.app.modules.common.settings.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.ApiBodyCallLambda

class LaunchCoroutineAction(
    private val scope: CoroutineScope,
    private val callArg: ApiBodyCallLambda,
    private val id: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (id) {
            0 -> scope.launch(block = RepositoryCallLambda(callArg, 0))
            else -> scope.launch(block = RepositoryCallLambda(callArg, 1))
        }
    }
}
