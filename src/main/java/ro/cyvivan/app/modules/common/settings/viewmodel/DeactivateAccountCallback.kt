package ro.cyvivan.app.modules.common.settings.viewmodel

import ro.cyvivan.app.modules.common.settings.actions.deactivateAccount.SetDeactivationResult
import ro.cyvivan.app.modules.common.settings.actions.deactivateAccount.SetReasonsLoadResult
import ro.cyvivan.components.network.api.ApiResponse

/**
 * Callback that forwards the responses of the deactivation flow (as the response handler u hands
 * them) to [viewModel]; [kind] selects the action.
 */
class DeactivateAccountCallback(
	private val viewModel: DeactivateAccountViewModel,
	private val kind: Int,
) : (ApiResponse<*>) -> Unit {
	override fun invoke(watcher: ApiResponse<*>) {
		// Kind 0 sends the deactivation result; any other kind sends the reasons-load result.
		when (kind) {
			0 -> viewModel.dispatch(SetDeactivationResult(watcher))
			else -> viewModel.dispatch(SetReasonsLoadResult(watcher))
		}
	}
}
