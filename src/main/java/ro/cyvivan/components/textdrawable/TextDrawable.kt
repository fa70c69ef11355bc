/*
 * Draws a filled shape with one centred line of text over it, taking size, colour, font and border
 * from a TextDrawableOptions. The constructor sets up all paints once, and draw paints the shape
 * fill through ShapeDrawable, then an optional darker outline, then the text, measured against the
 * current bounds. A negative width, height or font size means the value is derived from the bounds
 * at draw time.
 */
package ro.cyvivan.components.textdrawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.ShapeDrawable
import kotlin.math.min

class TextDrawable internal constructor(options: TextDrawableOptions) : ShapeDrawable(options.shape) {

    private val textSize: Int
    private val height: Int
    private val width: Int
    private val paint: Paint
    private val text: String
    private val darkenColor: Paint
    private val borderThickness: Int

    init {
        this.textSize = options.fontSize
        this.text = options.text
        this.height = options.height
        this.width = options.width
        this.borderThickness = options.borderThickness

        // text paint settings
        paint = Paint()
        paint.color = Color.WHITE
        paint.isAntiAlias = true
        paint.isFakeBoldText = options.bold
        paint.style = Paint.Style.FILL
        paint.typeface = options.font
        paint.textAlign = Paint.Align.CENTER
        paint.strokeWidth = 0f

        // drawable paint color
        val rgb = options.color
        darkenColor = Paint()
        // Each channel is scaled to 90% and truncated, so 200 becomes 180; Color.rgb makes the
        // border opaque whatever the alpha of the fill colour.
        darkenColor.color = Color.rgb(
                (Color.red(rgb) * 0.9f).toInt(),
                (Color.green(rgb) * 0.9f).toInt(),
                (Color.blue(rgb) * 0.9f).toInt())
        darkenColor.style = Paint.Style.STROKE
        darkenColor.strokeWidth = borderThickness.toFloat()

        // The inherited paint fills the shape in super.draw, while the text paint stays white.
        getPaint().color = rgb
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        val r = bounds
        // Restoring to this count undoes both translations, so later drawing on the canvas is not
        // shifted.
        val count = canvas.save()
        canvas.translate(r.left.toFloat(), r.top.toFloat())

        // A positive thickness outlines the shape in the darker shade, inset by half the stroke so
        // the whole border stays inside the bounds.
        if (borderThickness > 0) {
            val inset = borderThickness / 2f
            canvas.translate(inset, inset)
            shape.clone().apply { resize(r.width() - 2 * inset, r.height() - 2 * inset) }.draw(canvas, darkenColor)
            canvas.translate(-inset, -inset)
        }

        val width = if (this.width < 0) r.width() else this.width
        val height = if (this.height < 0) r.height() else this.height
        // With no font size set, the text takes half the smaller side: a 120 by 80 area gives 40.
        var fontSize = if (this.textSize < 0) min(width, height) / 2 else this.textSize

        paint.textSize = fontSize.toFloat()
        val centerX = (width / 2).toFloat()
        val centerY = (height / 2).toFloat()
        // Offsetting by the mean of ascent (negative) and descent centres the glyphs vertically:
        // with centre 50, ascent -30 and descent 8, the baseline is 61.
        val baseLine = centerY - (paint.ascent() + paint.descent()) / 2
        canvas.drawText(this.text, centerX, baseLine, paint)
        canvas.restoreToCount(count)
    }

    /**
     * Alpha and colour filter reach only the text paint; the shape and border paints keep their
     * settings.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(filter: ColorFilter?) {
        paint.colorFilter = filter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicWidth(): Int {
        return width
    }

    override fun getIntrinsicHeight(): Int {
        return height
    }

    companion object {
        val NONE = 0
    }
}
