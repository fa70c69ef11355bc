package ro.cyvivan.components.textdrawable

/**
 * The colours name-tag drawables pick from: a key's hash chooses one, so a key keeps its colour.
 */
class ColorPalette(val colors: List<Int>) {
    companion object {
        /** The palette the name tags use; null leaves them transparent. */
        var instance: ColorPalette? = ColorPalette(
            listOf(
                0xFFE53935.toInt(), 0xFF8E24AA.toInt(), 0xFF3949AB.toInt(), 0xFF039BE5.toInt(),
                0xFF00897B.toInt(), 0xFF7CB342.toInt(), 0xFFFB8C00.toInt(), 0xFF6D4C41.toInt()
            )
        )
    }
}
