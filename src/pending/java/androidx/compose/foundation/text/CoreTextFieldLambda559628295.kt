/*
 * Composable lambda that calls its inner text field argument unchanged, drawing nothing around it.
 */
package androidx.compose.foundation.text

import androidx.compose.runtime.Composable

internal val CoreTextFieldLambda559628295: @Composable (innerTextField: @Composable () -> Unit) -> Unit = @Composable { innerTextField -> innerTextField() }
