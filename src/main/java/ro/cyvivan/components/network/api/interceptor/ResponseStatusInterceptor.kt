/*
 * Watches every HTTP response in the OkHttp chain and, for a few status codes, opens another
 * screen from the held Activity, then returns the response unchanged. The actionTaken flag is
 * shared by all calls on this instance. Once a 426, 418 or 401 reaction has fired, later responses
 * with those codes open no further screens. The 430 branch does not check the flag. Only the 401
 * branch claims the flag inside a synchronized block, and it acts only while the user is
 * authenticated.
 */
package ro.cyvivan.components.network.api.interceptor

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.provider.Settings
import okhttp3.Interceptor
import okhttp3.Response
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.modules.common.splash.ui.SplashActivity
import ro.cyvivan.app.modules.common.update.UpdateActivity
import ro.cyvivan.app.modules.company.restrictedAccess.RestrictedAccessCompanyActivity
import ro.cyvivan.components.eventmanager.Event
import ro.cyvivan.components.eventmanager.EventBus

class ResponseStatusInterceptor(private val activity: Activity) : Interceptor {

    /**
     * Resolved on first use, so AuthManager.get() is called only once a 401 response arrives.
     */
    private val authManager = lazy { AuthManager.get() }

    /**
     * Never reset on this instance; once it is true, the 426, 418 and 401 branches launch nothing
     * more.
     */
    private var actionTaken = false

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        when (response.code) {
            426 -> {
                if(!actionTaken) {
                    val intent = Intent(activity, UpdateActivity::class.java)
                    // NEW_TASK plus CLEAR_TASK drops the existing back stack, so the update screen
                    // becomes the only one in the task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    activity.startActivity(intent)
                }
                actionTaken = true
            }
            418 -> {
                if(!actionTaken) {
                    val intent = Intent(activity, RestrictedAccessCompanyActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                }
                actionTaken = true
            }

            //trigger logout if the token is invalid
            401 -> {
                if (authManager.value.isAuthenticated) {
                    // Reads and sets the flag as one step, so when several requests get a 401 at
                    // once, at most one of them signs out and opens the splash screen.
                    val takeAction = synchronized(this) {
                        val wasTaken = actionTaken
                        actionTaken = true
                        !wasTaken
                    }
                    if (takeAction) {
                        // Order: notify listeners, clear the stored auth, then restart from the
                        // splash screen in a cleared task.
                        EventBus.dispatch(Event("sign_out_401_related", null))
                        authManager.value.clear()
                        val intent = Intent(activity, SplashActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        activity.startActivity(intent)
                    }
                    actionTaken = true
                }
            }
            430 -> {
                // Settings.Panel exists from API 29 (Q); older devices get the full Wi-Fi settings
                // screen instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    activity.startActivity(Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY))
                } else {
                    activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                }

                actionTaken = true
            }
        }

        // Handled codes are returned too, so callers still receive the error response and its
        // body.
        return response
    }
}
