/*
 * Adds text-change callbacks and compound-drawable helpers to TextView and AutoCompleteTextView.
 * The debounced variant holds one pending coroutine, cancels it on every keystroke and on detach,
 * and removes its watcher when the view leaves the window.
 */
package ro.cyvivan.app.components.extensions

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ro.cyvivan.androidapp.R

/**
 * Extensions for [TextView]
 */

fun TextView.onTextChanged(listener: (text: String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Null text reaches the listener as an empty string.
            listener(s?.toString().orEmpty())
        }
    })
}

fun AutoCompleteTextView.onTextChangedDelayed(
    delayMillis: Long = 500,
    coroutineScope: CoroutineScope = MainScope(),
    listener: (text: String) -> Unit
) {
    // Shared by the watcher and the detach listener, so either one can cancel the pending call.
    var job: Job? = null

    val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Each change cancels the pending call. With the 500 ms default, typing "a" and then
            // "b" 200 ms later gives one call with "ab", 500 ms after the "b".
            job?.cancel()

            // Text filled in by picking a suggestion starts no new call.
            if (!isPerformingCompletion) {
                job = coroutineScope.launch {
                    delay(delayMillis)

                    // Checked after the delay, so a view that lost focus in the meantime gets no
                    // call.
                    if (hasFocus()) {
                        listener(s?.toString().orEmpty())
                    }
                }
            }
        }
    }

    // Kept in a tag so the detach listener can find and remove this same watcher.
    setTag(R.id.text_watcher_tag, textWatcher)

    this.addTextChangedListener(textWatcher)

    this.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            // cancel job & remove text watcher to avoid memory leaks
            job?.cancel()

            val textWatcher = getTag(R.id.text_watcher_tag) as? TextWatcher ?: return

            removeTextChangedListener(textWatcher)
        }
    })
}

fun TextView.setDrawableColor(@ColorRes color: Int) {
    compoundDrawables
        .filterNotNull()
        .onEach {
            // Every non-null compound drawable gets the same filter, and SRC_IN keeps each
            // drawable's shape while replacing its colour.
            it.colorFilter = PorterDuffColorFilter(context.color(color), PorterDuff.Mode.SRC_IN)
        }
}

fun TextView.startDrawable(@DrawableRes drawableId: Int) {
    // Sets all four sides, so any existing top, end or bottom drawable is cleared.
    setCompoundDrawablesWithIntrinsicBounds(
        context.drawable(drawableId),
        null,
        null,
        null
    )
}

fun TextView.endDrawable(@DrawableRes drawableId: Int) {
    // Also clears the start, top and bottom drawables.
    setCompoundDrawablesWithIntrinsicBounds(
        null,
        null,
        context.drawable(drawableId),
        null
    )
}
