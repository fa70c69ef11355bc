package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity

import kotlinx.coroutines.CoroutineScope

// Suspending block that does nothing when run in a coroutine scope.
class NoOpSuspendLambda(arity: Int, continuation: Any?) : suspend (CoroutineScope) -> Unit {

    /**
     * Returns at once; the scope argument is ignored.
     */
    override suspend fun invoke(
        scope: CoroutineScope
    ) {}
}
