package ro.cyvivan.app.components.util.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.shapes.OvalShape
import java.util.Locale
import kotlin.math.abs
import ro.cyvivan.components.textdrawable.ColorPalette
import ro.cyvivan.components.textdrawable.TextDrawable

object NameTagDrawable {

    /**
     * Without a key, each call hashes a new random number, so the same name can get a different
     * color every time.
     */
    fun create(context: Context, name: String?, key: Any = Math.random(), size: Int = 72, fallback: Char = '?'): Drawable {
        // Null, empty or blank names show the fallback; a name with leading spaces yields a space.
        val firstLetter = name?.takeIf { it.isNotBlank() }?.firstOrNull() ?: fallback
        // Color picked from the palette by the key's hash, transparent when no palette is set
        val color = ColorPalette.instance?.let { it.colors[abs(key.hashCode()) % it.colors.size] } ?: 0

        val density = context.resources.displayMetrics.density

        return TextDrawable(
                org.mockito.internal.creation.instance.NameTagOptionsAndScreens.nameTagOptions().apply {
                        rounded = true
                        // The scaled size is cut to whole pixels, so at 1.5 a size of 72 gives 108
                        // pixels.
                        width = (size * density).toInt()
                        height = (size * density).toInt()
                        shape = OvalShape()
                        this.color = color
                        text = "$firstLetter".uppercase(Locale.getDefault())
                })
    }
}
