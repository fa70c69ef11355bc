/*
 * Composable decoration lambda that only invokes the supplied inner text field, adding no layout.
 */
package androidx.compose.foundation.text

import androidx.compose.runtime.Composable

internal val BasicTextFieldLambda486633673: @Composable (innerTextField: @Composable () -> Unit) -> Unit = @Composable { innerTextField -> innerTextField() }
