/*
 * Change-password action wrapping an API response of any payload type.
 */
package ro.cyvivan.app.modules.common.settings.actions.changePassword

import ro.cyvivan.components.network.api.ApiResponse

data class SetPasswordChangeResult(@JvmField val result: ApiResponse<*>) : ChangePasswordAction
