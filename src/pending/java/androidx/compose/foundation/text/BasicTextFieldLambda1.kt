/*
 * Composable slot lambda that calls the given inner text field unchanged, adding no decoration.
 */
package androidx.compose.foundation.text

import androidx.compose.runtime.Composable

internal val BasicTextFieldLambda1: @Composable (innerTextField: @Composable () -> Unit) -> Unit = @Composable { innerTextField -> innerTextField() }
