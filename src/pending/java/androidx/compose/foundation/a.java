/*
 * Wraps an AbstractClickableNode as a no-argument function. Its invoke forwards to one of two
 * static AbstractClickableNode helpers, picked by the stored kind.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class a implements Function0 {
    // Selects which AbstractClickableNode callback invoke runs
    public final int a;
    public final AbstractClickableNode b;

    public a(AbstractClickableNode node, int kind) {
        this.a = kind;
        this.b = node;
    }

    @Override
    public final Object invoke() {
        int kind = this.a;
        AbstractClickableNode node = this.b;
        // Kind 0 calls a; every other value, not just 1, calls b.
        switch (kind) {
            case 0:
                return AbstractClickableNode.a(node);
            default:
                return AbstractClickableNode.b(node);
        }
    }
}
