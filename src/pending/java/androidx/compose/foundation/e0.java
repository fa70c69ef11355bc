/*
 * Supplies a boxed Float read from a ScrollNode, through static helper a for kind 0 or c for any
 * other kind.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class e0 implements Function0 {
    // Selects which ScrollNode value invoke returns
    public final int a;
    public final ScrollNode b;

    public e0(ScrollNode node, int kind) {
        this.a = kind;
        this.b = node;
    }

    @Override
    public final Object invoke() {
        float value;
        switch (this.a) {
            case 0:
                value = ScrollNode.a(this.b);
                break;
            default:
                value = ScrollNode.c(this.b);
                break;
        }
        // The value is boxed because Function0.invoke must return an Object rather than a float.
        return Float.valueOf(value);
    }
}
