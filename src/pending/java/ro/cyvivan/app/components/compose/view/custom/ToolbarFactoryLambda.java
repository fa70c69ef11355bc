/*
 * Supplies four no-argument factories from one class; kind chooses which static function runs, and
 * its result is returned.
 */
package ro.cyvivan.app.components.compose.view.custom;

import kotlin.jvm.functions.Function0;

public final class ToolbarFactoryLambda implements Function0 {
    public final int kind;

    public ToolbarFactoryLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0, 1 or 2 runs createDropdownState.
        switch (this.kind) {
            case 0:
                return ComposableSingletons$CustomToolbarKt$1.noOp();
            case 1:
                return ApplaudButtonKt.createLikedState();
            case 2:
                return CustomToolbarKt.doNothing();
            default:
                return CustomToolbarKt.createDropdownState();
        }
    }
}
