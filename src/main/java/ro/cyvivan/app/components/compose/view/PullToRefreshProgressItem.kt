/*
 * Renders a full-width row with a centered circular spinner, meant to be emitted as an item inside
 * a lazy list.
 */
package ro.cyvivan.app.components.compose.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ro.cyvivan.androidapp.R

@Composable
fun LazyItemScope.PullToRefreshProgressItem() {
    // Full width plus 16 dp padding on every side gives the spinner its own row, centered in it.
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp), contentAlignment = Alignment.Center) {
        // No progress value is passed, so the spinner is indeterminate; the app's secondary color
        // and a 3 dp stroke style it.
        CircularProgressIndicator(
            color = colorResource(id = R.color.secondary),
            strokeWidth = 3.dp
        )
    }
}
