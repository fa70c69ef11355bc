/*
 * Binds a modifier node to one of three no-argument callbacks chosen by kind, and returns that
 * callback's result when invoked.
 */
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

public final class NodeResultFunction implements Function0 {
    // Selects which node callback invoke() runs.
    public final int kind;
    public final Modifier.Node node;

    public NodeResultFunction(int kind, Modifier.Node node) {
        this.kind = kind;
        this.node = node;
    }

    @Override
    public final Object invoke() {
        // The node is cast only when invoke runs, so kind 0 needs a CombinedClickableNode, kind 1
        // a MarqueeModifierNode and any other value a ScrollingContainerNode.
        switch (this.kind) {
            case 0:
                return CombinedClickableNode.c((CombinedClickableNode) this.node);
            case 1:
                return MarqueeModifierNode$runAnimation$2.a((MarqueeModifierNode) this.node);
            default:
                return ScrollingContainerNode.a((ScrollingContainerNode) this.node);
        }
    }
}
