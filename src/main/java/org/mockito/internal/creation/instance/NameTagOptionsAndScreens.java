package org.mockito.internal.creation.instance;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.shapes.RectShape;

import ro.cyvivan.components.textdrawable.TextDrawableOptions;

/**
 * Not Mockito: the app's merged static helpers that the minifier placed in this package.
 * nameTagOptions() starts the options of a TextDrawable (the name-tag drawables); the other members
 * (the bulk apply and resume videos screens) wait with their screens.
 */
public final class NameTagOptionsAndScreens {
    private NameTagOptionsAndScreens() {
    }

    /**
     * Default options: a grey rectangle sized by its bounds (-1), text sized to fit (-1), light
     * sans-serif; callers set what they need.
     */
    public static TextDrawableOptions nameTagOptions() {
        TextDrawableOptions options = new TextDrawableOptions();
        options.color = Color.GRAY;
        options.shape = new RectShape();
        options.width = -1;
        options.height = -1;
        options.fontSize = -1;
        options.text = "";
        options.font = Typeface.create("sans-serif-light", Typeface.NORMAL);
        return options;
    }
}
