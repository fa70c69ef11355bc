/*
 * Reports the ordinal of selected android.graphics.BlendMode constants through static one-line
 * methods, so callers get plain ints instead of touching the platform enum. That enum exists only
 * from API level 29, so these methods must be called only on such devices, or the missing class
 * causes an error at call time. Each result is the constant's position in the platform enum's
 * declaration order and is meaningful only when compared with other ordinals of that same enum.
 */
package androidx.compose.ui.graphics;

public abstract class a {
    /**
     * Method letters don't follow the enum order: A maps to COLOR_DODGE while a maps to MODULATE,
     * so look up each method's constant rather than inferring it from the name.
     */
    public static int A() {
        return android.graphics.BlendMode.COLOR_DODGE.ordinal();
    }

    public static int B() {
        return android.graphics.BlendMode.COLOR_BURN.ordinal();
    }

    public static int C() {
        return android.graphics.BlendMode.HARD_LIGHT.ordinal();
    }

    public static int D() {
        return android.graphics.BlendMode.SOFT_LIGHT.ordinal();
    }

    public static int a() {
        return android.graphics.BlendMode.MODULATE.ordinal();
    }

    /**
     * CLEAR is declared first in the platform enum, so this returns 0.
     */
    public static int d() {
        return android.graphics.BlendMode.CLEAR.ordinal();
    }

    public static int f() {
        return android.graphics.BlendMode.DST_OVER.ordinal();
    }

    public static int g() {
        return android.graphics.BlendMode.DIFFERENCE.ordinal();
    }

    public static int h() {
        return android.graphics.BlendMode.EXCLUSION.ordinal();
    }

    public static int i() {
        return android.graphics.BlendMode.SRC.ordinal();
    }

    public static int j() {
        return android.graphics.BlendMode.MULTIPLY.ordinal();
    }

    public static int k() {
        return android.graphics.BlendMode.HUE.ordinal();
    }

    public static int l() {
        return android.graphics.BlendMode.SATURATION.ordinal();
    }

    public static int m() {
        return android.graphics.BlendMode.COLOR.ordinal();
    }

    public static int n() {
        return android.graphics.BlendMode.LUMINOSITY.ordinal();
    }

    public static int o() {
        return android.graphics.BlendMode.DST.ordinal();
    }

    public static int p() {
        return android.graphics.BlendMode.SCREEN.ordinal();
    }

    /**
     * SRC_OVER is the fourth constant, after CLEAR, SRC and DST, so this returns 3.
     */
    public static int q() {
        return android.graphics.BlendMode.SRC_OVER.ordinal();
    }

    public static int r() {
        return android.graphics.BlendMode.SRC_IN.ordinal();
    }

    public static int s() {
        return android.graphics.BlendMode.DST_IN.ordinal();
    }

    public static int t() {
        return android.graphics.BlendMode.SRC_OUT.ordinal();
    }

    public static int u() {
        return android.graphics.BlendMode.DST_OUT.ordinal();
    }

    public static int v() {
        return android.graphics.BlendMode.SRC_ATOP.ordinal();
    }

    public static int w() {
        return android.graphics.BlendMode.DST_ATOP.ordinal();
    }

    public static int x() {
        return android.graphics.BlendMode.OVERLAY.ordinal();
    }

    public static int y() {
        return android.graphics.BlendMode.DARKEN.ordinal();
    }

    public static int z() {
        return android.graphics.BlendMode.LIGHTEN.ordinal();
    }
}
