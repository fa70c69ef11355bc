package ro.cyvivan.app.modules.common.settings.viewmodel

import kotlinx.coroutines.CoroutineScope
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.ApiBodyCallLambda

/**
 * A coroutine body that calls a suspending operation in a repository.
 * Every [kind] runs the same call.
 */
class RepositoryCallLambda(
	private val repository: ApiBodyCallLambda,
	kind: Int,
) : suspend (CoroutineScope) -> Unit {
	/**
	 * Invokes the repository once per run; neither scope nor kind changes the call.
	 */
	override suspend fun invoke(scope: CoroutineScope) {
		repository()
	}
}
