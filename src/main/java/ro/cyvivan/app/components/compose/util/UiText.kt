/*
 * Holds text as either a ready string or a string resource with format arguments, so it can be
 * created without a Context and resolved later, in composition or with a Context.
 */
package ro.cyvivan.app.components.compose.util

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

sealed class UiText {
    data class DynamicString(val value: String) : UiText()
    /**
     * Not a data class, so two instances with the same id and args are not equal; args fill the
     * resource's format placeholders in order.
     */
    class StringResource(
        @StringRes val resourceId: Int,
        vararg val args: Any
    ) : UiText()

    @Composable
    fun asString(): String {
        return when (this) {
            is DynamicString -> value
            is StringResource -> stringResource(resourceId, *args)
        }
    }

    fun asString(context: Context): String {
        return when (this) {
            is DynamicString -> value
            is StringResource -> context.getString(resourceId, *args)
        }
    }
}
