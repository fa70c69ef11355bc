package ro.cyvivan.app.modules.common.auth.helper

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.auth.CustomCredentialManager
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.common.splash.ui.SplashActivity
import ro.cyvivan.components.eventmanager.Event
import ro.cyvivan.components.eventmanager.EventBus
import ro.cyvivan.components.network.api.JobsApiClient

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

    /** Keeps a new session: the key the server gave it and the account's header info. */
    fun saveSession(apiKey: String, headerInfo: HeaderInfo) {
        storage().updateApiKey(apiKey)
        storage().updateHeaderInfo(headerInfo)
        notifyHeaderInfoChanged()
    }

    companion object {
        /**
         * Runs one of the helper's flows on its screen's lifecycle. Kind 3 signs out: the server
         * ends the session (POST /logout, sent with the current key), the stored session and the
         * device's saved sign-in are cleared, and the app starts again from its launcher as a
         * guest. Kind 1 (after the billing-info dialog) waits with its caller in src/pending.
         */
        fun startFlow(helper: AuthHelper, kind: Int) {
            val activity = helper.activity
            when (kind) {
                3 -> activity.lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        // A failed request still signs out on this device.
                        try { JobsApiClient.instance.getApi().logout() } catch (_: Exception) { }
                    }
                    helper.storage().clear()
                    helper.notifyHeaderInfoChanged()
                    try { CustomCredentialManager(activity).signOut() } catch (_: Exception) { }
                    activity.startActivity(Intent(activity, SplashActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                }
            }
        }

        /**
         * startFlow's form for a screen that keeps only the session's storage (the wallet is a
         * BaseActivity): its phone dialog runs kind 1 when closed, as the other phone dialogs run
         * startFlow's kind 1, which no file shows either; no other kind is called this way.
         */
        fun startAuthentication(storage: AuthManager, kind: Int) = Unit
    }
}
