package ro.cyvivan.components.textdrawable;

import android.graphics.Typeface;
import android.graphics.drawable.shapes.RectShape;

/**
 * Fields are public and unchecked. Unset ints stay 0, rounded stays false, and shape, text and
 * font stay null until assigned.
 */
public final class TextDrawableOptions {
    /**
     * The border thickness in pixels.
     */
    public int borderThickness;
    /**
     * The color of the border.
     */
    public int color;
    /**
     * True for round drawable, false for rectangle.
     */
    public boolean rounded;
    /**
     * The {@link RectShape} used to build the drawable.
     */
    public RectShape shape;
    /**
     * The width of the drawable in pixels.
     */
    public int width;
    /**
     * The height of the drawable in pixels.
     */
    public int height;
    public String text;
    /**
     * The font of the text.
     */
    public Typeface font;
    /**
     * The text size in pixels.
     */
    public int fontSize;
    /**
     * True to draw the text bold.
     */
    public boolean bold;
}
