package ro.cyvivan.app.components.extensions

import android.view.View
import ro.cyvivan.app.components.extensions.listener.SafeClickListener

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/**
 * Click listener that drops taps arriving within a second of the last accepted one.
 */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener(onSafeCLick = onSafeClick))
}

/** Hides the soft keyboard from this view's window. */
fun View.hideSoftKeyboard() {
    (context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

/** Shows the view when visible is true, else hides it (GONE). */
fun View.setVisible(visible: Boolean) {
    if (visible) show() else hide()
}
