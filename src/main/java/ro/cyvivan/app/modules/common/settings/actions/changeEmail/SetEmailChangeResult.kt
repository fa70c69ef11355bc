/*
 * Change-email action wrapping an API response of any payload type.
 */
package ro.cyvivan.app.modules.common.settings.actions.changeEmail

import ro.cyvivan.components.network.api.ApiResponse

data class SetEmailChangeResult(@JvmField val result: ApiResponse<*>) : ChangeEmailAction
