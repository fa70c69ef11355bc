package ro.cyvivan.app.components.extensions

import android.view.View
import android.widget.EditText
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout

/**
 * Clear error from an [EditText]
 */
fun EditText.clearError() = displayError(null)

/**
 * Display error given the string id
 */
fun EditText.displayError(@StringRes id: Int) = displayError(if (id != 0) context.getString(id) else null)

/**
 * Display error on a [TextInputLayout] if this [EditText] is a child.
 */
fun EditText.displayError(error: String?) {
    var parent = this.parent
    // Walks up the ancestors; only the nearest TextInputLayout receives the error.
    while (parent is View) {
        when (parent) {
            is TextInputLayout -> {
                if (!error.isNullOrEmpty()) {
                    parent.error = error
                } else {
                    // Clearing also turns error display off on the layout.
                    parent.error = null
                    parent.isErrorEnabled = false
                }

                return
            }

            else -> {
                parent = parent.parent
            }
        }
    }
    // Without a TextInputLayout ancestor, the EditText shows the error itself; empty becomes null.
    this.error = if (error.isNullOrEmpty()) null else error
}
