/*
 * Passes the inner text field straight through: it renders it and wraps nothing around it.
 */
package androidx.compose.foundation.text

import androidx.compose.runtime.Composable

internal val BasicTextFieldLambda444370233: @Composable (innerTextField: @Composable () -> Unit) -> Unit = @Composable { innerTextField -> innerTextField() }
