/*
 * Decides where the app goes once the splash screen has a URL. It reads and clears a stored flag,
 * then either sends the URL to an outside viewer or starts the authentication screen. In both
 * cases the splash activity is closed afterwards.
 */
package ro.cyvivan.app.modules.common.splash.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.modules.common.auth.view.AuthNavigationActivity

// Opens a link that was intercepted but not identified in the browser,
// otherwise continues to the authentication flow.
class SplashActionHandler(
    private val activity: SplashActivity
) : Function1<String, Unit> {
    override fun invoke(url: String) {
        if (AppStorage.getBoolean("PREF_INTERCEPTED_LINK_NOT_IDENTIFIED", false)) {
            // The flag is removed before anything is launched, so a later splash goes to
            // authentication unless the flag is set again.
            AppStorage.remove("PREF_INTERCEPTED_LINK_NOT_IDENTIFIED")

            try {
                val crashlytics = FirebaseCrashlytics.getInstance()
                // Records the URL as a Crashlytics custom key, so crash reports sent after this
                // point include it.
                crashlytics.setCustomKey("openExternalUrl", url)

                val intent = Intent(Intent.ACTION_VIEW)
                // The text/html type and the browsable category limit which apps can take the
                // intent. If no app matches, startActivity throws and the link is dropped.
                intent.setDataAndType(Uri.parse(url), "text/html")
                intent.addCategory(Intent.CATEGORY_BROWSABLE)

                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // ignored: no activity can open the link
            }
        } else {
            val intent = Intent(activity, AuthNavigationActivity::class.java)
            activity.startActivity(intent)
        }
        // Runs after either branch, including when no viewer was found, so the splash always
        // closes.
        activity.finish()
    }
}
