/*
 * Pairs a snackbar button label with the callback it runs.
 */
package ro.cyvivan.app.components.compose.util

data class SnackbarAction(
    val name: String,
    val action: () -> Unit
)
