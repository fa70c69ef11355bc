/*
 * An autocomplete field whose enoughToFilter always returns true, so suggestions are filtered at
 * any text length, even empty.
 */
package ro.cyvivan.app.ui.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatAutoCompleteTextView

class InstantAutoCompleteTextView(
    context: Context?,
    attrs: AttributeSet?
) : AppCompatAutoCompleteTextView(context!!, attrs) {
    override fun enoughToFilter(): Boolean {
        return true
    }
}
