/*
 * Shows an HTML string with tappable links by hosting a platform TextView inside Compose, filling
 * the available space inside padding.
 */
package ro.cyvivan.app.modules.common.settings.compose.view

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import ro.cyvivan.androidapp.R

@Composable
fun ViewForHtmlAndLinks(text: String) {
    // The factory builds the TextView once and sets LinkMovementMethod so link spans react to
    // taps. The update block reruns on recomposition and reparses the text in compact mode, which
    // separates block elements with single line breaks.
    AndroidView(
        factory = {
            TextView(it).apply { movementMethod = LinkMovementMethod.getInstance() }
        },
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(dimensionResource(id = R.dimen.gap_2x)),
        update = {
            it.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    )
}
