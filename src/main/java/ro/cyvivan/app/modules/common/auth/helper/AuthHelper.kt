package ro.cyvivan.app.modules.common.auth.helper

import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.components.eventmanager.Event
import ro.cyvivan.components.eventmanager.EventBus

/**
 * The signed-in session as a screen sees it: where the account's data is stored, and the notice
 * that it changed. Only the members that the screens call.
 */
class AuthHelper(val activity: BaseNavActivity) {
    fun storage(): AuthManager = activity.authManager

    /** Tells listeners (bottom bar, menus) that the stored header info changed. */
    fun notifyHeaderInfoChanged() {
        EventBus.dispatch(Event("header_info_changed", storage().headerInfo as HeaderInfo?))
    }
}
