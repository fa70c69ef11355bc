/*
 * Describes one snackbar to show: its text and an optional action button.
 */
package ro.cyvivan.app.components.compose.util

data class SnackbarEvent(
    val message: UiText,
    val action: SnackbarAction? = null
)
