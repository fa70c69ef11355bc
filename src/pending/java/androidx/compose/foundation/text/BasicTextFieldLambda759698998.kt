/*
 * Renders the supplied inner text field directly, with no surrounding decoration or extra layout.
 */
package androidx.compose.foundation.text

import androidx.compose.runtime.Composable

internal val BasicTextFieldLambda759698998: @Composable (innerTextField: @Composable () -> Unit) -> Unit = @Composable { innerTextField -> innerTextField() }
