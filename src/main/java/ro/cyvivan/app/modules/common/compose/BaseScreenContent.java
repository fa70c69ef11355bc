package ro.cyvivan.app.modules.common.compose;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Content slot of the base screen: the screen's content inside the scaffold's inner padding, so it
 * stays clear of the toolbar and the bottom bar.
 */
public final class BaseScreenContent implements Function3 {
    public final Function2 content;

    public BaseScreenContent(Function2 content) {
        this.content = content;
    }

    @Override
    public final Object invoke(Object paddingArg, Object composerArg, Object changedArg) {
        BaseScreenKt.BaseScreenBody((PaddingValues) paddingArg, this.content, (Composer) composerArg, 0);
        return Unit.INSTANCE;
    }
}
