/*
 * Shows a string with simple HTML as styled text. fromHtml parses the string into an
 * AnnotatedString, and Text draws it with the given style, colour and alignment.
 */
package ro.cyvivan.app.components.compose.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign

/** Text whose string may carry simple HTML markup (bold, links, line breaks). */
@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
) {
    // Keyed on text, so parsing reruns only when the string changes, not on every recomposition.
    val annotated = remember(text) { AnnotatedString.fromHtml(text) }
    Text(text = annotated, modifier = modifier, style = style, color = color, textAlign = textAlign)
}
