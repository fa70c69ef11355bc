/*
 * Restarts one of three composables with arguments captured when it was first called. The kind
 * chosen at construction picks AccountSettingsRow for 0, DownloadButton for 1 and SaveButton for
 * any other value. Each target receives the stored text, modifier and click handler. Note the
 * constructor order: the fourth argument is the stored changed flags and the fifth is the kind.
 */
package ro.cyvivan.app.modules.common.settings.compose.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda2 implements Function2 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ String text;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ Function0 onClick;
    public final /* synthetic */ int flags;

    public /* synthetic */ ComposableLambda2(String str, Modifier modifier, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.modifier = modifier;
        this.onClick = function0;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                ((Number) obj2).intValue();
                // The stored flags get bit 0 set and pass through updateChangedFlags before they
                // are handed to the composable. For example, stored flags 6 become 7 before the
                // update.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AccountSettingsRowKt.AccountSettingsRow(this.text, this.modifier, this.onClick, (Composer) composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                ((Number) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DownloadButtonView.DownloadButton(this.text, this.modifier, this.onClick, (Composer) composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                // Any kind other than 0 or 1, such as 2 or -1, reaches this branch and renders
                // SaveButton.
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                com.facebook.appevents.cloudbridge.SettingsFormButtons.SaveButton(this.text, this.modifier, this.onClick, (Composer) composer, iUpdateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
