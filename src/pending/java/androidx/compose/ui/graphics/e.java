/*
 * Thin static wrappers around font, text-shaping, scroll-capture, translation and render-node
 * platform calls, where each method does one call or cast and keeps no state.
 */
package androidx.compose.ui.graphics;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RenderNode;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;
import android.os.OutcomeReceiver;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;
import android.view.translation.ViewTranslationCallback;

public abstract class e {
    public static Font.Builder g(Font font) {
        return new Font.Builder(font);
    }

    /**
     * Reads the font of glyph 0, so the shaped run must hold at least one glyph; given the result
     * of i, it yields the font the paint picked for a space.
     */
    public static Font h(PositionedGlyphs glyphsObject) {
        return glyphsObject.getFont(0);
    }

    /**
     * Shapes only the single space character, left to right at origin 0,0, with the whole
     * one-character string as context.
     */
    public static PositionedGlyphs i(android.graphics.Paint compatPaint) {
        return TextRunShaper.shapeTextRun(" ", 0, 1, 0, 1, 0.0f, 0.0f, false, compatPaint);
    }

    /**
     * Unchecked cast: a value of any other type throws ClassCastException here, as it does in p.
     */
    public static OutcomeReceiver k(Object value) {
        return (OutcomeReceiver) value;
    }

    public static ScrollCaptureTarget m(View view, Rect scrollBounds, Point positionInWindow, ScrollCaptureCallback callback) {
        return new ScrollCaptureTarget(view, scrollBounds, positionInWindow, callback);
    }

    public static ViewTranslationCallback p(Object obj) {
        return (ViewTranslationCallback) obj;
    }

    public static void w(RenderNode node, android.graphics.RenderEffect effect) {
        node.setRenderEffect(effect);
    }
}
