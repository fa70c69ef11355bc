/*
 * Captures a Placeable with two ints and hands them, together with the Placeable.PlacementScope
 * given to invoke, to a static helper on ScrollNode or MinimumInteractiveModifierNode. The
 * constructor's parameter order fixes which one.
 */
package androidx.compose.foundation;

import androidx.compose.material3.MinimumInteractiveModifierNode;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class d0 implements Function1 {
    // Selects which placement helper invoke runs
    public final int a;
    public final int b;
    public final Placeable c;
    public final int d;

    /**
     * The int-first parameter order sets kind 1, which routes to MinimumInteractiveModifierNode.
     */
    public d0(int offset, Placeable placeable, int size) {
        this.a = 1;
        this.b = offset;
        this.c = placeable;
        this.d = size;
    }

    @Override
    public final Object invoke(Object scope) {
        int kind = this.a;
        Placeable placeable = this.c;
        int size = this.d;
        int offset = this.b;
        switch (kind) {
            case 0:
                // The argument is cast without a check, so any argument that is not a
                // PlacementScope throws ClassCastException.
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) scope;
                return ScrollNode.b(offset, placeable, size, placementScope);
            default:
                Placeable.PlacementScope interactiveScope = (Placeable.PlacementScope) scope;
                return MinimumInteractiveModifierNode.a(offset, placeable, size, interactiveScope);
        }
    }

    /**
     * The Placeable-first parameter order sets kind 0, which routes to ScrollNode.
     */
    public d0(Placeable placeable, int offset, int size) {
        this.a = 0;
        this.c = placeable;
        this.b = offset;
        this.d = size;
    }
}
