/*
 * Holds the nine arguments of a basic tooltip call and replays them to BasicTooltipKt.a or
 * BasicTooltip_androidKt.a, adding the Composer and the unboxed changed value from invoke. The
 * kind only selects the target: both receive the same arguments in the same order.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import kotlin.jvm.functions.Function2;

public final class l implements Function2 {
    // Selects which tooltip composable invoke calls
    public final int a;
    public final PopupPositionProvider b;
    public final Function2 c;
    public final BasicTooltipState d;
    public final Modifier e;
    public final boolean f;
    public final boolean g;
    public final Function2 i;
    public final int j;
    public final int m;

    /**
     * Every field is set here and the caller picks the kind. The two int flags are forwarded
     * unchanged after the content.
     */
    public l(PopupPositionProvider popupPositionProvider, Function2 function, BasicTooltipState basicTooltipState, Modifier modifier, boolean enabled, boolean visible, Function2 content, int firstFlags, int secondFlags, int kind) {
        this.a = kind;
        this.b = popupPositionProvider;
        this.c = function;
        this.d = basicTooltipState;
        this.e = modifier;
        this.f = enabled;
        this.g = visible;
        this.i = content;
        this.j = firstFlags;
        this.m = secondFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Kind 0 goes to BasicTooltipKt, and every other kind goes to BasicTooltip_androidKt.
        switch (this.a) {
            case 0:
                return BasicTooltipKt.a(this.b, this.c, this.d, this.e, this.f, this.g, this.i, this.j, this.m, (Composer) composerObject, ((Integer) changedObject).intValue());
            default:
                return BasicTooltip_androidKt.a(this.b, this.c, this.d, this.e, this.f, this.g, this.i, this.j, this.m, (Composer) composerObject, ((Integer) changedObject).intValue());
        }
    }
}
