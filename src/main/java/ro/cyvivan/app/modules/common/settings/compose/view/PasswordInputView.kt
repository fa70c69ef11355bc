/*
 * Renders a single-line password field with an optional show/hide toggle and an error line below
 * it. The text is owned by the caller: each edit goes out through onValueChanged and only comes
 * back in through inputValue. Whether the text is shown is local remembered state, read by both
 * the visual transformation and the toggle's glyph. Any IME action from the keyboard runs onNext
 * through KeyboardActionHandler.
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.customColors

@Composable
fun PasswordInput(inputValue: String,
                  onValueChanged: (String) -> Unit,
                  isError: Boolean,
                  errorMessage: String?,
                  hint: String,
                  description: String,
                  visualTransformationHidden: ImageVector?,
                  imeAction: ImeAction,
                  onNext: () -> Unit,
                  modifier: Modifier) {
    // Parameters are renamed to the OutlinedTextField arguments they feed: hint becomes the label
    // and description the placeholder.
    val value = inputValue; val onValueChange = onValueChanged; val supportingText = errorMessage
    val label = hint; val placeholder = description; val icon = visualTransformationHidden; val keyboardAction = onNext
    // Starts false (masked) and lasts only while this call stays in the composition, so a fresh
    // PasswordInput starts masked again.
    val isPasswordToggled = remember { mutableStateOf(false) }

    val passwordKeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = imeAction)
    // A new handler is built only when onNext changes. Passed as onAny, it fires for whichever
    // ImeAction the keyboard reports, not just the one set in the options.
    val passwordKeyboardActions = KeyboardActions(onAny = remember(keyboardAction) {
        KeyboardActionHandler(0, keyboardAction)
    })
    // True shows plain text; false masks every character with PasswordVisualTransformation's
    // default mask.
    val transformation =
        if (isPasswordToggled.value) VisualTransformation.None else PasswordVisualTransformation()

    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        label = {
            Text(label)
        },
        placeholder = { Text(placeholder) },
        trailingIcon = {
            // No icon, no button. The click flips the same state the glyph reads (the decompiled
            // form of this lambda is PasswordVisibilityButton/PasswordVisibilityIcon in src/pending).
            if (icon != null) {
                IconButton(onClick = { isPasswordToggled.value = !isPasswordToggled.value }) {
                    Icon(if (isPasswordToggled.value) Icons.Default.Visibility else Icons.Default.VisibilityOff, null)
                }
            }
        },
        isError = isError,
        visualTransformation = transformation,
        keyboardOptions = passwordKeyboardOptions,
        keyboardActions = passwordKeyboardActions,
        singleLine = true,
    )
    // The error text shows whenever errorMessage is non-null, independent of isError. The Spacer,
    // padded by gap on all sides, separates it from the field.
    supportingText?.let {
        Spacer(modifier = Modifier.padding(dimensionResource(R.dimen.gap)))
        Text(
            text = it,
            color = MaterialTheme.customColors.error,
            fontSize = FontSizes.small
        )
    }
}
