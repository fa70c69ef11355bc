/*
 * Adapts a one-argument callback into a no-argument function by binding a GeneralObject to it, so
 * that a handler taking no arguments can still report which item it belongs to.
 */
package ro.cyvivan.app.modules.common.settings.compose.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ro.cyvivan.app.entity.candidate.GeneralObject;

public final class GeneralObjectCallback implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Function1 callback;
    public final /* synthetic */ GeneralObject item;

    public /* synthetic */ GeneralObjectCallback(Function1 callback, GeneralObject item, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every kind value forwards the stored item to the callback, discards its result and
        // returns Unit.
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.item);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.item);
                return Unit.INSTANCE;
        }
    }
}
