/*
 * Turns a MutableState<TextFieldValue> into a (TextFieldValue) -> Unit callback that can be passed
 * as a text field's value-change handler.
 */
package ro.cyvivan.app.components.compose.view.custom

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class StateUpdater(private val state: MutableState<TextFieldValue>) : (TextFieldValue) -> Unit {
    override fun invoke(newValue: TextFieldValue) {
        // Writing the state makes Compose recompose whatever reads it.
        state.value = newValue
        // Timber log of the new text
        newValue.text
        org.hamcrest.TimberLog.d(arrayOf<Any>())
    }
}
