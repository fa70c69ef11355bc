/*
 * Stacks content vertically and shows an error message below it as a small TextView in the error
 * colour with density-based padding. There are two separate routes: showErrorText keeps one view
 * built at construction, adds it on the first non-empty message and afterwards only hides or shows
 * it, while showErrorView builds its view on demand and removes it again when the message is
 * empty. Both record the latest message in error.
 */
package ro.cyvivan.components.view.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import kotlin.jvm.JvmOverloads
import ro.cyvivan.androidapp.R

class ErrorHelperLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs, 0) {
    private val errorView: TextView
    private var lazyErrorView: TextView? = null
    var error: String? = null

    init {
        orientation = VERTICAL
        errorView = TextView(context)
    }

    fun showErrorText(error: String?) {
        this.error = error
        // TextUtils.isEmpty treats null and "" alike, so either one hides the view without
        // removing it.
        if (TextUtils.isEmpty(error)) {
            if (indexOfChild(errorView) != -1) {
                errorView.visibility = View.GONE
            }
            return
        }
        if (indexOfChild(errorView) != -1) {
            errorView.text = error
            errorView.visibility = View.VISIBLE
        } else {
            errorView.id = android.R.id.message
            errorView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            errorView.setTextColor(ContextCompat.getColor(context, R.color.error))
            val scale = context.resources.displayMetrics.density
            // Padding is 16dp at the start and 12dp at the bottom, rounded to pixels: at density
            // 2.625, 16 becomes 42 and 12 becomes 32.
            errorView.setPadding((16 * scale + 0.5f).toInt(), 0, 0, (12 * scale + 0.5f).toInt())
            // The float setter takes scaled pixels, so this size follows the user's font scale.
            errorView.textSize = 12f
            errorView.text = error
            errorView.visibility = View.VISIBLE
            addView(errorView)
        }
    }

    fun showErrorView(error: String?) {
        this.error = error
        if (TextUtils.isEmpty(error)) {
            if (lazyErrorView != null) {
                removeView(lazyErrorView)
                lazyErrorView = null
            }
        } else {
            if (lazyErrorView == null) {
                lazyErrorView =
                    TextView(context).apply {
                        id = android.R.id.message
                        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                        setTextColor(ContextCompat.getColor(context, R.color.error))
                        val scale = context.resources.displayMetrics.density
                        setPadding((16 * scale + 0.5f).toInt(), 0, 0, (12 * scale + 0.5f).toInt())
                        textSize = 12f
                    }
                addView(lazyErrorView)
            }
            lazyErrorView?.apply {
                // Reads the stored property rather than the parameter; both hold the same value at
                // this point.
                text = this@ErrorHelperLayout.error
                visibility = View.VISIBLE
            }
        }
    }
}
