/*
 * Composable body, shared through one static instance, that draws a 28 dp white phone icon with
 * the content description Contact. The composer and the change flags arrive as untyped arguments
 * and are cast back before use. When the flags' low two bits equal 2 and the composer allows
 * skipping, the group is skipped and the earlier output is kept. Otherwise the icon is emitted,
 * wrapped in trace start and end calls only while tracing is in progress.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.view;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PhoneKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContactIconComposable implements Function2 {
    public final static ContactIconComposable instance = new ContactIconComposable();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object flags) {
        Composer composer = (Composer) obj;
        int changed = ((Number) flags).intValue();

        // Both conditions must hold to skip; if the composer cannot skip, the icon is drawn even
        // when the low bits equal 2.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing is checked again at the end rather than assumed, so a start is only paired
            // with an end when tracing is active at both points.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(553210021, changed, -1, "ro.cyvivan.app.modules.common.stories.presentation.ui.view.ComposableSingletons$UserVideoItemKt.lambda$553210021.<anonymous> (UserVideoItem.kt:281)");
            }

            ImageVector phone = PhoneKt.getPhone(Icons.INSTANCE.getDefault());
            Modifier companion_2 = Modifier.Companion_2;
            float sizeValue = Dp.constructor_impl(28);
            long white_0d7_KjU = Color.Companion.getWhite_0d7_KjU();
            IconKt.Icon_ww6aTOc(phone, "Contact", SizeKt.size_3ABfNKs(companion_2, sizeValue), white_0d7_KjU, composer, 3504, 0);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
