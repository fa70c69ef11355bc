/*
 * Provides the trailing slot of a password field. When an icon is given, it draws an icon button
 * whose click toggles the shared visibility state and whose content is a remembered
 * PasswordVisibilityIcon reading that same state. When the icon is null it draws nothing but still
 * honours the skip and trace steps. Because the button content and this lambda share one
 * MutableState, a click recomposes only the parts that read it.
 */
package ro.cyvivan.app.modules.common.settings.compose.view;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ro.cyvivan.app.components.compose.view.custom.ToggleStateLambda;

public final class PasswordVisibilityButton implements Function2 {
    public final /* synthetic */ ImageVector icon;
    public final /* synthetic */ MutableState visibilityState;

    public PasswordVisibilityButton(ImageVector imageVector, MutableState mutableState) {
        this.icon = imageVector;
        this.visibilityState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body is skipped when the low two bits of the flags equal 2 and the composer is
        // skipping. For example, flags 6 give 2, while flags 0 give 0 and the body runs.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-864670604, intValue, -1, "ro.cyvivan.app.modules.common.settings.compose.view.PasswordInput.<anonymous> (PasswordInput.kt:57)");
            }
            if (this.icon != null) {
                composer.startReplaceGroup(5004770);
                Object objRememberedValue = composer.rememberedValue();
                // This remember has no keys, so the click handler created on first composition
                // keeps the visibilityState it captured then, even if a later pass supplies a
                // different state object.
                if (objRememberedValue == Composer.Companion.getEmpty()) {
                    objRememberedValue = new ToggleStateLambda(8, this.visibilityState);
                    composer.updateRememberedValue(objRememberedValue);
                }
                composer.endReplaceGroup();
                // rememberComposableLambda keeps one composable lambda across recompositions and
                // updates its body, so the icon content is not rebuilt on each pass.
                IconButtonKt.IconButton((Function0) objRememberedValue, null, false, null, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(370245675, true, new PasswordVisibilityIcon(this.visibilityState), composer, 54), composer, 1572870, 62);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
