/*
 * Deactivate-account action wrapping an API response of any payload type.
 */
package ro.cyvivan.app.modules.common.settings.actions.deactivateAccount

import ro.cyvivan.components.network.api.ApiResponse

data class SetReasonsLoadResult(@JvmField val result: ApiResponse<*>) : DeactivateAccountAction
