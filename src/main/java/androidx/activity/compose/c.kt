package androidx.activity.compose

import androidx.activity.result.ActivityResultCallback
import ro.cyvivan.app.modules.common.settings.actions.personalInformation.PermissionResult
import ro.cyvivan.app.modules.common.settings.view.ui.PersonalInformationActivity

/**
 * Merged class of the minified build (not activity-compose's): c(owner, kind) stands for the app's
 * activity-result callbacks. Only the settings part's kind is written here; the whole first-commit
 * file waits in src/pending/java (same path) and replaces this one when it compiles.
 */
@Suppress("ClassName")
class c(@JvmField val b_2: Any?, @JvmField val a_2: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (a_2) {
            15 -> {
                val activity = b_2 as PersonalInformationActivity
                val granted = result as Boolean
                // The outcome is forwarded whether granted or not, so the view model handles both
                // cases.
                activity.viewModel.dispatch(PermissionResult(granted))
            }
            else -> throw IllegalStateException("kind $a_2 is not in the build")
        }
    }
}
