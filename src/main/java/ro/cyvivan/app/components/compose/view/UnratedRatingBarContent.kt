/*
 * Draws BjRatingBarDefaults.UnratedContent inside a box scope, whatever index is passed.
 */
package ro.cyvivan.app.components.compose.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

@Composable
fun BoxScope.UnratedRatingBarContent(index: Int) {
    BjRatingBarDefaults.UnratedContent()
}
