/*
 * Renders a single-line text field with the email keyboard layout and an optional error line
 * indented under it. The caller owns the text through value and onValueChange. Any IME action runs
 * keyboardAction via KeyboardActionHandler. Unlike the password field, it has no visual
 * transformation or trailing icon.
 */
package ro.cyvivan.app.modules.common.settings.compose.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.customColors

@Composable
fun SimpleInput(
    value: String,
    onValueChange: (String) -> Unit,
    isError: Boolean,
    supportingText: String?,
    label: String,
    placeholder: String,
    imeAction: ImeAction,
    keyboardAction: () -> Unit,
    modifier: Modifier
) {
    // KeyboardType.Email only chooses the soft keyboard layout; it does not check or restrict what
    // is typed.
    val simpleKeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = imeAction)
    // The handler is rebuilt only when keyboardAction changes. Kind 1 behaves the same as 0 inside
    // the handler.
    val simpleKeyboardActions = KeyboardActions(onAny = remember(keyboardAction) {
        KeyboardActionHandler(1, keyboardAction)
    })

    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        label = {
            Text(label)
        },
        placeholder = {
            Text(placeholder)
        },
        isError = isError,
        keyboardOptions = simpleKeyboardOptions,
        keyboardActions = simpleKeyboardActions,
        singleLine = true,
    )
    // The error text shows whenever supportingText is non-null, whatever isError is, and is
    // indented by gap_2x from the start.
    supportingText?.let {
        Spacer(modifier = Modifier.padding(dimensionResource(R.dimen.gap)))
        Text(
            text = it,
            modifier = Modifier.padding(start = dimensionResource(R.dimen.gap_2x)),
            color = MaterialTheme.customColors.error,
            fontSize = FontSizes.small
        )
    }
}
