package ro.cyvivan.app.modules.common.auth.viewModel

// The remainder of RegistrationLambda (src/main/java): case 0, which calls FetchJobPageLambda and
// JobSearchFilterRepository.safeApiCall in forms the P05 files do not have yet.

import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.FetchJobPageLambda
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.JobSearchFilterRepository

internal class RegistrationLambdaPending(private val caseIndex: Int, private val viewModel: LoginViewModel) {
    suspend operator fun invoke() {
        when (caseIndex) {
            0 -> {
                val jobSearchFilterRepository = JobSearchFilterRepository()
                val pendingSourceOnboarding = viewModel.pendingSource
                // Fetches page 0 for pendingSource, with null as the third argument.
                val request = FetchJobPageLambda(
                    0,
                    pendingSourceOnboarding,
                    null
                )
                val responseFlow = jobSearchFilterRepository.safeApiCall(request)
                // collect suspends until the flow completes, so this call does not return while
                // results keep arriving; each result moves AuthActivity on through accountState.
                responseFlow.collect { viewModel.accountState.postValue(it) }
            }

        }
    }
}
