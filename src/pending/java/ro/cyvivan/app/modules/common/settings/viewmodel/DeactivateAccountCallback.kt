package ro.cyvivan.app.modules.common.settings.viewmodel

import ro.cyvivan.app.modules.common.settings.actions.deactivateAccount.SetDeactivationResult
import ro.cyvivan.app.modules.common.settings.actions.deactivateAccount.SetReasonsLoadResult
import ro.cyvivan.components.network.api.RequestStateWatcher

/**
 * Callback that forwards request states of the deactivation flow to [viewModel]; [kind] selects the action.
 */
class DeactivateAccountCallback(
	private val viewModel: DeactivateAccountViewModel,
	private val kind: Int,
) : (RequestStateWatcher<*>?) -> Unit {
	/**
	 * Generic types are erased, so the cast below is not checked at runtime.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun invoke(watcher: RequestStateWatcher<*>?) {
		// A null watcher is forwarded as is for either kind; any kind other than 0 sends the
		// reasons-load result.
		when (kind) {
			0 -> viewModel.dispatch(SetDeactivationResult(watcher as RequestStateWatcher<Void?>))
			else -> viewModel.dispatch(SetReasonsLoadResult(watcher))
		}
	}
}
