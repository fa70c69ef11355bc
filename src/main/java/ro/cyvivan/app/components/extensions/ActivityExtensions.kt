package ro.cyvivan.app.components.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

/**
 * Create new [Intent] to activity.
 */
fun Activity.createIntent(activityClass: Class<*>) = Intent(this, activityClass)

/**
 * Provide screen size to the [result]
 *
 * @param convertToDp If true it will convert the screen size to DP
 */
fun Activity.getScreenSize(convertToDp: Boolean, result: (Int, Int) -> Unit) {
    // Density is the px-per-dp factor, used only when convertToDp is true.
    val density = resources.displayMetrics.density
    val metrics = DisplayMetrics()
    var height: Int
    var width: Int
    if (SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = this.windowManager.currentWindowMetrics
        height = windowMetrics.bounds.height()
        width = windowMetrics.bounds.width()
    } else {
        @Suppress("DEPRECATION")
        this.windowManager.defaultDisplay.getMetrics(metrics)
        height = metrics.heightPixels
        width = metrics.widthPixels
    }
    if (convertToDp) {
        // Division truncates: 1080 px at density 2.625 gives 411 dp, not 411.43.
        height = (height / density).toInt()
        width = (width / density).toInt()
    }
    // The callback receives width first, then height.
    result.invoke(width, height)
}

/**
 * Hide soft keyboard.
 */
fun Activity.hideKeyboard() {
    val view = this.currentFocus
    // Focus is cleared before hiding; when nothing is focused, a new View of this activity
    // supplies the window token.
    view?.clearFocus()
    val newView = view ?: View(this)
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(newView.windowToken, 0)
}

/**
 * Show a simple [Toast]
 *
 * @param errorMessage When [errorMessage] is null or blank the [Toast] will not be shown.
 * @param longToast if true the toast length will be [Toast.LENGTH_LONG] otherwise
 * [Toast.LENGTH_SHORT]
 */
fun Activity.toast(errorMessage: String?, longToast: Boolean = false) {
    // Blank text such as spaces is skipped too, not only null or empty.
    if (!errorMessage.isNullOrBlank()) {
        Toast.makeText(this, errorMessage, if (longToast) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
            .show()
    }
}
