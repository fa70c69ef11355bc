package ro.cyvivan.app.components.extensions

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * The text read as HTML (links, bold...), for TextViews and dialogs.
 */
fun String.fromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

@JvmName("fromHtmlText")
fun fromHtml(text: String): Spanned = text.fromHtml()
