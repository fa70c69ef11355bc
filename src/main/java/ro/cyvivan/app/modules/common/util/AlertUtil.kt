package ro.cyvivan.app.modules.common.util

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** A plain message dialog with an OK button; [title] may be left out. */
object AlertUtil {
    fun showAlert(context: Context, title: String?, message: String): AlertDialog =
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
}
